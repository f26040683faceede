/*
 * Stand-in for the ad library's request class: the real ad network cannot be reached, so each
 * request is answered on a thread of its own with a blank image of the asked size and a local URL.
 * Not the library's own code.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData {

    private final int width;
    private final int height;
    private final AddsResponce listener;
    private final boolean fullScreen;

    public GetAddsData(MIDlet midlet, String appId, int width, int height, AddsResponce listener,
            String appStore, String fullScreen) {
        this.listener = listener;
        this.fullScreen = "true".equals(fullScreen);
        // with no size given, a full-screen ad leaves room on a 176x220 phone for the 50-pixel
        // buttons drawn on its edges
        this.width = width > 0 ? width : this.fullScreen ? 150 : 240;
        this.height = height > 0 ? height : this.fullScreen ? 150 : 320;
    }

    public void getAdsBannerInThread() {
        new Thread() {
            public void run() {
                int adHeight = fullScreen ? height : 50;
                // a plain grey ad, made as an RGB image so that it is immutable like a loaded one
                int[] pixels = new int[width * adHeight];
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = 0xffcccccc;
                }
                Vector ads = new Vector();
                ads.addElement(Image.createRGBImage(pixels, width, adHeight, false));
                ads.addElement(fullScreen ? "http://localhost/fullscreen-ad" : "http://localhost/banner-ad");
                listener.adsReceived(ads);
            }
        }.start();
    }
}

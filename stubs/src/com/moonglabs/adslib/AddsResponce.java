/*
 * Stand-in for the ad library's listener interface: the real ad network library cannot be had,
 * so this plain replacement lets the game's ad screens run. Not the library's own code.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /** ads holds the ad image at 0 and the URL it opens at 1. */
    void adsReceived(Vector ads);

    void adsReceivedError(int errorCode);
}

package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * The ad screen shown at start and at exit: it shows a full-screen ad and one command that goes on,
 * to the loading screen at start or out of the MIDlet at exit.
 */
public class WrapperAd extends Form implements AddsResponce, CommandListener {

    private ApplicationMidlet midlet;
    private boolean start;

    public WrapperAd() {
        super("");
        // The command and listener are set once here, so every later AdsForm call keeps them.
        addCommand(new Command("Continue", Command.OK, 1));
        setCommandListener(this);
    }

    final void AdsForm(ApplicationMidlet midlet, boolean start) {
        this.midlet = midlet;
        this.start = start;
        // The same form serves start and exit, so the last ad is cleared before a new one is asked
        // for.
        deleteAll();
        new GetAddsData(midlet, Constants.MLID, getWidth(), getHeight(), this, Constants.AppStore, "true").getAdsBannerInThread();
    }

    public void adsReceived(Vector ads) {
        deleteAll();
        // Only element 0, the image, is shown; any further elements are ignored here.
        append(new ImageItem(null, (Image) ads.elementAt(0), ImageItem.LAYOUT_CENTER, ""));
    }

    public void adsReceivedError(int errorCode) {
    }

    public void commandAction(Command command, Displayable displayable) {
        // start, set by AdsForm, decides where Continue leads; an ad that failed to load still
        // lets the player go on.
        if (start) {
            midlet.resumeScreen();
        } else {
            midlet.exitApp();
        }
    }
}

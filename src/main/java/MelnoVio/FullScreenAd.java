/*
 * Receives ads from GetAddsData through the AddsResponce callbacks and shows one full-screen ad
 * with an open button and a close button. The ad on display lives in addImg and adUrl, while a
 * newly received ad waits in addImg1 and pendingAdUrl. adsReceived moves the waiting ad up once
 * addImg is empty. Up, down, OK and pointer releases choose between opening and closing. Both
 * actions set GameCanvas.CurrentScreen to RScreen and clear addImg, which lets the next delivery
 * take its place.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce {

    private GetAddsData adsData;
    /**
     * addImg is the ad being drawn; addImg1 holds a received ad until addImg is free.
     */
    public static Image addImg = null;
    public static Image addImg1 = null;
    public static Image click;
    public static Image close;
    public static Image click1;
    public static Image close1;
    private String pendingAdUrl = "";
    private String adUrl = "";
    private ApplicationMidlet midlet;
    /**
     * Toggled by up and down; OK acts on whichever button it names.
     */
    private int selectedButton = 1; //1 for Yes and 2 for No
    private int screenWidth;
    private int screenHeight;

    public FullScreenAd(ApplicationMidlet midlet) {
        this.midlet = midlet;
         // screenWidth and screenHeight are still 0 here, since only LoadImages assigns them.
         adsData = new GetAddsData(this.midlet, Constants.MLID, screenWidth, screenHeight, this, Constants.AppStore, "true");
         getAdd();
    }

    public void getAdd() {
        // The fetch runs on a new thread, so the constructor returns without waiting for an ad.
        new Thread(new AdFetcher(this)).start();
    }

    public void getAd() {
        // Requests a banner only while at least one of the two slots is empty.
        if (addImg == null || addImg1 == null) {
            adsData.getAdsBannerInThread();
            System.out.println("IN GETAD");
        }
    }

    public void adsReceivedError(int errorCode) {
    }

    /**
     * Must run before DrawFullScreenAd or pointerReleased, which dereference these images; on a
     * load error it prints a message and leaves the failed image and later ones null.
     */
    public void LoadImages(int w, int h) {
        screenHeight = h;
        screenWidth = w;

        try{
            click = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/click.png"),50,50);
            close = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close.png"),50,50);
            click1 = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/click1.png"),50,50);
            close1 = LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close1.png"),50,50);
        } catch (Exception e){
            System.out.println("Full Screen Ad Image Load Error");
        }
    }

    public void DrawFullScreenAd(Graphics g) {
        System.out.println("IN AD DRAW");

        // The ad is centred on the screen.
        g.drawImage(addImg,screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);

        //to draw yes and no buttons
        if (selectedButton == 1){
        	// The open button's top sits at (H + adH - clickH) / 2; with H = 320, adH = 200 and
        	// clickH = 50 that is 235, against the right edge.
        	g.drawImage(click,screenWidth,(screenHeight+addImg.getHeight()-click.getHeight())/2,Graphics.RIGHT | Graphics.TOP );
         	// The close button's bottom sits at (H - adH + clickH) / 2, which is 85 for the same
         	// numbers, against the left edge.
         	g.drawImage(close1,0,(screenHeight-addImg.getHeight()+click.getHeight())/2,Graphics.LEFT | Graphics.BOTTOM);

        }else{
        	g.drawImage(click1,screenWidth,(screenHeight+addImg.getHeight()-click.getHeight())/2,Graphics.RIGHT | Graphics.TOP );
         	g.drawImage(close,0,(screenHeight-addImg.getHeight()+click.getHeight())/2,Graphics.LEFT | Graphics.BOTTOM);
        }
    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
        	case Constants.DOWN_KEY:
        		HandleDown();
        		break;

        	case Constants.UP_KEY:
        		HandleUp();
        		break;

        	case Constants.OK_KEY:
        		HandelOKKey();
        		break;

        	case Constants.LEFT_SOFT_KEY:
        		HandleLeft();
        		break;

        	case Constants.RIGHT_SOFT_KEY:
        		HandleRight();
        		break;
        }
    }

    /**
     * Up and down both just flip between 1 and 2, so either key moves the selection.
     */
    public void HandleUp(){
    	if (selectedButton == 1){
    	selectedButton = 2;
    	}
    	else{
    		selectedButton = 1;
    	}
    }

    public void HandleDown(){
    	if (selectedButton == 1){
        	selectedButton = 2;
        	}
        	else{
        		selectedButton = 1;
        	}
    }

    public void HandelOKKey(){
    	if (selectedButton == 1){
        	OpenAd();
        	}else{
        		CancelAd();
        	}
    }

    /**
     * The soft keys have no effect on this screen.
     */
    public void HandleLeft(){


    }

    public void HandleRight(){

    }

    public void pointerReleased(int TpX, int TpY){
    	// Open area: within click width of the right edge and between (H + adH - clickH) / 2 and
    	// (H + adH + clickH) / 2, 235 to 285 for the sample numbers.
    	if (TpX < screenWidth && TpX >( screenWidth-click.getWidth()) && TpY > (screenHeight+addImg.getHeight()-click.getHeight())/2 && TpY < (screenHeight+addImg.getHeight()+click.getHeight())/2) {
    		OpenAd();
    	}

    	// A separate if, not else-if, so both tests run on every release.
    	if (TpX < close1.getWidth() && TpX > 0 && TpY > (screenHeight-addImg.getHeight()-click.getHeight())/2 && TpY < ((screenHeight-addImg.getHeight())/2)+click.getHeight() ) {
    		CancelAd();
    	}
    }

    public void OpenAd(){
    	try {
    		// CurrentScreen and adds change before platformRequest; addImg is cleared only if
    		// platformRequest returns, so on ConnectionNotFoundException the ad stays but the
    		// screen state has already switched.
    		GameCanvas.CurrentScreen = GameCanvas.RScreen;
    		GameCanvas.adds = false;
    		midlet.platformRequest(adUrl);
    		addImg = null;
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void CancelAd(){
    	GameCanvas.CurrentScreen = GameCanvas.RScreen;
    	// Closing sets adds to true, while opening sets it to false.
    	GameCanvas.adds = true;
    	addImg = null;
    }

    /**
     * Element 0 of the response is the image and element 1 the URL. A delivery is stored only when
     * the waiting slot is empty, and otherwise it is dropped. If both slots start null, the new ad
     * is stored and moved straight into addImg, leaving the waiting slot empty. While addImg is
     * still showing, it stays in addImg1 until a later call finds addImg null.
     */
    public void adsReceived(Vector responce) {
        if (addImg1 == null) {
            addImg1 = (Image) responce.elementAt(0);
            pendingAdUrl = (String) responce.elementAt(1);
        }

        if (addImg1 != null && addImg == null) {
            addImg = addImg1;
            adUrl = pendingAdUrl;
            addImg1 = null;
            pendingAdUrl = "";
        }

        System.out.println("addImg :" + addImg);
        System.out.println("addImg1 :" + addImg1);
    }
}

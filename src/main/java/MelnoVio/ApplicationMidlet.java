/*
 * Acts as the MIDlet entry point: the constructor builds each screen once, and the methods then
 * switch the display between them. The static ScreenNo records which screen is current: 0 ad or
 * loading, 1 menu, 2 level, 3 help, 4 game. Each show method sets ScreenNo before calling
 * setCurrent. startApp and resumeScreen read ScreenNo to bring back the same screen.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {
 
    private WrapperAd wrapperAd;
    private LoadingCanvas loadingCanvas;
    private MenuCanvas menuCanvas;
    GameCanvas gameCanvas;
    private LevelClass levelClass;
    static String appId = "";
    static String appStore = "";
    /**
     * Written by each show method and read by startApp and resumeScreen; it is static, so it keeps
     * its value across pause and resume.
     */
    public static int ScreenNo = 0;
    private HelpDisplay helpDisplay;
    public static ApplicationMidlet instance;

    public ApplicationMidlet() {
        ScreenNo = 0;
        // Set first, before any screen object is built.
        ApplicationMidlet.instance = this;
        // getAppProperty returns null when the descriptor has no such attribute, so appId and
        // appStore can be null.
        ApplicationMidlet.appId = this.getAppProperty("App-ID");
        ApplicationMidlet.appStore = this.getAppProperty("App-Store");
        wrapperAd = new WrapperAd();
        loadingCanvas = new LoadingCanvas(this);
        menuCanvas = new MenuCanvas(this);
        helpDisplay = new HelpDisplay(this);
        gameCanvas = new GameCanvas(this);
        levelClass = new LevelClass(this);
    }

    public void constructorMainApp() {
    }

    protected void destroyApp(boolean arg0) {
    }

    protected void pauseApp() {
    }

    public void iOpenUrl(String url) {
    	System.out.println("oepn URL" + url);
    	try {
    		// Failures of platformRequest are swallowed; callers get no signal that the URL was
    		// not opened.
    		this.platformRequest(url);
    	} catch (Exception e) {
    	}
    }
    
    final void exitApp() {
    	
        // destroyApp does nothing here; notifyDestroyed is what tells the platform the MIDlet has
        // ended.
        destroyApp(false);
        notifyDestroyed();
    }
    
    public void StartLevelScreen() {
    	ApplicationMidlet.ScreenNo = 2;
    	// Resets the level screen before showing it, so every entry starts from its initial state.
    	levelClass.setInitial();
    	 Display.getDisplay(this).setCurrent(levelClass);
    }

    final void showHelp() {
    	ApplicationMidlet.ScreenNo = 3;
    	helpDisplay.start();
        Display.getDisplay(this).setCurrent(helpDisplay);
    }
    
    final void showMenu() {
    	ApplicationMidlet.ScreenNo = 1;
        Display.getDisplay(this).setCurrent(menuCanvas);
    }
    
    final void showGame() {
    	ApplicationMidlet.ScreenNo = 4;
    	// Resets game values on every call, including when resumeScreen comes back to the game.
    	gameCanvas.SetIninitalValues();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    protected final void resumeScreen() {

        if ((ApplicationMidlet.ScreenNo) == 1) {
        	showMenu();
        } else if((ApplicationMidlet.ScreenNo) == 2){
        	StartLevelScreen();
        }else if((ApplicationMidlet.ScreenNo) == 3){
        	showHelp();
        }else if((ApplicationMidlet.ScreenNo) == 4){
        	showGame();
        }else{
        	// ScreenNo 0, or any value outside 1 to 4, falls back to the loading canvas.
        	Display.getDisplay(this).setCurrent(loadingCanvas);
        }
    }
    public void startApp() {

        // startApp runs at launch and again after a pause; only ScreenNo 0 shows the ad form. For
        // ScreenNo 4 it shows gameCanvas without SetIninitalValues, so the game keeps its state,
        // unlike resumeScreen, which calls showGame.
        if ((ApplicationMidlet.ScreenNo) == 0) {
            wrapperAd.AdsForm(this, true);
            Display.getDisplay(this).setCurrent(wrapperAd);
        }else if ((ApplicationMidlet.ScreenNo) == 1) {
        	showMenu();
        } else if ((ApplicationMidlet.ScreenNo) == 2) {
        	StartLevelScreen();
        } else if ((ApplicationMidlet.ScreenNo) == 3) {
        	showHelp();
        } else if ((ApplicationMidlet.ScreenNo) == 4) {
            Display.getDisplay(this).setCurrent(gameCanvas);
        } 
    }
}

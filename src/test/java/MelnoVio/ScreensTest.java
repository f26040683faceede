/*
 * Walks each player action from the screen where it starts, shown by the MIDlet in the windowless
 * host. The test acts through the same key, pointer and command calls that the platform makes,
 * then checks currentState, ScreenNo, CurrentScreen, the stored records, or the URL that
 * Host.lastRequest caught from platformRequest. Statics are shared by all tests, so each test sets
 * what it relies on and restores what it changed. Timer-driven steps are either run by hand or
 * waited for in bounded polls.
 */
package MelnoVio;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * One test for each thing a player does, each from the screen where a player would be, through
 * the MIDlet's own screens in the windowless host.
 */
public class ScreensTest {

    private static final int HELP_STATE = 2, ABOUT_STATE = 3, DISCLAIMER_STATE = 4;
    /**
     * These URLs go into the top and bottom banner slots, so the last opened URL shows which
     * banner was chosen.
     */
    private static final String TOP = "http://localhost/top", BOTTOM = "http://localhost/bottom";

    @After
    public void backOnTheMenu() {
        MenuCanvas.currentState = MenuCanvas.MENU_STATE;
    }

    /**
     * The menu is put in its main state, shown with the two test URLs in its banners, and returned
     * once the display has switched to it.
     */
    private static MenuCanvas menu() {
        MenuCanvas.currentState = MenuCanvas.MENU_STATE;
        Host.midlet().showMenu();
        MenuCanvas.addURL = TOP;
        MenuCanvas.addURL1 = BOTTOM;
        return Host.waitFor(MenuCanvas.class);
    }

    /** A y just under the top of menu row 1 (Start) to 5 (Exit) as paint draws them; rows have no gap on screens up to 240 high. */
    private static int rowY(int row) {
        // For example, on a 240-high screen with adOffset 0 this gives 140 / 5 = 28 for row 1 and
        // 28 + 2 * 30 + 1 = 89 for row 3.
        return (Constants.CANVAS_HEIGHT - 100 + 2 * MenuCanvas.adOffset) / 5 + (row - 1) * (int) (0.125 * Constants.CANVAS_HEIGHT) + 1;
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    @Test
    public void startShowsTheAdScreenThenLoadingThenTheMenu() {
        // After exit the old MIDlet has no context, so Host.midlet starts a fresh one and shows
        // the start-up ad screen.
        Host.midlet().exitApp();
        Host.midlet();
        WrapperAd ad = Host.waitFor(WrapperAd.class);
        // commandAction reads neither argument; the start flag sends it on to the loading screen.
        ad.commandAction(null, ad);
        LoadingCanvas loading = Host.waitFor(LoadingCanvas.class);
        Image shot = Image.createImage(loading.getWidth(), loading.getHeight());
        loading.paint(shot.getGraphics());
        assertTrue("the URL in red under the bar", Host.hasRed(shot, loading.getHeight() - 74, loading.getHeight() - 60));
        LoadingRepaintTask repaint = new LoadingRepaintTask(loading);
        // Each run of the repaint task is one loading step. The runs go on until ScreenNo reaches
        // 1, the menu, or until 100 runs have passed.
        for (int i = 0; i < 100 && ApplicationMidlet.ScreenNo != 1; i++) {
            repaint.run();
            Host.pause();
        }
        assertNotNull(Host.waitFor(MenuCanvas.class));
    }

    @Test
    public void menuSelectionWrapsOverTheBannersAndActs() {
        MenuCanvas menu = menu();
        menu.paint(Host.graphics());
        // A tap on the top row hits the top banner. UP from there wraps round to the bottom
        // banner, and DOWN wraps back again.
        menu.pointerPressed(10, 1);
        assertEquals(TOP, Host.lastRequest);
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(BOTTOM, Host.lastRequest);
        menu.keyPressed(Constants.DOWN_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(TOP, Host.lastRequest);
        // Three steps down from the top banner pass Start and Disclaimer and land on Help.
        for (int i = 0; i < 3; i++) {
            menu.keyPressed(Constants.DOWN_KEY);
        }
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(HELP_STATE, MenuCanvas.currentState);
        // Going back keeps Help selected, so one UP reaches Disclaimer.
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(DISCLAIMER_STATE, MenuCanvas.currentState);

        Image banner = Image.createImage(10, 10);
        Vector ads = new Vector();
        ads.addElement(banner);
        ads.addElement("http://localhost/ad");
        // A received banner fills the bottom slot; after an error the placeholder image and the
        // fixed URL take its place.
        menu.adsReceived(ads);
        assertSame(banner, MenuCanvas.addImg1);
        assertEquals("http://localhost/ad", MenuCanvas.addURL1);
        menu.adsReceivedError(1);
        assertSame(MenuCanvas.placeholderAdImg, MenuCanvas.addImg1);
        assertEquals("https://www.game-studio.example", MenuCanvas.addURL1);

        // kissFrame counts 0 to 2, so one step from 2 wraps it to 0.
        MenuCanvas.kissFrame = 2;
        new MenuAnimationTask(menu).run();
        assertEquals(0, MenuCanvas.kissFrame);
    }

    @Test
    public void disclaimerOpensTheBottomAdAndGoesBackByItsBackImage() {
        MenuCanvas menu = menu();
        menu.pointerPressed(10, rowY(2));
        assertEquals(DISCLAIMER_STATE, MenuCanvas.currentState);
        menu.paint(Host.graphics());
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(BOTTOM, Host.lastRequest);
        // The release two pixels inside the bottom-right corner hits the back image.
        menu.pointerReleased(menu.getWidth() - 2, menu.getHeight() - 2);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.currentState);
    }

    @Test
    public void helpShowsItsPageAndGoesBackByTheRightSoftKey() {
        MenuCanvas menu = menu();
        menu.pointerPressed(10, rowY(3));
        assertEquals(HELP_STATE, MenuCanvas.currentState);
        menu.paint(Host.graphics());
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.currentState);
    }

    @Test
    public void aboutOpensTheSelectedLinkAndGoesBack() {
        MenuCanvas menu = menu();
        menu.pointerPressed(10, rowY(4));
        assertEquals(ABOUT_STATE, MenuCanvas.currentState);
        menu.paint(Host.graphics());
        // After the tap selects the top banner, DOWN cycles through the top banner, the link and
        // the bottom banner, and each OK opens the selected one.
        menu.pointerPressed(10, 1);
        String[] opened = {TOP, Constants.HyperLink, BOTTOM, TOP};
        for (int i = 0; i < opened.length; i++) {
            menu.keyPressed(Constants.OK_KEY);
            assertEquals(opened[i], Host.lastRequest);
            menu.keyPressed(Constants.DOWN_KEY);
        }
        Aboutscreen about = new Aboutscreen(menu);
        // the middle of the link, as paint draws it
        int linkY = about.height - MenuCanvas.addImg.getHeight() - 5 - about.font.getHeight() / 2 + MenuCanvas.adOffset;
        menu.pointerPressed(10, linkY);
        menu.pointerReleased(10, linkY);
        assertEquals(Constants.HyperLink, Host.lastRequest);
        menu.pointerReleased(menu.getWidth() - 2, menu.getHeight() - 2);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.currentState);
    }

    @Test
    public void exitGoesThroughTheExitAdScreenAndEndsTheMidlet() {
        MenuCanvas menu = menu();
        ApplicationMidlet midlet = Host.midlet();
        // Exit shows the exit ad screen, and its command ends the MIDlet, so the next Host.midlet
        // call starts a new one.
        menu.pointerPressed(10, rowY(5));
        WrapperAd ad = Host.waitFor(WrapperAd.class);
        ad.commandAction(null, ad);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void levelTilesOpenThePictureHelpOnlyWhenUnlocked() {
        ApplicationMidlet midlet = Host.midlet();
        rms_counter.Set("level", "1");
        midlet.StartLevelScreen();
        LevelClass levels = Host.waitFor(LevelClass.class);
        levels.paint(Host.graphics());
        LevelClass.levelDisplay = 0;
        // With level 1 saved only the first tile is open. DOWN selects a locked tile, whose OK
        // changes nothing; UP returns to tile 1, which opens the picture help.
        levels.keyPressed(Constants.DOWN_KEY);
        levels.keyPressed(Constants.OK_KEY);
        assertEquals("a locked tile does nothing", 2, ApplicationMidlet.ScreenNo);
        assertEquals(0, LevelClass.levelDisplay);
        levels.keyPressed(Constants.UP_KEY);
        levels.keyPressed(Constants.OK_KEY);
        assertEquals(1, LevelClass.levelDisplay);
        assertNotNull(Host.waitFor(HelpDisplay.class));

        rms_counter.Set("level", "2");
        midlet.StartLevelScreen();
        levels = Host.waitFor(LevelClass.class);
        // With level 2 saved, a tap 2 px past the first tile's width and gap lands inside the
        // second tile.
        levels.pointerPressed(LevelClass.LevelX + LevelClass.LevelLock1.getWidth() + LevelClass.gap + 2, LevelClass.ScreenH / 2);
        assertEquals(2, LevelClass.levelDisplay);
        assertNotNull(Host.waitFor(HelpDisplay.class));

        midlet.StartLevelScreen();
        MenuCanvas.addURL = TOP;
        // UP from the tiles reaches the top banner, whose OK opens addURL.
        levels.keyPressed(Constants.UP_KEY);
        levels.keyPressed(Constants.OK_KEY);
        assertEquals(TOP, Host.lastRequest);
        rms_counter.Set("level", "1");
    }

    @Test
    public void pictureHelpStepsItsPagesAndStartsTheRound() {
        ApplicationMidlet midlet = Host.midlet();
        LevelClass.levelDisplay = 1;
        midlet.showHelp();
        HelpDisplay help = Host.waitFor(HelpDisplay.class);
        help.paint(Host.graphics());
        // For level 1 the DOWN and the first two OKs stay on screen 3; the third OK starts the
        // round as screen 4, and ShowMenu then leaves it.
        help.keyPressed(Constants.DOWN_KEY);
        help.keyPressed(Constants.OK_KEY);
        help.keyPressed(Constants.OK_KEY);
        assertEquals("pages 2 and 3", 3, ApplicationMidlet.ScreenNo);
        help.keyPressed(Constants.OK_KEY);
        assertEquals(4, ApplicationMidlet.ScreenNo);
        Host.waitFor(GameCanvas.class).ShowMenu();

        midlet.showHelp();
        help = Host.waitFor(HelpDisplay.class);
        // The tap 40 above the bottom-left corner hits Skip and starts the round from the first
        // page.
        help.pointerPressed(2, help.getHeight() - 40);
        assertEquals("Skip", 4, ApplicationMidlet.ScreenNo);
        Host.waitFor(GameCanvas.class).ShowMenu();
    }

    @Test
    public void aRoundCountsKissesUntilTheFullMeterEndsIt() throws Exception {
        LevelClass.level = 1;
        LevelClass.levelDisplay = 1;
        LevelClass.TotalKisses = 0;
        GameCanvas game = Host.round();
        Graphics g = Host.graphics();
        RepaintTask repaint = new RepaintTask(game);
        // One paint and one repaint tick per loop take the round through Ready and the countdown;
        // RepaintTask needs 100 ticks for that.
        for (int i = 0; i < 200 && !GameCanvas.beginGame; i++) {
            game.paint(g);
            repaint.run();
        }
        assertTrue("Ready, then the counter, then the round", GameCanvas.beginGame);
        game.keyPressed(Constants.OK_KEY);
        game.drawMaps.startTimer();
        game.keyPressed(Constants.OK_KEY);
        for (int i = 0; i < 1000 && game.drawMaps.kiss == 0; i++) {
            Host.pause();
        }
        // TotalKisses started at 0, so after the release it must equal this round's kiss count.
        game.keyReleased(Constants.OK_KEY);
        assertTrue(game.drawMaps.kiss > 0);
        assertEquals(game.drawMaps.kiss, LevelClass.TotalKisses);
        for (int i = 0; i < 2000 && !game.gameOver; i++) {
            Host.pause();
        }
        assertTrue("the meter filled while idle", game.drawMaps.over);
        // After gameOver, RepaintTask switches to the result screen on its 40th run.
        for (int i = 0; i < 100 && GameCanvas.CurrentScreen != GameCanvas.RScreen; i++) {
            repaint.run();
        }
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
        game.paint(g);

        // The private timer is read by reflection. A second showGame must cancel the first one's
        // timer, and scheduling on a cancelled java.util.Timer throws IllegalStateException.
        Field timer = GameCanvas.class.getDeclaredField("timer");
        timer.setAccessible(true);
        Host.midlet().showGame();
        Timer last = (Timer) timer.get(game);
        Host.midlet().showGame();
        try {
            last.schedule(new TimerTask() {
                public void run() {
                }
            }, 60000);
            fail("the last round's repaint timer still runs");
        } catch (IllegalStateException cancelled) {
        }
        game.ShowMenu();
    }

    @Test
    public void levelUpShowsTheFullScreenAdThenTheResultWhoseNextRaisesTheLevel() {
        GameCanvas game = Host.round();
        rms_counter.Set("level", "1");
        LevelClass.level = 1;
        LevelClass.levelDisplay = 1;
        // The level-up leads to the ad only when an ad is loaded, so the test waits up to 10 s for
        // the MIDlet's fetch to fill addImg.
        for (int i = 0; i < 1000 && FullScreenAd.addImg == null; i++) {
            Host.pause();
        }
        GameCanvas.ready = false;
        GameCanvas.beginGame = true;
        GameCanvas.adds = true;
        // With 500 kisses on level 1, the paint sets bool_level_up and saves the total under Kiss.
        LevelClass.TotalKisses = 500;
        game.paint(Host.graphics());
        assertTrue(LevelClass.bool_level_up);
        assertEquals("500", rms_counter.Get("Kiss"));
        game.drawMaps.startTimer();
        for (int i = 0; i < 1000 && GameCanvas.CurrentScreen != GameCanvas.FsaScreen; i++) {
            Host.pause();
        }
        assertEquals(GameCanvas.FsaScreen, GameCanvas.CurrentScreen);
        int w = game.getWidth(), h = game.getHeight();
        Image shot = Image.createImage(w, h);
        game.paint(shot.getGraphics());
        // the close button is drawn 50 high at the left edge, its bottom 25 below the ad's top edge
        int closeY = (h - FullScreenAd.addImg.getHeight()) / 2;
        // Pixel (25, 25) of close1 sits 25 below the button's top, which lies 25 above the ad's
        // top edge, so it appears on screen at closeY.
        assertEquals("close is drawn on the screen", pixel(FullScreenAd.close1, 25, 25), pixel(shot, 25, closeY));
        game.pointerPressed(25, closeY);
        assertEquals("closed", GameCanvas.RScreen, GameCanvas.CurrentScreen);
        assertTrue(GameCanvas.adds);
        // Next, one DOWN away, raises level and levelDisplay to 2, saves "2" and starts the next
        // round as screen 4.
        game.keyPressed(Constants.DOWN_KEY);
        game.keyPressed(Constants.OK_KEY);
        assertEquals(2, LevelClass.level);
        assertEquals(2, LevelClass.levelDisplay);
        assertEquals("2", rms_counter.Get("level"));
        assertEquals(4, ApplicationMidlet.ScreenNo);
        game.ShowMenu();
        LevelClass.TotalKisses = 0;
        rms_counter.Set("level", "1");
    }

    @Test
    public void resultScreenRestartsOrGoesToTheLevelScreenAfterAGameOver() {
        LevelClass.level = 1;
        GameCanvas game = Host.round();
        game.gameOver = game.drawMaps.over = true;
        GameCanvas.CurrentScreen = GameCanvas.RScreen;
        rms_counter.Set("HighScore", "");
        // The empty stored HighScore is replaced on paint, here with "0".
        game.paint(Host.graphics());
        assertEquals("0", rms_counter.Get("HighScore"));
        // After a game over, Next stays put, while Restart, one UP away, starts a new round and
        // clears over.
        game.keyPressed(Constants.DOWN_KEY);
        game.keyPressed(Constants.OK_KEY);
        assertEquals("Next does nothing after a game over", GameCanvas.RScreen, GameCanvas.CurrentScreen);
        game.keyPressed(Constants.UP_KEY);
        game.keyPressed(Constants.OK_KEY);
        assertEquals("Restart", GameCanvas.Gscreen, GameCanvas.CurrentScreen);
        assertFalse(game.drawMaps.over);

        game = Host.round();
        game.drawMaps.over = true;
        GameCanvas.CurrentScreen = GameCanvas.RScreen;
        int w = game.getWidth(), h = game.getHeight(), button = (int) (w * 0.125);
        // Menu is the third button from the plate's left edge, above the bottom banner
        rms_counter.Set("Kiss", "0");
        LevelClass.TotalKisses = 7;
        // For example, with w = 240 the plate is 100 wide and starts at x 70, and the buttons are
        // 30 wide, so x = 70 + 60 + 2 = 132 lands in the third button.
        game.pointerPressed(w / 2 - (int) (w * 0.4166666666666667) / 2 + 2 * button + 2, h - 50 + 15 - 5);
        assertEquals(2, ApplicationMidlet.ScreenNo);
        assertEquals("the round's kisses are kept", 7, LevelClass.TotalKisses);
        assertEquals("7", rms_counter.Get("Kiss"));
        rms_counter.Set("Kiss", "0");
        LevelClass.TotalKisses = 0;
    }

    @Test
    public void progressIsReadBackFromTheRecordStore() {
        Host.midlet();
        assertEquals("", rms_counter.Get("never-set"));
        rms_counter.Set("level", "3");
        rms_counter.Set("Kiss", "1300");
        // StartLevelScreen loads level and TotalKisses from the stored records; at level 3 the
        // third tile shows frame 5.
        Host.midlet().StartLevelScreen();
        assertEquals(3, LevelClass.level);
        assertEquals(1300, LevelClass.TotalKisses);
        assertEquals("the third tile unlocked", 5, LevelClass.frame3);
        rms_counter.Set("level", "1");
        rms_counter.Set("Kiss", "0");
        LevelClass.TotalKisses = 0;
    }

    @Test
    public void resumeShowsTheRecordedScreenAgain() {
        ApplicationMidlet midlet = Host.midlet();
        // The array is indexed by ScreenNo: 1 is the menu, 2 the level screen, 3 the picture help
        // and 4 the game. startApp must show the screen that ScreenNo names.
        Class[] screens = {null, MenuCanvas.class, LevelClass.class, HelpDisplay.class, GameCanvas.class};
        for (int screen = 1; screen < screens.length; screen++) {
            ApplicationMidlet.ScreenNo = screen;
            midlet.startApp();
            assertTrue(screens[screen].isInstance(Host.waitFor(screens[screen])));
        }
        midlet.showMenu();
    }

    @Test
    public void anotherSizeShowsTheNoticeAndBlocksInputUntilItComesBack() {
        ApplicationMidlet midlet = Host.midlet();
        ApplicationMidlet.ScreenNo = 0;
        // ScreenNo 0 makes resumeScreen show the loading screen.
        midlet.resumeScreen();
        LoadingCanvas loading = Host.waitFor(LoadingCanvas.class);
        int w = loading.getWidth(), h = loading.getHeight();
        Image shot = Image.createImage(w, h);
        // At the changed height the loading screen's paint draws no red anywhere; restoring the
        // size undoes this.
        loading.sizeChanged(w, h + 20);
        loading.paint(shot.getGraphics());
        assertFalse("no bar and no URL", Host.hasRed(shot, 0, h));
        loading.sizeChanged(w, h);

        MenuCanvas menu = menu();
        // While the width differs the menu ignores the tap on Help; at the first size the same tap
        // opens it.
        menu.sizeChanged(w + 20, h);
        menu.pointerPressed(10, rowY(3));
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.currentState);
        menu.sizeChanged(w, h);
        menu.pointerPressed(10, rowY(3));
        assertEquals(HELP_STATE, MenuCanvas.currentState);

        GameCanvas game = Host.round();
        game.sizeChanged(w + 20, h + 20);
        // While the size differs the right soft key does nothing, leaving screen 4; back at the
        // first size it goes to the menu, screen 1.
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(4, ApplicationMidlet.ScreenNo);
        game.paint(Host.graphics());
        game.sizeChanged(w, h);
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(1, ApplicationMidlet.ScreenNo);
    }
}

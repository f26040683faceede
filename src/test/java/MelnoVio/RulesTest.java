/*
 * Checks single rules against the running MIDlet's real classes. Static helpers are called
 * directly, while the result screen, the full-screen ad and the repaint task are driven by key
 * presses, paints and counted task runs. Record-store values and statics that a test changes are
 * set back to the values the other tests expect.
 */
package MelnoVio;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The rules that the screens rest on: text rows, image scaling, the result screen's level and high
 * score, the full-screen ad's two slots and the round's repaint task.
 */
public class RulesTest {

    @Test
    public void textRowsWrapAtTheWidthAndBreakAtALoneExclamationMark() {
        Host.midlet();
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The width fits "aa bb" exactly, so two such words fill a row and the next word starts a
        // new row.
        int width = font.stringWidth("aa bb");
        assertArrayEquals(new String[] {"aa bb", "cc dd"}, HelpScreen.getTextRows("aa bb cc dd", font, width));
        // The lone "!" ends the "ab" row early and is itself dropped; "cd ef" then fits and "gh"
        // wraps.
        assertArrayEquals(new String[] {"ab", "cd ef", "gh"}, HelpScreen.getTextRows("ab ! cd ef gh", font, width));
        assertArrayEquals("a wider word keeps a row of its own", new String[] {"a", "enormousword", "b c"},
                HelpScreen.getTextRows("a enormousword b c", font, width));
    }

    @Test
    public void scaledImagesHaveTheAskedSizeAndKeepTransparency() {
        Host.midlet();
        Image scaled = LoadingCanvas.scaleImage(Image.createImage(10, 10), 5, 7);
        assertEquals(5, scaled.getWidth());
        assertEquals(7, scaled.getHeight());
        int[] pixels = new int[16];
        // Index 5 is row 1, column 1 of the 4 by 4 source. Scaled to 8 by 8 it covers rows and
        // columns 2 and 3, so out[2 * 8 + 2] is one of its copies.
        pixels[5] = 0x80ff0000;
        int[] out = new int[64];
        LoadingCanvas.scaleImage(Image.createRGBImage(new int[16], 4, 4, true), 8, 8).getRGB(out, 0, 8, 0, 0, 8, 8);
        for (int i = 0; i < out.length; i++) {
            assertEquals("transparent stays transparent", 0, out[i] >>> 24);
        }
        LoadingCanvas.scaleImage(Image.createRGBImage(pixels, 4, 4, true), 8, 8).getRGB(out, 0, 8, 0, 0, 8, 8);
        assertEquals("the colour is not darkened by transparent neighbours", 0xff0000, out[2 * 8 + 2] & 0xffffff);
    }

    @Test
    public void resultScreenRaisesAndSavesTheLevelButNeverPastThree() {
        GameCanvas game = Host.round();
        // Level 2 is stored and set, with levelUp on. OK on the result screen's default button
        // raises the level to 3 and saves it.
        rms_counter.Set("level", "2");
        LevelClass.level = 2;
        game.drawMaps.levelUp = true;
        GameCanvas.CurrentScreen = GameCanvas.RScreen;
        game.keyPressed(Constants.OK_KEY);
        assertEquals("Restart after a level up moves on", 3, LevelClass.level);
        assertEquals("3", rms_counter.Get("level"));

        game = Host.round();
        // At level 3, Next, one DOWN away, keeps the level at 3 and opens screen 2.
        game.drawMaps.levelUp = true;
        GameCanvas.CurrentScreen = GameCanvas.RScreen;
        game.keyPressed(Constants.DOWN_KEY);
        game.keyPressed(Constants.OK_KEY);
        assertEquals(3, LevelClass.level);
        assertEquals("Next on the last level goes to the level screen", 2, ApplicationMidlet.ScreenNo);
        rms_counter.Set("level", "1");
    }

    @Test
    public void highScoreIsReplacedOnlyWhenReached() {
        GameCanvas game = Host.round();
        GameCanvas.CurrentScreen = GameCanvas.RScreen;
        // Painting the result screen compares the score with the stored HighScore: a score of 10
        // leaves 50, and a score of 60 replaces it.
        rms_counter.Set("HighScore", "50");
        game.score = 10;
        game.paint(Host.graphics());
        assertEquals("50", rms_counter.Get("HighScore"));
        game.score = 60;
        game.paint(Host.graphics());
        assertEquals("60", rms_counter.Get("HighScore"));
        game.ShowMenu();
    }

    @Test
    public void fullScreenAdBuffersOneAdBehindTheOneOnShow() {
        ApplicationMidlet midlet = Host.midlet();
        Image first = Image.createImage(4, 4), second = Image.createImage(4, 4);
        // with both slots full the new ad's fetcher asks for nothing
        FullScreenAd.addImg = FullScreenAd.addImg1 = first;
        FullScreenAd ad = new FullScreenAd(midlet);
        ad.LoadImages(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT);
        // The slots are emptied after construction so that adsReceived fills them: the first ad
        // goes to addImg, the second to addImg1, and a third finds both full.
        FullScreenAd.addImg = FullScreenAd.addImg1 = null;
        ad.adsReceived(ads(first, "http://localhost/1"));
        assertSame(first, FullScreenAd.addImg);
        assertNull(FullScreenAd.addImg1);
        ad.adsReceived(ads(second, "http://localhost/2"));
        ad.adsReceived(ads(Image.createImage(4, 4), "http://localhost/3"));
        assertSame(first, FullScreenAd.addImg);
        assertSame("a third ad is dropped", second, FullScreenAd.addImg1);
        // DOWN then OK closes the ad, setting adds, emptying addImg and leaving for the result
        // screen.
        ad.keyPressed(Constants.DOWN_KEY);
        ad.keyPressed(Constants.OK_KEY);
        assertTrue("closed", GameCanvas.adds);
        assertNull(FullScreenAd.addImg);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
    }

    /**
     * Element 0 is the image and element 1 the URL, the order that adsReceived reads.
     */
    private static Vector ads(Image image, String url) {
        Vector ads = new Vector();
        ads.addElement(image);
        ads.addElement(url);
        return ads;
    }

    @Test
    public void repaintTaskShowsReadyThenCountsDownThenEndsOnTheResultScreen() {
        GameCanvas game = Host.round();
        // Host.round leaves the task in Ready with spriteFrame at 2. That gives 40 ticks of Ready,
        // then 20 each on frames 2, 1 and 0, so beginGame turns on at tick 100.
        RepaintTask task = new RepaintTask(game);
        Host.run(task, 39);
        assertTrue(GameCanvas.ready);
        Host.run(task, 1);
        assertTrue("Ready shows for 2 s", GameCanvas.Counter_Boolean);
        for (int frame = 2; frame > 0; frame--) {
            assertEquals(frame, game.spriteFrame);
            Host.run(task, 20);
        }
        Host.run(task, 19);
        assertEquals(0, game.spriteFrame);
        assertFalse(GameCanvas.beginGame);
        Host.run(task, 1);
        assertTrue("a second on each frame", GameCanvas.beginGame);
        assertFalse(GameCanvas.Counter_Boolean);
        game.gameOver = true;
        Host.run(task, 39);
        assertEquals(GameCanvas.Gscreen, GameCanvas.CurrentScreen);
        Host.run(task, 1);
        assertEquals("2 s after game over", GameCanvas.RScreen, GameCanvas.CurrentScreen);
        game.ShowMenu();
    }
}

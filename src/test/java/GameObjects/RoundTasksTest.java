/*
 * Runs the round's timer tasks by hand, one run per tick, on the game that Host.round returns with
 * its timers stopped, so each test can count the exact tick at which state changes. Each test sets
 * the statics it needs and puts back shared ones, such as TotalKisses, addImg and level, that
 * later tests read.
 */
package GameObjects;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import MelnoVio.FullScreenAd;
import MelnoVio.GameCanvas;
import MelnoVio.Host;
import MelnoVio.LevelClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The round's timer tasks, run tick by tick on the game of the running MIDlet: the kiss meter and
 * count, the watcher's stops and the snoozing bird's phases and dozes.
 */
public class RoundTasksTest {

    private GameCanvas game;

    @Before
    public void roundUnderWay() {
        // The statics are set only after round returns, because round first lets the queued screen
        // events run, and those would otherwise overwrite adds.
        game = Host.round();
        GameCanvas.ready = false;
        GameCanvas.beginGame = true;
        GameCanvas.adds = true;
        LevelClass.bool_level_up = false;
        // On frame 0 the watcher does not catch a kiss; the kiss test moves it to frame 5 when it
        // wants the kiss seen.
        game.Bird.frameNumber = 0;
        game.snooz.frameNumber = 0;
    }

    @After
    public void backToTheMenu() {
        game.ShowMenu();
    }

    @Test
    public void kissingDrainsTheMeterAndCountsKissesAndIdlingFillsItToGameOver() {
        DrawMaps maps = game.drawMaps;
        // The meter starts at 10 with a kiss held and FrameSequence1 set. After 29 ticks the meter
        // is at 1 and no kiss is counted yet. The 30th tick counts one kiss, both in maps.kiss and
        // in the static TotalKisses.
        DrawMapsTask task = new DrawMapsTask(maps);
        int total = LevelClass.TotalKisses;
        maps.Meter = 10;
        maps.Kiss = true;
        maps.BirdKissSprite.setFrameSequence(maps.FrameSequence1);
        Host.run(task, 29);
        assertEquals(1, maps.Meter);
        assertEquals(0, maps.kiss);
        Host.run(task, 1);
        assertEquals("a kiss when the sequence comes round", 1, maps.kiss);
        assertEquals(total + 1, LevelClass.TotalKisses);

        // Once the kiss is released the meter rises one a tick: from 1, width - 1 ticks reach
        // exactly the line image's width, and the next tick ends the round.
        maps.Kiss = false;
        Host.run(task, maps.lineImage.getWidth() - 1);
        assertEquals(maps.lineImage.getWidth(), maps.Meter);
        assertFalse(game.gameOver);
        Host.run(task, 1);
        assertTrue("a full meter ends the round", game.gameOver && maps.over);

        game.gameOver = false;
        maps.Kiss = true;
        game.Bird.frameNumber = 5;
        Host.run(task, 1);
        assertTrue("the watcher saw the kiss", game.gameOver);
        LevelClass.TotalKisses = total;
    }

    @Test
    public void levelUpGoesToTheFullScreenAdOnlyWhenOneIsLoaded() {
        // The test runs once with addImg empty and once with a blank 4 by 4 image; only the loaded
        // case leads to FsaScreen on the 50th tick.
        DrawMapsTask task = new DrawMapsTask(game.drawMaps);
        Image loaded = FullScreenAd.addImg;
        for (int withAd = 0; withAd < 2; withAd++) {
            FullScreenAd.addImg = withAd == 1 ? Image.createImage(4, 4) : null;
            GameCanvas.CurrentScreen = GameCanvas.Gscreen;
            LevelClass.bool_level_up = true;
            Host.run(task, 49);
            assertEquals(GameCanvas.Gscreen, GameCanvas.CurrentScreen);
            Host.run(task, 1);
            assertFalse(LevelClass.bool_level_up);
            assertEquals(withAd == 1 ? GameCanvas.FsaScreen : GameCanvas.RScreen, GameCanvas.CurrentScreen);
        }
        FullScreenAd.addImg = loaded;
    }

    @Test
    public void watcherWalksTwoPixelsATickAndWaitsAtItsStops() {
        // Stops are at 10 and 40. Moving 2 px a tick from 6, the watcher halts at 10 within three
        // ticks, then waits there until the 39th stopped tick.
        BirdWatcher bird = game.Bird;
        BirdWatcherTask task = new BirdWatcherTask(bird);
        bird.position[0] = 10;
        bird.position[1] = 40;
        bird.BirdX = 6;
        bird.moving = true;
        Host.run(task, 3);
        assertEquals(10, bird.BirdX);
        assertFalse("stopped at the first stop", bird.moving);
        Host.run(task, 29);
        assertEquals("a frame every 10 ticks while stopped", 5, bird.frameNumber);
        Host.run(task, 9);
        assertFalse(bird.moving);
        Host.run(task, 1);
        assertTrue("moves on a pixel past the stop", bird.moving && bird.BirdX == 11);
        // From 11 every position is odd, so it never lands on 40: 20 ticks of 2 px take it to 51.
        Host.run(task, 20);
        assertEquals("a stop of the other parity is walked past", 51, bird.BirdX);
        bird.BirdX = bird.ScreenW;
        Host.run(task, 1);
        assertTrue("leaving the screen starts again from the left", bird.BirdX < 0);
    }

    @Test
    public void snoozingBirdStepsItsThreePhasesAndDozesAtFramesZeroAndThree() {
        SnoozingBirds birds = game.snooz;
        SnoozingBirdsTask task = new SnoozingBirdsTask(birds);
        LevelClass.level = 2;
        birds.Value();
        StringBuffer frames = new StringBuffer();
        int dozes = 0;
        // A doze must hold the frame. The dozes counter resets on each frame change, so a second
        // doze on the same visit to a frame fails.
        for (int i = 0; i < 3000 && frames.length() < 10; i++) {
            boolean dozing = birds.snoozing;
            int frame = birds.frameNumber;
            task.run();
            if (dozing) {
                assertEquals("a doze holds the frame", frame, birds.frameNumber);
            }
            if (frame != birds.frameNumber) {
                dozes = 0;
            }
            if (!dozing && birds.snoozing) {
                assertEquals("one doze each time the bird steps onto frame 0 or 3", 0, dozes++);
            }
            if (birds.snoozing) {
                assertTrue("dozes only on frames 0 and 3", birds.frameNumber == 0 || birds.frameNumber == 3);
            }
            // Only changes of frame are appended, so the expected string is the order of visits: 0
            // to 5, back to 3, then 6, 7 and 0.
            if (frames.length() == 0 || frames.charAt(frames.length() - 1) != (char) ('0' + birds.frameNumber)) {
                frames.append(birds.frameNumber);
            }
        }
        assertEquals("0123453670", frames.toString());
        LevelClass.level = 1;
    }
}

package MelnoVio;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator with no window, as its Headless does, and
 * keeps the last URL that the MIDlet asked the phone to open.
 */
public final class Host implements EmulatorContext {

    /**
     * volatile, so a URL stored on another thread is seen by the test thread.
     */
    static volatile String lastRequest;

    private final DisplayComponent displayComponent = new NoUiDisplayComponent();
    private final InputMethod inputMethod = new J2SEInputMethod();
    private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
    private final FontManager fontManager = new J2SEFontManager();

    public static synchronized ApplicationMidlet midlet() {
        // Starts again when there is no instance yet or its context is gone, for example after a
        // test exits the MIDlet.
        if (ApplicationMidlet.instance == null || MIDletBridge.getMIDletContext(ApplicationMidlet.instance) == null) {
            Common emulator = new Common(new Host());
            // With --rms memory, records live only in this JVM's memory, so each test run starts
            // with an empty store.
            emulator.initParams(new ArrayList(Arrays.asList("--rms", "memory", "--appclassloader", "system", "MelnoVio.ApplicationMidlet")),
                    new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
            emulator.initMIDlet(true);
            // 1000 polls of 10 ms: at most 10 s for the first screen to appear.
            for (int i = 0; i < 1000 && Display.getDisplay(ApplicationMidlet.instance).getCurrent() == null; i++) {
                pause();
            }
        }
        return ApplicationMidlet.instance;
    }

    /** The game shown anew, with its timers stopped so that a test drives its tasks itself. */
    public static GameCanvas round() {
        GameCanvas game = midlet().gameCanvas;
        // Stopped both before and after showGame, so no timer, old or newly started, drives the
        // round behind the test.
        game.stopTimer();
        midlet().showGame();
        game.stopTimer();
        game.drawMaps.stopTimer();
        game.Bird.stopTimer();
        game.snooz.stopTimer();
        // a screen change queues the old screen's hideNotify behind the new one's showNotify, and
        // the game's hideNotify clears adds: let both rounds of events run before the test sets it
        for (int pass = 0; pass < 2; pass++) {
            CountDownLatch handled = new CountDownLatch(1);
            Display.getDisplay(midlet()).callSerially(handled::countDown);
            try {
                handled.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return game;
    }

    static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    /** Waits, 10 s at most, for the host to show a screen of this type. */
    static <T> T waitFor(Class<T> type) {
        // After 10 s a screen of another type makes the cast throw; no screen at all returns null.
        for (int i = 0; i < 1000 && !type.isInstance(current()); i++) {
            pause();
        }
        return type.cast(current());
    }

    /** Runs a timer task that many ticks, as its timer would. */
    public static void run(TimerTask task, int times) {
        for (int i = 0; i < times; i++) {
            // Runs on the calling thread with no delay between ticks, so a test counts ticks
            // exactly.
            task.run();
        }
    }

    /** One step of a bounded poll. */
    public static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static Graphics graphics() {
        // An off-screen image the size of the canvas, so paint can run without any display.
        return Image.createImage(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT).getGraphics();
    }

    /** Whether rows top to bottom - 1 of the image hold a red pixel, one of smoothed red text too. */
    static boolean hasRed(Image image, int top, int bottom) {
        int[] row = new int[image.getWidth()];
        for (int y = top; y < bottom; y++) {
            image.getRGB(row, 0, row.length, 0, y, row.length, 1);
            for (int i = 0; i < row.length; i++) {
                // Full red with green equal to blue and below 0x80: 0xFF4040 counts, 0xFF9090 does
                // not.
                int green = row[i] >> 8 & 0xff;
                if ((row[i] >> 16 & 0xff) == 0xff && green == (row[i] & 0xff) && green < 0x80) {
                    return true;
                }
            }
        }
        return false;
    }

    public DisplayComponent getDisplayComponent() {
        return displayComponent;
    }

    public InputMethod getDeviceInputMethod() {
        return inputMethod;
    }

    public DeviceDisplay getDeviceDisplay() {
        return deviceDisplay;
    }

    public FontManager getDeviceFontManager() {
        return fontManager;
    }

    public InputStream getResourceAsStream(String name) {
        // Resources come from the running MIDlet's class, as they would on a phone.
        return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
    }

    public boolean platformRequest(String url) {
        lastRequest = url;
        // false tells the MIDlet it need not exit before the request is handled.
        return false;
    }
}

/*
 * Walks a watcher sprite from left to right across the screen, pausing at two random columns, and
 * paints it with one cell of a three-by-two sprite sheet. Value() places it off-screen to the left
 * and picks the pause columns. startTimer() runs BirdWatcherTask every 50 ms to move it and pick
 * frameNumber, and Draw() paints whatever that timer thread last set, so Value() must run before
 * the first tick or paint.
 */
package GameObjects;

import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BirdWatcher {
    public int BirdX;
    public int TempX;
    public int MaxCol_man;

    public int Tempy;
    public int MaxRow_man;
    public int ScreenW;
    public int ScreenH;

    public int BirdY;
    /**
     * Pixel columns where the walker pauses; the task compares BirdX with them for exact equality.
     */
    public int[] position = {0, 0};

    public Image Watcher1;
    public Sprite Watcher1Sprite;
    public int frameNumber;

    GameCanvas gameCanvas;
    boolean moving = false;
    public int number = 0;

    private Timer timer;

    public BirdWatcher(GameCanvas gameCanvas) {

        this.gameCanvas = gameCanvas;
        ScreenH = gameCanvas.getHeight();
        ScreenW = gameCanvas.getWidth();

        // Both cell sides start at 20% of screen height, e.g. height 320 gives 64 by 64, trimmed
        // to 63 by 64, so the sheet is scaled to 189 by 128.
        TempX = (int) (ScreenH * .2);
        Tempy = (int) (ScreenH * .2);

        MaxCol_man = 3;
        MaxRow_man = 2;

        // Trim the frame size so it divides evenly into the sprite sheet grid
        if ((TempX % MaxCol_man) != 0) {
            TempX -= TempX % MaxCol_man;
        }

        if ((Tempy % MaxRow_man) != 0) {
            Tempy -= Tempy % MaxRow_man;
        }
        TempX = TempX * MaxCol_man;
        Tempy = Tempy * MaxRow_man;
        try {
            Watcher1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/WatcherMan.png"), TempX, Tempy);

            Watcher1Sprite = new Sprite(Watcher1, TempX / MaxCol_man, Tempy / MaxRow_man);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    public void Value() {
        frameNumber = 0;

        // With width 240 the first pause lands at 24 to 45 px and the second at 120 to 174 px,
        // because randam never returns its upper bound.
        int value1 = randam(10, 20) * ScreenW / 100;
        if (position[0] != value1) {
            position[0] = value1;
        }
        int value2 = randam(20, 30) * ScreenW / 40;
        if (position[1] != value2) {

            position[1] = value2;
        }

        System.out.println("Value of Position1= " + position[0] + "Value of position2= " + position[1]);
        moving = true;
        number = 0;
        BirdY = (int) (ScreenH * .2);
        // At 2 px per tick, a start between -120 and -359 for width 240 keeps the walker hidden
        // for about 3 to 9 s.
        BirdX = -1 * (randam(ScreenW / 2, (3 * ScreenW) / 2));
    }

    public static int randam(int start, int end) {
        Random random = new Random();
        // Returns start up to end minus one; end must exceed start or the modulo divides by zero.
        return start + (Math.abs(random.nextInt())) % (end - start);
    }

    public void Draw(Graphics g) {

        Watcher1Sprite.setFrame(frameNumber);
        Watcher1Sprite.setPosition(BirdX, BirdY);
        Watcher1Sprite.paint(g);

    }


    public void startTimer() {
        // The null check stops repeated calls from scheduling a second task; a cancelled Timer
        // cannot schedule again, so stopTimer() clears it.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new BirdWatcherTask(this), 100, 50);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

/*
 * Holds a bird that cycles through eight cells of a four-by-two sheet, plus a separate four-cell
 * sprite painted above it while it dozes. Value() resets the bird to its first phase at a fixed
 * spot and picks the first doze length. SnoozingBirdsTask then changes frameNumber, the phase
 * flags and snoozing on its timer thread, and Draw() paints the result.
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

public class SnoozingBirds {
    public int BirdX;
    public int TempX;
    public int MaxCol_man;
    public int Tempy;
    public int MaxRow_man;
    public int ScreenW;
    public int ScreenH;
    public int BirdY;
    public int number = 0;
    public int Snoozer;

    public Image Snoozing1, Snooz;
    public Sprite Snoozing1Sprite, Snooz_Sprite;
    public int frameNumber;
    /**
     * frameNumber1 loops all four cells of the overlay sprite.
     */
    public int[] frameNumber1 = {0, 1, 2, 3};
    public int[] frameNumber2 = {3, 4, 5};
    public int[] frameNumber3 = {0, 6, 7};

    GameCanvas gameCanvas;

    /**
     * Value() and each phase change in the task leave exactly one of these set, and it picks which
     * frame range the task steps through.
     */
    boolean phase1 = false;
    boolean phase2 = false;
    boolean phase3 = false;
    boolean snoozing = false;

    private Timer timer;

    public SnoozingBirds(GameCanvas gameCanvas) {

        this.gameCanvas = gameCanvas;
        ScreenH = gameCanvas.getHeight();
        ScreenW = gameCanvas.getWidth();

        // For a 240 by 320 screen the cells start at 76 by 67, the height trims to 66, and the
        // sheet is scaled to 304 by 132.
        TempX = (int) (ScreenW * .32);
        Tempy = (int) (ScreenH * .21);

        MaxCol_man = 4;
        MaxRow_man = 2;

        if ((TempX % MaxCol_man) != 0) {
            TempX -= TempX % MaxCol_man;
        }

        if ((Tempy % MaxRow_man) != 0) {
            Tempy -= Tempy % MaxRow_man;
        }
        TempX = TempX * MaxCol_man;
        Tempy = Tempy * MaxRow_man;
        try {
            Snoozing1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/Snoozing.png"), TempX, Tempy);

            Snoozing1Sprite = new Sprite(Snoozing1, TempX / MaxCol_man, Tempy / MaxRow_man);


            // Overlay cells are an eighth of the width by a quarter of the height, four across,
            // e.g. 30 by 80 on a 240 by 320 screen.
            TempX = (int) (ScreenW * .125);
            Tempy = (int) (ScreenH * .25);

            Snooz = LoadingCanvas.scaleImage(Image.createImage("/res/item/z.png"), TempX * 4, Tempy);

            Snooz_Sprite = new Sprite(Snooz, TempX, Tempy);
            Snooz_Sprite.setFrameSequence(frameNumber1);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static int randam(int start, int end) {
        Random random = new Random();
        return start + (Math.abs(random.nextInt())) % (end - start);
    }

    public void Value() {
        phase1 = true;
        phase2 = false;
        phase3 = false;
        snoozing = false;
        number = 0;
        // The bottom rests on 75% of the height, 12.5% of the width in from the left.
        BirdY = (int) (ScreenH * .75 - Snoozing1Sprite.getHeight());
        BirdX = (int) (ScreenW * .125);
        // Doze length in timer ticks: 10 to 19 for the first doze, and 10 to 29 for each later
        // one.
        Snoozer = randam(10, 20);
    }

    public void Draw(Graphics g) {

        if (snoozing) {
            // The overlay is centred above the bird with its bottom at the bird's top, and painted
            // first so the bird covers any overlap.
            Snooz_Sprite.setPosition(BirdX + Snoozing1Sprite.getWidth() / 2 - Snooz_Sprite.getWidth() / 2, BirdY - Snooz_Sprite.getHeight());
            Snooz_Sprite.paint(g);
        }
        Snoozing1Sprite.setFrame(frameNumber);
        Snoozing1Sprite.setPosition(BirdX, BirdY);
        Snoozing1Sprite.paint(g);
    }


    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new SnoozingBirdsTask(this), 100, 50);
        }

    }


    public void stopTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

/*
 * Draws the play screen: a background chosen by level, a line image with a growing bar under it,
 * the kiss total, the kissing sprite, a level-up image and, while kissing, an overlay sprite. It
 * turns the OK key, arrow keys and screen taps into menu moves, ad requests, the start of play and
 * the start of kissing. startTimer() runs DrawMapsTask every 50 ms, and that timer thread changes
 * Kiss, Meter and the sprite frames that DrawMap() reads. The level-up check also runs inside
 * DrawMap(), so it only fires when the screen is painted. Value() has to run before painting,
 * since it sets the sprite position, the meter and the frame sequence.
 */
package GameObjects;

import MelnoVio.Constants;
import MelnoVio.GameCanvas;
import MelnoVio.LevelClass;
import MelnoVio.LoadingCanvas;
import MelnoVio.MenuCanvas;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawMaps {

    GameCanvas gameCanvas;
    private Image background, background2;
    public int Tempy;
    public int TempX;

    Image lineImage;
    private Image kissingImage;
    public Sprite BirdKissSprite;
    public Sprite Watcher1Sprite;
    public Sprite Kisser_Sprite;

    public boolean Kiss = false;
    public boolean over = false;
    public boolean levelUp = false;
    public int kiss = 0;

    public int MaxCol_man = 1;
    public int MaxRow_man;
    private int screenW;
    private int screenH;

    public int BirdX;
    public int BirdY;

    /**
     * Bar width in pixels. The task shrinks it while kissing, never below 1, and grows it
     * otherwise; DrawMap() passes it to the image scaler as a width.
     */
    public int Meter;
    /**
     * FrameSequence1 plays cells 2, 1, 0 for kissing and FrameSequence2 plays cells 3, 4, 5 when
     * idle. The task's getFrame() returns the index within the active sequence, not the cell
     * number.
     */
    public int[] FrameSequence1 = {2, 1, 0};
    public int[] FrameSequence2 = {3, 4, 5};
    public int[] KisserFrame = {0, 1, 2};

    public Font GameScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

    private Image totalKissImage;
    private Image barImage;
    private Image kisserImage;

    private Timer timer;

    public DrawMaps(GameCanvas gameCanvas) {

        this.gameCanvas = gameCanvas;
        screenH = gameCanvas.getHeight();
        screenW = gameCanvas.getWidth();

        // Both kissing-sheet sides scale with screen width, e.g. 67 and 60 for width 240. Because
        // MaxCol_man is 1, only the height is trimmed, down to a multiple of 6.
        TempX = (int) (screenW * 0.28125);
        Tempy = (int) (screenW * 0.25);
        MaxRow_man = 6;
        if ((TempX % MaxCol_man) != 0) {
            TempX -= TempX % MaxCol_man;
        }
        if ((Tempy % MaxRow_man) != 0) {
            Tempy -= Tempy % MaxRow_man;
        }
        try {
            background = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenW, screenH);
            background2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background2.png"), screenW, screenH);

            totalKissImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/TOTAL-KISS.png"), (int) (screenW * (0.22)), (int) (screenH * (0.10)));

            // The trimmed height becomes the six-row sheet height, e.g. 60 times 6 is 360, giving
            // six cells of 67 by 60.
            Tempy = Tempy * MaxRow_man;


            lineImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/line.png"), (int) (screenW * (0.45)), (int) (screenH * (0.125)));

            kissingImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/kissing.png"), TempX, Tempy);

            BirdKissSprite = new Sprite(kissingImage, TempX, Tempy / MaxRow_man);

            // Kisser cells are an eighth of the width by a quarter of the height, three side by
            // side on the sheet.
            TempX = (int) (screenW * .125);
            Tempy = (int) (screenH * .25);

            kisserImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/Dill.png"), TempX * 3, Tempy);

            Kisser_Sprite = new Sprite(kisserImage, TempX, Tempy);
            Kisser_Sprite.setFrameSequence(KisserFrame);
        } catch (IOException ex) {
            System.out.println("Hello Eerror");
        }
    }


    public void Value() {
        // Centres the kissing sprite on 68.75% of the width and rests its bottom on 68.75% of the
        // height. This needs BirdKissSprite from the constructor.
        BirdX = (int) (screenW * .6875 - BirdKissSprite.getWidth() / 2);
        Meter = 1;

        BirdY = (int) (screenH * .6875 - BirdKissSprite.getHeight());

        Kiss = false;
        kiss = 0;
        // Starting on the idle sequence with Kiss false means the task counts no kisses until OK
        // or a tap switches to FrameSequence1.
        BirdKissSprite.setFrameSequence(FrameSequence2);

        over = false;
        levelUp = false;
    }

    public void HandelOKKey() {
        // Branch order matters: the entry after MaxMenuItem opens the ad link, and any failure is
        // ignored. MaxMenuItem means kiss once play has begun; before that, the last branch begins
        // play.
        if (gameCanvas.selectedMenu == (gameCanvas.MaxMenuItem + 1)) {
            try {
                gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception ex) {
            }
        }
        else if (gameCanvas.selectedMenu == gameCanvas.MaxMenuItem && GameCanvas.beginGame && GameCanvas.adds) {

            Kiss = true;
            BirdKissSprite.setFrameSequence(FrameSequence1);

        } else if (!gameCanvas.gameOver && gameCanvas.selectedMenu == gameCanvas.MaxMenuItem && !LevelClass.bool_level_up && !GameCanvas.ready) {
            // These are the two flags that every timer task checks before animating anything.
            GameCanvas.adds = true;
            GameCanvas.beginGame = true;
        }

    }


    public void keyPressMenu(int keyCode) {

        if (GameCanvas.Screen_Size) {

            // keyDown is set for any key while Screen_Size holds; keys not listed below do nothing
            // more.
            GameCanvas.keyDown = true;
            switch (keyCode) {
                case Constants.OK_KEY:
                    HandelOKKey();
                    break;

                case Constants.RIGHT_SOFT_KEY:
                    gameCanvas.ShowMenu();
                    break;

                case Constants.DOWN_KEY:
                case Constants.LEFT_KEY:
                case Constants.RIGHT_KEY:
                case Constants.UP_KEY:
                    // Arrow keys move the menu selection.
                    advanceMenuSelection();
                    break;

            }
        }
    }

    /**
     * Advances the selection of Menu items during a keyPress() event.
     */
    private void advanceMenuSelection() {
        // Every arrow moves the selection forward. adds stays false until the selection passes
        // selectedMenuMinValue plus one, and going past selectedMenuMaxValue lands on MaxMenuItem
        // rather than wrapping.
        gameCanvas.selectedMenu++;
        GameCanvas.adds = false;
        if (gameCanvas.selectedMenu > (gameCanvas.selectedMenuMinValue + 1)) {
            GameCanvas.adds = true;
        }
        if (gameCanvas.selectedMenu > gameCanvas.selectedMenuMaxValue) {

            gameCanvas.selectedMenu = gameCanvas.MaxMenuItem;
        }
    }

    public void DrawMap(Graphics g) {

        // Level 1 or above with levelDisplay 1 uses the first image, and displays 2 and 3 use the
        // second; any other combination paints no background.
        if ((LevelClass.level > 0) && (LevelClass.levelDisplay == 1)) {
            g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
        } else if ((LevelClass.level >= 2) && (LevelClass.levelDisplay == 2)) {
            g.drawImage(background2, 0, 0, Graphics.LEFT | Graphics.TOP);
        } else if ((LevelClass.level >= 3) && (LevelClass.levelDisplay == 3)) {
            g.drawImage(background2, 0, 0, Graphics.LEFT | Graphics.TOP);
        }

        // Right-aligned with a margin of 6.75% of the width, e.g. width 240 and a 108 px line give
        // x 115.
        g.drawImage(lineImage, (int) (screenW - (screenW * (.0675)) - lineImage.getWidth()), (int) (screenH * .05), Graphics.LEFT | Graphics.TOP);


        try {
            // The bar image is reloaded and rescaled on every paint because its width follows
            // Meter. Drawn at the line's x, it grows rightward from the line's left edge.
            barImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/bar.png"), Meter, (int) (screenH * (.12)));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        g.drawImage(barImage, (int) (screenW - (screenW * (.0675)) - lineImage.getWidth()), (int) (screenH * (.055)), Graphics.LEFT | Graphics.TOP);

        g.drawImage(totalKissImage, 0, (int) (screenH * (.05)), Graphics.LEFT | Graphics.TOP);

//Display the Total
        g.setColor(255, 255, 255);
        g.setFont(GameScreenFont);
        g.drawString("" + LevelClass.TotalKisses, totalKissImage.getWidth() + 2, (int) (screenH * (0.055)), Graphics.LEFT | Graphics.TOP);

        // Level-up fires when the total is exactly 500 at level 1 or below, or exactly 1200 at
        // level 2 or below. The bool_level_up test stops later paints from firing again while the
        // total rests on the threshold. Kisses are added one at a time, so the total cannot skip a
        // threshold.
        if (LevelClass.TotalKisses == 500 && !LevelClass.bool_level_up && LevelClass.level <= 1) {
            LevelClass.score();
            LevelClass.scoreKiss();
            LevelClass.bool_level_up = true;
            levelUp = true;
        } else if (LevelClass.TotalKisses == 1200 && !LevelClass.bool_level_up && LevelClass.level <= 2) {
            LevelClass.score();
            LevelClass.scoreKiss();
            LevelClass.bool_level_up = true;
            levelUp = true;
        }

        BirdKissSprite.setPosition(BirdX, BirdY);
        BirdKissSprite.paint(g);

        /** on changing level level up menu appear **/
        if (LevelClass.bool_level_up) {
            // Painted after the kissing sprite so the level-change image covers it.
            g.drawImage(gameCanvas.LevelChange, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

        if (Kiss) {
            // Centres the kisser over the kissing sprite, with the kisser's bottom edge at that
            // sprite's vertical middle.
            Kisser_Sprite.setPosition(BirdX + BirdKissSprite.getWidth() / 2 - Kisser_Sprite.getWidth() / 2, BirdY + BirdKissSprite.getHeight() / 2 - Kisser_Sprite.getHeight());
            Kisser_Sprite.paint(g);


        }
    }

    public void calculateSelectionitem(int gcX, int gcY) {
        /*---------Commands Along with the advertisement-----*/

        //Check for the commands(left and right commands) 
        //at the top of the advertisement
        if ((gcY) > (screenH - gameCanvas.back.getHeight()) && (gcX) > (screenW - gameCanvas.back.getWidth())) {
            gameCanvas.ShowMenu();
            return;
        }

        //Check for the advertisement     
        if (gcY > (screenH - 50 + gameCanvas.AdsHeightAdjustment)) {
            //this part is the ad region and above are commands region
            GameCanvas.adds = false;

            try {
                gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }

        } else {
            System.out.println("Hellooooo");
            // Any tap above the strip resumes play and starts kissing, like the OK key does once
            // play has begun.
            GameCanvas.adds = true;


            Kiss = true;
            BirdKissSprite.setFrameSequence(FrameSequence1);

        }
    }


    public void startTimer() {
        // The null check stops repeated calls from scheduling a second task.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new DrawMapsTask(this), 100, 50);
        }
    }


    public void stopTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

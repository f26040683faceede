/*
 * Shows the end-of-level score plate with Restart, next-level and menu buttons, plus the menu's
 * two ad banners, and handles both touch and key selection. The constructor loads the images, and
 * layout must then run before the first paint, since it reads image sizes and sets every position.
 * The selection index runs from 0 to 4: 0 is the top banner, 1 Restart, 2 next level, 3 menu and 4
 * the bottom banner. Button actions check gameCanvas.drawMaps.over before levelUp, then move on
 * through LevelClass and the midlet's showGame or StartLevelScreen.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ResultScreen {

    private GameCanvas gameCanvas;
    private Image ScorePlate, Restart, nextLevel, menu;
    private int RestartX, RestartY, PlateX, PlateY, menuX, nextX, nextY, menuY;
    private int h, w;
    private int selected = 1;
    private int nAdHeight, minIndex, maxIndex;

    public ResultScreen(GameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
        h = this.gameCanvas.getHeight();
        w = this.gameCanvas.getWidth();

        // Screens under 240 pixels tall move the banners 15 pixels toward the edges.
        if (h < 240) {
            nAdHeight = 15;
        } else {
            nAdHeight = 0;
        }

        try {
            // The four loads share one catch, so a failed load leaves that image and the ones
            // after it null.
            ScorePlate = LoadingCanvas.scaleImage(Image.createImage("/res/item/ScorePlate.png"), (int) (w * 0.4166666666666667), (int) (h * 0.5));


            // Buttons are scaled to one eighth of the width and about one sixth of the height; on
            // a 240x320 screen that requests 30x53.
            Restart = LoadingCanvas.scaleImage(Image.createImage("/res/item/Restart.png"), (int) (w * 0.125), (int) (h * 0.16666666666666663));
            nextLevel = LoadingCanvas.scaleImage(Image.createImage("/res/item/nextLevel.png"), (int) (w * 0.125), (int) (h * 0.16666666666666663));
            menu = LoadingCanvas.scaleImage(Image.createImage("/res/item/menu.png"), (int) (w * 0.125), (int) (h * 0.16666666666666663));
        } catch (IOException ex) {
            System.out.println("Exception in ScorePalate= " + ex);

        }

    }

    /**
     * Resets the selection to Restart and places the buttons edge to edge from the plate's left
     * edge, spaced by nextLevel's width. Example for 240x320 with images at their requested sizes:
     * PlateX 70, nextX 100, menuX 130, RestartY = 320 - 50 + 0 - 53 = 217, and PlateY = 217 - 160
     * = 57, so the plate sits directly above the buttons.
     */
    final void layout() {
        selected = 1;
        PlateX = w / 2 - ScorePlate.getWidth() / 2;

        RestartX = PlateX;

        nextX = RestartX + nextLevel.getWidth();
        menuX = RestartX + 2 * nextLevel.getWidth();

        RestartY = h - (2 * 25) + nAdHeight - Restart.getHeight();
        nextY = RestartY;
        menuY = RestartY;
        PlateY = RestartY - ScorePlate.getHeight();

        // moveUp and moveDown wrap selected between 0 and maxIndex.
        minIndex = 0;
        maxIndex = 4;


    }

    protected final void paint(Graphics g) {
        // The highlights and banners share a try with an empty catch, so a missing banner image
        // does not stop the plate and buttons from drawing.
        try {
            // Highlights are filled before the images. Each button's rectangle starts 2 pixels up
            // and to the left of the button and is 2 pixels wider and taller than it, so only a
            // strip along those two sides stays visible.
            if (selected == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 25 - nAdHeight, MenuCanvas.addImg.getWidth(), 2);
            }
            if (selected == 4) {
                g.setColor(0, 255, 0);
                g.fillRect(0, h - 25 - 2 + nAdHeight, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
            }

            if (selected == 1) {
                g.setColor(0, 255, 0);
                g.fillRect(RestartX - 2, RestartY - 2, Restart.getWidth() + 2, Restart.getHeight() + 2);
            }
            if (selected == 2) {
                g.setColor(0, 255, 0);
                g.fillRect(nextX - 2, nextY - 2, nextLevel.getWidth() + 2, nextLevel.getHeight() + 2);
            }
            if (selected == 3) {
                g.setColor(0, 255, 0);
                g.fillRect(menuX - 2, menuY - 2, menu.getWidth() + 2, menu.getHeight() + 2);
            }
            // The banners lie outside the 25-pixel band lines.
            g.drawImage(MenuCanvas.addImg, 0, 25 - nAdHeight, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(MenuCanvas.addImg1, 0, h - 25 + nAdHeight, Graphics.TOP | Graphics.LEFT);
        } catch (Exception ie) {
        }
        g.drawImage(ScorePlate, PlateX, PlateY, Graphics.TOP | Graphics.LEFT);

        g.drawImage(Restart, RestartX, RestartY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(nextLevel, nextX, nextY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(menu, menuX, menuY, Graphics.TOP | Graphics.LEFT);

        g.setColor(0, 0, 0);
        g.setFont(gameCanvas.GameScreenFont);
        // Two numbers are drawn on the plate: LevelClass.TotalKisses on the upper line and
        // drawMaps.kiss below it, placed by fractions of the game canvas size.
        g.drawString("" + LevelClass.TotalKisses, (int) (PlateX + gameCanvas.screenW * 0.28), (int) (PlateY + gameCanvas.screenH * 0.09), 0);
        g.drawString("" + gameCanvas.drawMaps.kiss, (int) (PlateX + gameCanvas.screenW * 0.28), (int) (PlateY + gameCanvas.screenH * 0.2), 0);
    }

    protected final void pointerReleased(int x, int y) {
        // The banner bands are tested before the buttons. A tap below h - 50 + nAdHeight is in the
        // bottom band and a tap above 50 - nAdHeight is in the top band, and both open
        // MenuCanvas.addURL; on a 240x320 screen that means y above 270 or below 50.
        if ((y > (h - (2 * 25)) + nAdHeight) && x > 0) {
            selected = 4;

            try {
                gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception ie) {
            }
        } else if (y > 0 && y < ((2 * 25) - nAdHeight)) {
            selected = 0;
            try {
                gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception ie) {
            }
        } 
        else if (x > RestartX && x < (Restart.getWidth() + RestartX) && y > RestartY && y < (RestartY + Restart.getHeight())) {

            // Button hit tests use strict inequalities, so a tap on a button's edge pixels misses
            // it.
            selected = 1;

            gameCanvas.ShowMenu();
            stopTimer();
            // After ShowMenu, a lost game restarts at the same level; a completed level below 3
            // advances and then restarts, and level 3 restarts as it is. If neither flag is set,
            // nothing further happens.
            if (gameCanvas.drawMaps.over) {
                gameCanvas.appMidlet.showGame();
            } else if (gameCanvas.drawMaps.levelUp) {

                stopTimer();
                gameCanvas.ShowMenu();
                selected = 2;
                if (LevelClass.level < 3) {

                    LevelClass.level++;
                    LevelClass.score();
                }

                gameCanvas.appMidlet.showGame();

            }


        } 
        else if (x > nextX && x < (nextLevel.getWidth() + nextX) && y > nextY && y < (nextY + nextLevel.getHeight())) {

            // The next-level button acts only after a completed level: at level 2 or less it
            // advances, updates levelDisplay and starts the game; otherwise it shows the level
            // screen.
            if (gameCanvas.drawMaps.over) {
            } else if (gameCanvas.drawMaps.levelUp) {

                stopTimer();
                gameCanvas.ShowMenu();
                selected = 2;
                if (LevelClass.level <= 2) {

                    LevelClass.levelDisplay = ++LevelClass.level;
                     LevelClass.score();
                    gameCanvas.appMidlet.showGame();

                } else {
                    gameCanvas.appMidlet.StartLevelScreen();
                }
            } else {
            }


        } 
        else if (x > menuX && x < (menu.getWidth() + menuX) && y > menuY && y < (menuY + menu.getHeight())) {
            // The menu button leads to the level screen; after a completed level, it first
            // advances the level when that is 2 or less.
            if (gameCanvas.drawMaps.over) {
                gameCanvas.ShowMenu();
                gameCanvas.appMidlet.StartLevelScreen();
            } else if (gameCanvas.drawMaps.levelUp) {
                stopTimer();
                gameCanvas.ShowMenu();
                selected = 2;
                if (LevelClass.level <= 2) {

                    LevelClass.levelDisplay = ++LevelClass.level;
                     LevelClass.score();
                }
                gameCanvas.appMidlet.StartLevelScreen();
            } else {
            }


        }

    }

    public void stopTimer() {

    }

    /**
     * Example: from 0, the top banner, moving up wraps to 4, the bottom banner.
     */
    private void moveUp() {
        selected--;
        if (selected < 0) {
            selected = maxIndex;
        }
    }

    private void moveDown() {
        selected++;
        if (selected > maxIndex) {
            selected = 0;
        }
    }

    /**
     * Keys are handled only while GameCanvas.Screen_Size is true. Left and right repeat up and
     * down, and OK runs the same action as a tap on the selected item in pointerReleased, with
     * both banners opening MenuCanvas.addURL.
     */
    public void keyPressMenu(int keyCode) {
        if (GameCanvas.Screen_Size) {
            switch (keyCode) {
                case Constants.UP_KEY:
                    moveUp();
                    break;
                case Constants.DOWN_KEY:
                    moveDown();
                    break;
                case Constants.LEFT_KEY:
                    moveUp();
                    break;
                case Constants.RIGHT_KEY:
                    moveDown();
                    break;

                case Constants.OK_KEY:
                    if (selected == 0) {
                        try {
                            gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
                        } catch (Exception ie) {
                        }
                    } else if (selected == 1) {


                        gameCanvas.ShowMenu();
                        stopTimer();
                        if (gameCanvas.drawMaps.over) {
                            gameCanvas.appMidlet.showGame();
                        } else if (gameCanvas.drawMaps.levelUp) {

                            stopTimer();
                            gameCanvas.ShowMenu();
                            selected = 2;
                            if (LevelClass.level < 3) {

                                LevelClass.level++;
                                 LevelClass.score();
                            }

                            gameCanvas.appMidlet.showGame();

                        } else {
                        }


                    } else if (selected == 2) {
                        if (gameCanvas.drawMaps.over) {
                        } else if (gameCanvas.drawMaps.levelUp) {
                            stopTimer();
                            gameCanvas.ShowMenu();
                            selected = 2;


                            if (LevelClass.level <= 2) {
                                LevelClass.levelDisplay = ++LevelClass.level;
                              LevelClass.score();
                                gameCanvas.appMidlet.showGame();

                            } else {
                                gameCanvas.appMidlet.StartLevelScreen();
                            }

                        } else {
                        }

                    } else if (selected == 4) {
                        try {
                            gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
                        } catch (Exception ie) {
                        }
                    } else if (selected == 3) {
                        if (gameCanvas.drawMaps.over) {
                            gameCanvas.ShowMenu();
                            gameCanvas.appMidlet.StartLevelScreen();
                        } else if (gameCanvas.drawMaps.levelUp) {
                            stopTimer();
                            gameCanvas.ShowMenu();
                            selected = 2;


                            if (LevelClass.level <= 2) {

                                LevelClass.levelDisplay = ++LevelClass.level;
                             LevelClass.score();
                            }


                            gameCanvas.appMidlet.StartLevelScreen();
                        } else {
                        }

                    }
            }
        }

    }
}

/*
 * Draws and drives the game's main menu: five image buttons with text labels, an animated kiss
 * sprite, a bird sprite taken from the game canvas, and an ad banner at the top and at the bottom.
 * Key and touch input goes to the menu itself or to the help, about or disclaimer screen, chosen
 * by the static currentState, and each handled event ends in a synchronous repaint. Banner images
 * and URLs are static so ResultScreen can draw and open the same banners. They start as a
 * placeholder and are replaced when the ads library calls adsReceived or adsReceivedError.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce {

    /**
     * currentState is static and shared, so it outlives any one MenuCanvas instance; nothing in
     * this class sets it back to MENU_STATE once it has left it.
     */
    static int MENU_STATE = 1,
            currentState = MENU_STATE;
    private static int HELP_STATE = 2, ABOUT_STATE = 3, DISCLAIMER_STATE = 4;
    private Timer _timer;

    private int canvasHeight = Constants.CANVAS_HEIGHT;
    /**
     * The selection index runs from firstMenu to lastMenu: 0 is the top banner, 1 to itemCount are
     * the menu rows in label order, and itemCount + 1 is the bottom banner.
     */
    private int canvasWidth = Constants.CANVAS_WIDTH,
            itemHeight = 30,
            itemSpacing = 0,
            itemCount = 5,
            itemX = canvasWidth / 2,
            itemStartY,
            selectedMenu = 1,
            firstMenu, lastMenu;
    /**
     * Whether the top and bottom banners can be selected; the constructor turns these into
     * firstMenu and lastMenu.
     */
    private boolean[] enabledMenus = {true, true};
    private Image[] normalItemImages = new Image[itemCount];
    private Image[] selectedItemImages = new Image[itemCount];
    public static Image BackGround;
    public static Image placeholderAdImg;
    /**
     * ResultScreen reads these too, so a banner received here also appears and opens from the
     * result screen.
     */
    public static Image addImg = null, addImg1 = null;
    public static String addURL = "", addURL1 = "";
    ApplicationMidlet midlet;
    /**
     * Moves both banners 20 pixels toward the screen edges on canvases 240 pixels tall or less;
     * the pointer hit tests use it too, so touched regions match what is drawn.
     */
    static int adOffset = 0;
    private GetAddsData adsData = null;
    private final HelpScreen helpScreen;
    private final Aboutscreen aboutScreen;
    private final DisclamerScreen disclaimerScreen;
    private int[] frameSequence = {0, 1};
    private Image perfectKissImage;
    Sprite kissSprite;
    /**
     * Frame index applied to the bird sprite on every menu paint; nothing in this class changes
     * it.
     */
    static int kissFrame = 0;
    /**
     * Cleared by sizeChanged when the canvas size differs from the configured one; while it is
     * false, paint shows only a notice and key and pointer events are ignored.
     */
    private boolean orientationOk = true;
    private WrapperAd wrapperAd;
    private Image backgroundImage;

    protected void sizeChanged(int w, int h) {
        // only the original screen size is supported
        if (w != Constants.CANVAS_WIDTH || h != Constants.CANVAS_HEIGHT) {
            orientationOk = false;
        } else {
            orientationOk = true;
        }
    }
    private Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private String[][] menuLabels = {{"Start", "Disclaimer", "Help", "About", "Exit"}};

    /**
     * Order matters here: images must load before itemHeight is read from normalItemImages[0], and
     * placeholderAdImg must exist before the banners are set to it.
     */
    public MenuCanvas(ApplicationMidlet midlet) {
        this.setFullScreenMode(true);

        System.out.println("..............COnstructor is called");


        orientationOk = true;

        canvasHeight = Constants.CANVAS_HEIGHT;
        canvasWidth = Constants.CANVAS_WIDTH;

        orientationOk = true;

        wrapperAd = new WrapperAd();

        // Small screens get the smaller font and no gap between rows; for example, a
        // 240-pixel-tall canvas gets adOffset 20, while a 320-pixel one gets adOffset 0 and a
        // 2-pixel gap.
        if (canvasHeight <= 240) {
            adOffset = 20;
            itemSpacing = 0;
            menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            adOffset = 0;
            itemSpacing = 2;
            menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        }


        this.midlet = midlet;

        // This canvas is passed as the listener, so ad results come back through adsReceived or
        // adsReceivedError.
        adsData = new GetAddsData(this.midlet, Constants.MLID, getWidth(), getHeight(), this, Constants.AppStore, "false");
        getAdd();
        helpScreen = new HelpScreen(this);
        aboutScreen = new Aboutscreen(this);
        disclaimerScreen = new DisclamerScreen(this);
        loadImages();
        addImg = addImg1 = placeholderAdImg;
        addURL1 = "https://www.game-studio.example";
        addURL = "https://www.game-studio.example";

        // Rows are spaced by the scaled button height; on a 320-pixel canvas, with images at their
        // requested size, that is 40 (0.125 * 320).
        itemHeight = normalItemImages[0].getHeight();
        itemX = (int) (canvasWidth * 0.57);
        // Worked values: height 320 with adOffset 0 gives (220 + 0) / 5 = 44, and height 240 with
        // adOffset 20 gives (140 + 40) / 5 = 36.
        itemStartY = ((canvasHeight - 100) + 2 * adOffset) / (5);


        if (_timer == null) {
            _timer = new Timer();
            // MenuAnimationTask first runs after 5 seconds and then every 500 ms; the null check
            // keeps this to one timer per canvas.
            _timer.schedule(new MenuAnimationTask(this), 5000, 500);
        }

        // With both flags true, the selection wraps over 0 to 6 and so covers both banners as well
        // as the five rows.
        if (enabledMenus[0]) {
            firstMenu = 0;
        } else {
            firstMenu = 1;
        }
        if (enabledMenus[1]) {
            lastMenu = itemCount + 1;
        } else {
            lastMenu = itemCount;
        }
    }

    public void getAdd() {
        adsData.getAdsBannerInThread();
    }

    private void loadImages() {
        String path = null;
        int w, h;
        try {
            path = "/res/add.png";
            // Every load here shares one catch, so a failed load skips the images after it and
            // leaves them null.
            placeholderAdImg = LoadingCanvas.scaleImage(Image.createImage(path), canvasWidth, 50);
            path = "/res/menu/1.png";
            w = (int) (0.4 * canvasWidth);
            h = (int) (0.125 * canvasHeight);

            Image normalImage = LoadingCanvas.scaleImage(Image.createImage(path), w, h);
            path = "/res/menu/1s.png";
            w = (int) (0.4 * canvasWidth);
            h = (int) (0.125 * canvasHeight);

            Image selectedImage = LoadingCanvas.scaleImage(Image.createImage(path), w, h);
            // All five rows share the same two image objects; only the label text drawn over them
            // differs.
            for (int i = 0; i < itemCount; i++) {
                System.out.println("Loading " + i);
                normalItemImages[i] = normalImage;
                selectedItemImages[i] = selectedImage;
            }

            int frameWidth, frameHeight;
            frameWidth = (int) (canvasWidth * 0.4);
            frameHeight = (int) (canvasWidth * 0.4);

            // the sprite sheet holds two frames side by side
            if (frameWidth % 2 != 0) {
                frameWidth -= frameWidth % 2;
            }

            perfectKissImage = LoadingCanvas.scaleImage(Image.createImage("/res/perfect-kiss.png"), frameWidth * 2, frameHeight);

            kissSprite = new Sprite(perfectKissImage, frameWidth, frameHeight);
            kissSprite.setFrameSequence(frameSequence);



            h = canvasHeight;
            w = canvasWidth;
            backgroundImage = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), w, h);
        } catch (Exception de) {
            System.out.println(de.toString());
        }
    }

    public void paint(Graphics g) {
        int w, h;

        if (!orientationOk) {
            w = getWidth();
            h = getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, w, h);
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", w / 2, 55, Graphics.TOP | Graphics.HCENTER);
            g.drawString("is not supported", w / 2, 75, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Please switch back to", w / 2, 95, Graphics.TOP | Graphics.HCENTER);
            g.drawString("previous screen orientation", w / 2, 115, Graphics.TOP | Graphics.HCENTER);
            return;
        }
        // The white fill covers whatever the centered background image leaves uncovered.
        g.setColor(0xffffff);

        g.fillRect(0, 0, canvasWidth, canvasHeight);
        g.drawImage(backgroundImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        // The banners are drawn inside a try with an empty catch, so a missing banner image does
        // not stop the menu below from painting.
        try {

            // The highlight is drawn before the banner, so only the part the banner does not cover
            // stays visible.
            if (selectedMenu == 0) {
                g.setColor(0x00f6ea2e);
                g.fillRect(0, -adOffset, addImg.getWidth(), 32);
            }
            if (selectedMenu == itemCount + 1) {
                g.setColor(0x00f6ea2e);
                g.fillRect(0, canvasHeight - 40 - 2 + adOffset, addImg1.getWidth(), 30);
            }

            g.drawImage(addImg1, 0, canvasHeight - 40 + adOffset, 0);
            // Anchored at its bottom, the top banner ends at y = 40 - adOffset, the same line
            // pointerPressed uses as the top-banner boundary; the bottom banner starts at
            // canvasHeight - 40 + adOffset.
            g.drawImage(addImg, 0, 40 - adOffset, Graphics.BOTTOM | Graphics.LEFT);
        } catch (Exception e) {
        }
        if (currentState == MENU_STATE) {


            int itemY = itemStartY;
            for (int i = 0; i < itemCount; i++) {
                // Row i is the selected one when selectedMenu is i + 1, since index 0 belongs to
                // the top banner.
                if (selectedMenu == i + 1) {
                    g.drawImage(selectedItemImages[i], itemX, itemY, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(normalItemImages[i], itemX, itemY, Graphics.TOP | Graphics.LEFT);
                }

                g.setFont(this.menuFont);
                g.setColor(255, 255, 255);

                // Centers the label horizontally on the button, and vertically by subtracting half
                // the font height from the button's middle.
                g.drawString(menuLabels[0][i], itemX + normalItemImages[i].getWidth() / 2, itemY + normalItemImages[0].getHeight() / 2 - menuFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                itemY += itemSpacing + itemHeight;
            }
            // Centers the kiss sprite in the left 43 percent of the width, the strip to the left
            // of the buttons, which start at 57 percent.
            kissSprite.setPosition((canvasWidth - (int) (canvasWidth * 0.57)) / 2 - kissSprite.getWidth() / 2, 30 - adOffset);
            kissSprite.paint(g);

            // The bird sprite belongs to the game canvas, so midlet.gameCanvas and its drawMaps
            // must exist before the menu paints.
            midlet.gameCanvas.drawMaps.BirdKissSprite.setFrame(kissFrame);
            midlet.gameCanvas.drawMaps.BirdKissSprite.setPosition((int) (canvasWidth * 0.25 - midlet.gameCanvas.drawMaps.BirdKissSprite.getWidth() / 2), (int) (canvasHeight * 0.77 - midlet.gameCanvas.drawMaps.BirdKissSprite.getHeight()));
            midlet.gameCanvas.drawMaps.BirdKissSprite.paint(g);



        } else if (currentState == HELP_STATE) {
            helpScreen.paint(g);
        } else if (currentState == ABOUT_STATE) {
            aboutScreen.paint(g);
        } else if (currentState == DISCLAIMER_STATE) {
            disclaimerScreen.paint(g);
        }


    }

    /**
     * repaint only queues a paint; serviceRepaints then blocks until that paint has finished, so
     * the screen is current when input handling returns.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();

    }

    /**
     * Up and down move the selection and wrap between firstMenu and lastMenu; OK activates the
     * current item.
     */
    public void keyPresssedMenu(int keyCode) {
        switch (keyCode) {
            case Constants.DOWN_KEY:
                System.out.println("selectedMenu =" + selectedMenu);
                selectedMenu++;
                // Example: from 6, the bottom banner, DOWN gives 7, which is above lastMenu and
                // wraps to 0, the top banner.
                if (selectedMenu > lastMenu) {
                    selectedMenu = firstMenu;
                }
                break;
            case Constants.UP_KEY:
                System.out.println("selectedMenu =" + selectedMenu);
                selectedMenu--;
                if (selectedMenu < firstMenu) {
                    selectedMenu = lastMenu;
                }
                break;

            case Constants.RIGHT_SOFT_KEY:

                break;
            case Constants.LEFT_SOFT_KEY:

                break;
            case Constants.OK_KEY:


                // platformRequest can throw, for instance when the platform cannot handle the URL;
                // the failure is only logged.
                if (selectedMenu == 0) {
                    try {
                        midlet.platformRequest(addURL);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                } else if (selectedMenu == 1) {
                    midlet.StartLevelScreen();
                } else if (selectedMenu == 2) {
                    // Rows 2 to 4 only change currentState; the next paint and key event then go
                    // to that screen.
                    currentState = DISCLAIMER_STATE;
                } else if (selectedMenu == 3) {
                    currentState = HELP_STATE;
                } else if (selectedMenu == 4) {
                    currentState = ABOUT_STATE;
                } else if (selectedMenu == 5) {
                    // Row 5 replaces this canvas on the display with the WrapperAd screen.
                    wrapperAd.AdsForm(midlet, false);
                    Display.getDisplay(midlet).setCurrent(wrapperAd);
                } else if (selectedMenu == 6) {
                    try {
                        midlet.platformRequest(addURL1);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }

                }


                break;
        }


    }

    /**
     * Keys are dispatched by currentState, and each key ends in a synchronous repaint.
     */
    protected void keyPressed(int keyCode) {
        if (orientationOk) {
            if (currentState == MENU_STATE) {
                keyPresssedMenu(keyCode);
            } else if (currentState == HELP_STATE) {
                helpScreen.handleKey(keyCode);
            } else if (currentState == ABOUT_STATE) {
                aboutScreen.handleKey(keyCode);
            } else if (currentState == DISCLAIMER_STATE) {
                disclaimerScreen.handleKey(keyCode);
            }
            mypaint();
        }

    }

    protected void pointerPressed(int x, int y) {
        if (orientationOk) {

            System.out.println("menu X = " + x + " y = " + y);
            if (currentState == MENU_STATE) {

                // The ad bands use the same boundaries as paint, moved outward by adOffset on
                // small screens.
                if (y < 40 - adOffset) {
                    System.out.println("Top ADS");
                    selectedMenu = 0;
                } else if (y >= canvasHeight - 40 + adOffset) {
                    System.out.println("Bottum ADS");
                    selectedMenu = itemCount + 1;
                } else {
                    // map the touch position to a menu row
                    selectedMenu = 1 + ((y - itemStartY) / (itemHeight + itemSpacing));
                    System.out.println("selectedMenu = " + selectedMenu);

                }
                // A touch on the menu both selects and activates: it replays the OK key through
                // keyPressed, which also repaints.
                keyPressed(Constants.OK_KEY);
            } else if (currentState == HELP_STATE) {
                // In the help and disclaimer states a press is only logged; those screens act on
                // pointerReleased.
                if (y < addImg.getHeight()) {
                    System.out.println("Top ADS");
                } else if (y >= helpScreen.height - addImg.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            } else if (currentState == ABOUT_STATE) {
                // Regions are tested from the top down: the top banner gives 0, the bottom banner
                // 2, and a band one font line plus 5 pixels tall just above the bottom banner
                // gives 1; any other position leaves selected unchanged.
                if (y < addImg.getHeight()) {
                    System.out.println("Top ADS");
                    aboutScreen.selected = 0;
                } else if (y >= aboutScreen.height - addImg.getHeight() + adOffset) {
                    System.out.println("Bottum ADS");
                    aboutScreen.selected = 2;
                } else if (y >= aboutScreen.height - addImg.getHeight() - (aboutScreen.font.getHeight() + 5) + adOffset && y < aboutScreen.height - addImg.getHeight() + adOffset) {
                    System.out.println("HyperLink");
                    aboutScreen.selected = 1;
                }
            } else if (currentState == DISCLAIMER_STATE) {
                if (y < addImg.getHeight()) {
                    System.out.println("Top ADS");
                } else if (y >= disclaimerScreen.height - addImg.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            }
            mypaint();

        }
    }

    protected void pointerReleased(int x, int y) {
        if (orientationOk) {
            // Menu touches are handled on press, so a release does nothing in the menu state; the
            // other screens act on release.
            if (currentState == MENU_STATE) {
            } else if (currentState == HELP_STATE) {
                helpScreen.handlePointer(x, y);
            } else if (currentState == ABOUT_STATE) {
                aboutScreen.handlePointer(x, y);
            } else if (currentState == DISCLAIMER_STATE) {
                disclaimerScreen.handlePointer(x, y);
            }
            mypaint();

        }


    }

    protected void pointerDragged(int x, int y) {

    }

    public void adsReceived(Vector ads) {
        // Both banners take the same image and URL, from elements 0 and 1 of the vector.
        addImg = (Image) ads.elementAt(0);
        addURL = (String) ads.elementAt(1);
        addImg1 = (Image) ads.elementAt(0);
        addURL1 = (String) ads.elementAt(1);

        // fall back to the placeholder banner when no ad image was received
        if (addImg == null) {
            addImg = placeholderAdImg;
            addURL = "https://www.game-studio.example";
        }

        if (addImg1 == null) {
            addImg1 = placeholderAdImg;
            addURL1 = "https://www.game-studio.example";
        }
        mypaint();
    }

    /**
     * Unlike adsReceived, this does not repaint, so the placeholder appears on the next paint.
     */
    public void adsReceivedError(int arg) {
        // on error show the placeholder banner

        try {
            addImg = placeholderAdImg;
            addImg1 = placeholderAdImg;
            addURL = "https://www.game-studio.example";
            addURL1 = "https://www.game-studio.example";

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Draws the about screen and turns keys and touches into actions. It shows title, version and
 * developer rows below the top image, a privacy-policy row above the bottom image, and a back
 * image in the bottom-right corner. A selection index runs over three rows: 0 for the top ad, 1
 * for the privacy policy and 2 for the bottom ad. paint marks the selected row, and OK opens the
 * matching URL through the MIDlet's platformRequest. Layout reads the MenuCanvas statics addImg
 * and adOffset, and the screen hands control back by setting MenuCanvas.currentState to
 * MENU_STATE.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen {

    public MenuCanvas menuCanvas;

    /**
     * Copied once when the object is built, so Constants.CANVAS_HEIGHT and CANVAS_WIDTH must
     * already hold the real canvas size by then.
     */
    int height = Constants.CANVAS_HEIGHT;
    private int width = Constants.CANVAS_WIDTH;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);

    /**
     * Starts on the privacy-policy row (index 1), not on either ad.
     */
    int selected = 1;

    private int firstIndex;
    private int lastIndex;
    /**
     * Index of the last fixed row; the bottom ad row sits just after it, at fixedLast + 1 = 2.
     */
    private int fixedLast = 1;

    /**
     * Flags for the top and bottom ad rows; the constructor turns them into the range that up and
     * down wrap over.
     */
    private boolean visible[] = {true, true};

    public Aboutscreen(MenuCanvas menuCanvas) {
        this.menuCanvas = menuCanvas;
        // With both flags true, firstIndex becomes 0 and lastIndex becomes fixedLast + 1 = 2, so
        // selection cycles 0, 1, 2.
        if (visible[0]) {
            firstIndex = 0;
        } else {
            firstIndex = 1;
        }
        if (visible[1]) {
            lastIndex = fixedLast + 1;
        } else {
            lastIndex = fixedLast;
        }

    }

    final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.setFont(font);
        // Every row is shifted by MenuCanvas.adOffset: text near the top moves up by it, text near the
        // bottom moves down by it.
        g.drawString("Perfect Kiss" , width / 2, MenuCanvas.addImg.getHeight()+5 - MenuCanvas.adOffset, Graphics.HCENTER | Graphics.TOP);
        // Rows are font height + 5 apart; with a 12-pixel font they land 0, 17, 34 and 51 pixels
        // below addImg height + 5.
        g.drawString("Version: 1.0.0", width / 2, MenuCanvas.addImg.getHeight()+5 + 1 * (font.getHeight() + 5) - MenuCanvas.adOffset, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Developed By:", width / 2, MenuCanvas.addImg.getHeight()+5 + 2 * (font.getHeight() + 5) - MenuCanvas.adOffset, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Sample Studio", width / 2, MenuCanvas.addImg.getHeight()+5 + 3 * (font.getHeight() + 5) - MenuCanvas.adOffset, Graphics.HCENTER | Graphics.TOP);

        g.setColor(255, 255, 255);
        // One row height (font height + 5) above the bottom ad band, pushed down by adOffset as
        // the upper rows are pushed up.
        g.drawString("Read Privacy policy", width / 2, height - MenuCanvas.addImg.getHeight() - (font.getHeight()+5)  + MenuCanvas.adOffset , Graphics.HCENTER | Graphics.TOP);

        // The top-left corner is computed so the image's right and bottom edges meet the canvas
        // corner.
        g.drawImage(LoadingCanvas.back, width - LoadingCanvas.back.getWidth(), height - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);

        // Draw Selection Rectangle
        try {
            // Selection 0 draws a 2-pixel yellow bar under the top ad and selection 2 draws one
            // above the bottom ad. Any other selection takes the else branch, which sets no colour
            // and so underlines the privacy text in the white set before it.
            if (MenuCanvas.addImg != null && selected == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, MenuCanvas.addImg.getHeight() - MenuCanvas.adOffset, width, 2);
            }else if (MenuCanvas.addImg1 != null && selected == fixedLast + 1) {
                g.setColor(246, 234, 46);
	   			g.fillRect(0, height-MenuCanvas.addImg.getHeight()-2+MenuCanvas.adOffset, width, 2);
            }else{
                // The underline is centred under the text; with width 240 and a text width of 114,
                // x = 120 - 57 = 63.
                g.fillRect(width / 2 - (font.stringWidth("Read Privacy policy")) / 2, height - MenuCanvas.addImg.getHeight() - 5 + MenuCanvas.adOffset, (font.stringWidth("Read Privacy policy")),  2);
            }
        } catch (Exception e) {
        }
    }


    protected final void handleKey(int key) {
        switch (key) {
            case Constants.DOWN_KEY:
                // Moving down past lastIndex wraps to firstIndex, so 2 goes to 0.
                selected++;
                if (selected > lastIndex) {
                    selected = firstIndex;
                }
                break;
            case Constants.UP_KEY:
                // Moving up below firstIndex wraps to lastIndex, so 0 goes to 2.
                selected--;
                if (selected < firstIndex) {
                    selected = lastIndex;
                }
                break;

            case Constants.OK_KEY:
      			// A failed platformRequest is printed and swallowed, so the screen stays as it is.
      			if (selected == 0) {
      				try {
      					menuCanvas.midlet.platformRequest(MenuCanvas.addURL);
      				} catch (Exception e) {System.out.println("Add");}
            	} else if (selected == 1) {
            	    try {
            	    	menuCanvas.midlet.platformRequest(Constants.HyperLink);
      	       		} catch (Exception e) {System.out.println("Add");}
            	} else if (selected == fixedLast + 1) {
            		try {
                		menuCanvas.midlet.platformRequest(MenuCanvas.addURL1);
            		} catch (Exception e) {System.out.println("Add");}
            	}
                break;

            case Constants.LEFT_SOFT_KEY:
                break;

            case Constants.RIGHT_SOFT_KEY:
               // Setting currentState to MENU_STATE is how this screen gives control back to the menu.
               MenuCanvas.currentState=MenuCanvas.MENU_STATE;
                break;
        }
    }

    /**
     * Maps a touch on the bottom bar, the privacy policy row or the top ad
     * to the OK key, and a touch on the back button to leaving the screen.
     */
    protected final void handlePointer(int TouchX, int TouchY) {
        // Two rectangles cover the bottom ad band: the full width above the back image, and the
        // strip left of the back image down to the bottom edge. Because this test runs first, the
        // back-button test only catches touches inside the back image itself.
        if ((TouchX > (0) && TouchX < (width) && TouchY > (height - MenuCanvas.addImg.getHeight() + MenuCanvas.adOffset) && TouchY < (height - LoadingCanvas.back.getHeight())) || (TouchX > 0 && TouchX < (width - LoadingCanvas.back.getWidth()) && TouchY > (height - MenuCanvas.addImg.getHeight() + MenuCanvas.adOffset) && TouchY < (height))) {
            handleKey(Constants.OK_KEY);
        }else if (TouchY >= height-MenuCanvas.addImg.getHeight()-(font.getHeight()+5) + MenuCanvas.adOffset && TouchY < (height - MenuCanvas.addImg.getHeight() + MenuCanvas.adOffset)) {//privacy policy row
            handleKey(Constants.OK_KEY);
       }else if (TouchX > (0) && TouchX < (width) && TouchY > (0) && TouchY < (MenuCanvas.addImg.getHeight())) {//for add
            handleKey(Constants.OK_KEY);
       }else if (TouchX > (width - LoadingCanvas.back.getWidth()) && TouchY > (height - LoadingCanvas.back.getHeight())) {//for back button
    	   MenuCanvas.currentState=MenuCanvas.MENU_STATE;
       }
    }

   
}

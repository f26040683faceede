/*
 * Draws a fixed disclaimer, wrapped to the canvas width, below the top ad, with a back image in
 * the bottom-right corner and yellow bars at the edges of both ad bands. It has no selection
 * state, so up and down do nothing. OK, or a touch on either ad band, opens MenuCanvas.addURL1
 * through the MIDlet's platformRequest. The right soft key or a touch on the back image sets
 * MenuCanvas.currentState to MENU_STATE, the way control goes back to the menu.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen {

    public MenuCanvas menuCanvas;

    /**
     * Copied from Constants when the object is built, so the canvas size must be set by then.
     */
    int height = Constants.CANVAS_HEIGHT;
    private int width = Constants.CANVAS_WIDTH;
    private String text = "This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    private String[] rows;
    private int y;
    private int rowIndex;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);

    public DisclamerScreen(MenuCanvas menuCanvas) {
        this.menuCanvas = menuCanvas;
    }

    final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.drawImage(LoadingCanvas.back, width - LoadingCanvas.back.getWidth(), height - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
        // The text is wrapped again on every paint, using the same font and width the rows are
        // drawn with.
        rows = HelpScreen.getTextRows(text, font, width);
        y = MenuCanvas.addImg.getHeight()+10 - MenuCanvas.adOffset;
        rowIndex = 0;
        g.setFont(font);
        while (rowIndex < rows.length) {
            // Text starts at x = 2, 10 pixels below the top ad, shifted up by MenuCanvas.adOffset.
            g.drawString(rows[rowIndex], 2, y, 0);
            // Rows are stacked at plain font height, with no extra gap.
            y = y + font.getHeight();
            ++rowIndex;
        }

           // Draw Selection Rectangle
           try {
                   // Both bars are drawn whenever their images are set, since nothing here is ever
                   // selected.
                   if (MenuCanvas.addImg != null) {
                           g.setColor(246, 234, 46);
                           g.fillRect(0, MenuCanvas.addImg.getHeight() - MenuCanvas.adOffset, width, 2);
                   }
	    if (MenuCanvas.addImg1 != null) {
	           g.setColor(246, 234, 46);
	           g.fillRect(0, height-MenuCanvas.addImg.getHeight()-2+MenuCanvas.adOffset, width, 2);
	    }
           } catch (Exception e) {
        }
    }

    protected final void handleKey(int key) {
        switch (key) {
            // Up and down are ignored; the screen offers a single action.
            case Constants.DOWN_KEY:
                   break;
            case Constants.UP_KEY:
                break;

            case Constants.OK_KEY:
            	try {
            		// OK always opens addURL1, whichever area led here.
            		menuCanvas.midlet.platformRequest(MenuCanvas.addURL1);
                } catch (Exception e) {System.out.println("Add");}
                break;

            case Constants.LEFT_SOFT_KEY:
       	
            	break;

            case Constants.RIGHT_SOFT_KEY:
               MenuCanvas.currentState=MenuCanvas.MENU_STATE;
                break;
        }
    }

    /**
     * Maps a touch on the bottom bar or the top ad to the OK key,
     * and a touch on the back button to leaving the screen.
     */
    protected final void handlePointer(int TouchX, int TouchY) {
        // Unlike the about screen, these bounds leave out adOffset. The test is split in two so
        // the back image area is not part of the band.
        if ((TouchX > (0) && TouchX < (width) && TouchY > (height - MenuCanvas.addImg.getHeight()) && TouchY < (height - LoadingCanvas.back.getHeight())) || (TouchX > 0 && TouchX < (width - LoadingCanvas.back.getWidth()) && TouchY > (height - MenuCanvas.addImg.getHeight()) && TouchY < (height))) {
            handleKey(Constants.OK_KEY);
        }else if (TouchX > (0) && TouchX < (width) && TouchY > (0) && TouchY < (MenuCanvas.addImg.getHeight())) {//for add
            handleKey(Constants.OK_KEY);
       }else if (TouchX > (width - LoadingCanvas.back.getWidth()) && TouchY > (height - LoadingCanvas.back.getHeight())) {//for back button
    	   MenuCanvas.currentState=MenuCanvas.MENU_STATE;
       }
    }
}

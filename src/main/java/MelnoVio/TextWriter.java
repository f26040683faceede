package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text as one row of fixed character cells in the small font.
 */
public class TextWriter {

    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * The row is centred on x with its top at y; each character is centred in its cell, in the
     * current colour.
     */
    public void paint(Graphics g, String text, int x, int y, int charWidth, int charHeight) {
        g.setFont(font);
        // The row is length times charWidth wide; for example, 4 characters of 10 start at x - 20.
        // Empty text draws nothing.
        int cellX = x - text.length() * charWidth / 2;
        for (int i = 0; i < text.length(); i++) {
            // If the font is taller than charHeight, the offset goes negative and the character
            // starts above y.
            g.drawChar(text.charAt(i), cellX + charWidth / 2, y + (charHeight - font.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
            cellX += charWidth;
        }
    }
}

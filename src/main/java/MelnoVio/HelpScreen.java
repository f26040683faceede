/*
 * Shows a help page. Each paint wraps a fixed text into rows that fit the canvas width and draws
 * them below the top banner, then draws the back image at the bottom right and yellow strips along
 * the two banners. handleKey holds both actions: OK opens MenuCanvas.addURL1 through the midlet's
 * platformRequest, and the right soft key sets MenuCanvas.currentState to MENU_STATE.
 * handlePointer maps taps onto these same two actions.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen {

	/**
	 * Each "!" marks a row break for getTextRows, which recognises it only as the first character
	 * after a space.
	 */
	private String text="How to use application : "+"!" +
			"1. Launch application by clicking the app ico n." +
			" ! 2. Select Start Game to begi n. !" +
			" 3. Touch screen/ Press Ok to kiss.";

	private String[] textRows;
	private Font font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	private int y;
	int height = Constants.CANVAS_HEIGHT;
	private int width = Constants.CANVAS_WIDTH;
	public MenuCanvas menuCanvas;
	private int row;

	public HelpScreen(MenuCanvas menuCanvas){
		this.menuCanvas = menuCanvas;
	}

	final void paint(Graphics g)
	{

		g.setColor(255, 255, 255);


		textRows = getTextRows(text, font, width);

		// MenuCanvas.addImg must already be loaded, because its height is read here outside the
		// try block.
		y = MenuCanvas.addImg.getHeight() +10;
		row = 0;
		g.setFont(font);
		while (row < textRows.length) {
			g.drawString(textRows[row], 2, y, 0);
			y += font.getHeight();
			row++;
		}
		g.drawImage(LoadingCanvas.back, width-LoadingCanvas.back.getWidth(), height-LoadingCanvas.back.getHeight(), Graphics.TOP|Graphics.LEFT);
		
			try{
				if(MenuCanvas.addImg!=null)
				{
					g.setColor(246,234,46);
					// MenuCanvas.adOffset moves the top strip up and the bottom strip down by the same
					// amount.
					g.fillRect(0, MenuCanvas.addImg.getHeight()-MenuCanvas.adOffset, width, 2);
				}
				if(MenuCanvas.addImg1!=null)
				{
					g.setColor(246,234,46);
					g.fillRect(0, height-MenuCanvas.addImg1.getHeight()-2+MenuCanvas.adOffset, width, 2);
				}

			}catch(Exception e){}

	}

	protected final void handleKey(int key){
		switch(key){
		case Constants.OK_KEY:
			try{
				menuCanvas.midlet.platformRequest(MenuCanvas.addURL1);
			}catch(Exception e){System.out.println("Add");}
			break;
		case Constants.LEFT_SOFT_KEY:

			break;
		case Constants.RIGHT_SOFT_KEY:
			MenuCanvas.currentState=MenuCanvas.MENU_STATE;
			break;
		case Constants.DOWN_KEY:
			break;
		case Constants.UP_KEY:
			break;

		}

	}
	protected  final void handlePointer(int x, int y) {
		// Together the two tests cover the bottom band of addImg height except the back image
		// rectangle, and a tap there acts like OK.
		if((x>0 && x<width && y>(height - MenuCanvas.addImg.getHeight()) && y<(height - LoadingCanvas.back.getHeight())) || 
				(x>0 && x<(width - LoadingCanvas.back.getWidth()) && y>(height - MenuCanvas.addImg.getHeight()) && y<height)
				) {

			handleKey(Constants.OK_KEY);
		} else if(x>0 && x<width && y>0 && y<(MenuCanvas.addImg.getHeight())) {
			handleKey(Constants.OK_KEY);
		}else if(x>(width - LoadingCanvas.back.getWidth()) && y>(height - LoadingCanvas.back.getHeight())) {
			MenuCanvas.currentState=MenuCanvas.MENU_STATE;
		}

		
	}

	/**
	 * Splits the text at spaces and fills rows greedily, measuring each word with font.stringWidth
	 * and adding one space width between words. A row closes when the next word would pass width,
	 * and that word starts the next row. A row also closes when a word is followed by " !", and
	 * then the word ends that row. A word wider than width still gets a row, since an empty row is
	 * never closed.
	 */
	public static String[] getTextRows(String text,Font font,int width){
		String nextChr="";
		String delim = "!";
		Vector vect = new Vector();

		StringBuffer sb = new StringBuffer();

		int start = 0;
		int end = 0;
		if((end=text.indexOf(' '))==-1) end=text.length();

		int cur=0;
		int space=font.stringWidth(" ");
		while(end!=-1){
			String lex=text.substring(start, end);
			// nextChr is taken from the text only while end is at least 3 characters from the end;
			// nearer the end it is cleared, so a marker seen earlier is not taken again.
			if(end<(text.length()-3))
				nextChr=text.substring(end+1,end+2);
			else
				nextChr="";
			int lexWidth = font.stringWidth(lex);
			cur+=lexWidth;
			if(sb.length()>0) cur+=space;

			if((sb.length()>0&&cur>width) || delim.equalsIgnoreCase(nextChr)){
				if(delim.equalsIgnoreCase(nextChr))
					sb.append(lex);				
				vect.addElement(sb.toString());
				sb.setLength(0);
				if(!delim.equalsIgnoreCase(nextChr))
					sb.append(lex);
				// The new row starts at the width of the word carried over, or empty after a marker.
				cur=delim.equalsIgnoreCase(nextChr) ? 0 : lexWidth;
			}   else{
				if(sb.length()>0) sb.append(' ');
				sb.append(lex);
			}

			// After a marker, start skips the "!", so it is never output; a space after the marker
			// yields an empty word that adds nothing.
			if(end==text.length()) break;
			if(delim.equalsIgnoreCase(nextChr))
				start=end+2;
			else
				start=end+1;
			if((end=text.indexOf(' ',start))==-1) 
				end=text.length();
		}
		// Flushes the last row; an empty text gives no rows.
		if(sb.length()>0)
			vect.addElement(sb.toString());
		String[] rows = new String[vect.size()];
		vect.copyInto(rows);
		return rows;
	}

}

/*
 * Help canvas that shows three help pages from one three-frame sprite strip, with a title sprite
 * whose frame follows the page, Skip and Next buttons and two ad banners taken from MenuCanvas.
 * The constructor scales the images once and also fills the static Background that GameCanvas
 * draws behind its result screen. start must run before the canvas is shown: it resets page and
 * selection, places the images and begins a repaint timer. Touch and keys select among four items:
 * 0 top banner, 1 Skip, 2 Next and 3 bottom banner. Skip, or Next on the last page, stops the
 * timer and hands over to the game.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class HelpDisplay extends Canvas 
{
	private ApplicationMidlet midlet;
	private Image helpImage, skipImage,nextImage,titleImage;
	private Sprite helpSprite,titleSprite;
	/**
	 * selectedItem ranges 0 to lastItem and marks which item is highlighted and acted on by the OK
	 * key.
	 */
	private int screenH, screenW, colCount = 3, rowCount = 1,skipY,nextY,tempW,tempH,helpX,helpY,selectedItem=1,
			startFrame,pageIndex,nextX,AdsHeightAdjustment,titleX,titleFrame=0,titleY,lastItem;
	
	public static Image Background; 
	private Timer timer=null;
	private int tick;
	
	public HelpDisplay(ApplicationMidlet midlet) {
		setFullScreenMode(true);
		this.midlet=midlet;
		screenH = getHeight();
		screenW = getWidth();
		// On screens shorter than 240 px the banners are pulled 15 px toward the screen edges.
		if(screenH<240){
			AdsHeightAdjustment=15;
		}else{
			AdsHeightAdjustment=0;
		}
		
		// Widths are trimmed to a multiple of colCount before tripling, e.g. screenW 240 gives
		// 105, so the strip is 315 wide with 105 px pages.
		tempW =(int)( screenW * 0.4375);
		tempH = (int) (screenH * .4166666666666667);
		
		if (tempW % colCount != 0)
			tempW -= tempW % colCount;
		if (tempH % rowCount != 0)
			tempH -= tempH % rowCount;
		tempW *= colCount;
		tempH *= rowCount;
		try {

			helpImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/help.png"), tempW, tempH);
			skipImage =LoadingCanvas.scaleImage(Image.createImage("/res/item/skip.png"), (int) (screenW *0.1875), (int)(screenH*0.125));
			nextImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/next.png"), (int) (screenW*0.1875), (int)(screenH *0.125));
			Background =LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenW, screenH);
		
		} catch (IOException e) {
			System.out.println("Exception in help= " + e);
		}
		helpSprite = new Sprite(helpImage, tempW / colCount, tempH / rowCount);

	
		// Same sizing for the title strip: screenW 240 gives 30, so each title frame is 30 px wide
		// in a 90 px strip.
		tempW = (int) (screenW * 0.125);
		tempH = (int) (screenH * .125);
		
		if (tempW % colCount != 0)
			tempW -= tempW % colCount;
		if (tempH % rowCount != 0)
			tempH -= tempH % rowCount;
		tempW *= colCount;
		try {

			titleImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/title.png"), tempW, tempH);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		titleSprite = new Sprite(titleImage, tempW / colCount, tempH);
		
	}
	
	final void start() {
		
		selectedItem=1;
		pageIndex=0;
		startFrame=0;
		
		// Skip and Next sit just above the bottom banner, Skip at the left edge and Next flush
		// with the right edge.
		skipY=nextY=screenH-50+AdsHeightAdjustment-skipImage.getHeight();
		nextX=screenW-nextImage.getWidth();
		
		helpX=screenW/2-helpSprite.getWidth()/2;
		// The help page is placed using GameCanvas's own height adjustment, so midlet.gameCanvas
		// must already exist when start runs.
		helpY=50-midlet.gameCanvas.AdsHeightAdjustment+titleSprite.getHeight();
		titleX=screenW/2-titleSprite.getWidth()/2;
		titleY=50-AdsHeightAdjustment;
		titleFrame=0;
		// Repaints begin after 10 ms and repeat every 70 ms; skipping or finishing the help
		// cancels them.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new HelpRepaintTask(this), 10, 70);
		}
		tick=0;
		// lastItem is set only here, so key wrap-around relies on start having run.
		lastItem=3;
	}

	protected void paint(Graphics g) {
		
		
		g.drawImage(Background,0, 0,Graphics.LEFT | Graphics.TOP);
		
		try {
			// The selected item gets a green highlight drawn before the images, so it shows as a
			// border or strip around them.
			if (selectedItem == 0) {
				g.setColor(0, 255, 0);
				g.fillRect(0, 50- AdsHeightAdjustment, MenuCanvas.addImg.getWidth(), 2);
			}
			if (selectedItem == 3) {
				g.setColor(0, 255, 0);
				g.fillRect(0,screenH - 50 - 2 + AdsHeightAdjustment, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
			}

			if (selectedItem == 1) {
				g.setColor(0, 255, 0);
				g.fillRect(0 - 2,skipY - 2, skipImage.getWidth() + 4,skipImage.getHeight() + 4);

			}
			if (selectedItem == 2) {
				g.setColor(0, 255, 0);
				g.fillRect(nextX - 2, nextY - 2,nextImage.getWidth() + 4, nextImage.getHeight() + 4);

			}
			g.drawImage(MenuCanvas.addImg, 0,50-AdsHeightAdjustment,Graphics.LEFT |Graphics.BOTTOM);
			g.drawImage(MenuCanvas.addImg1, 0,screenH - 50+AdsHeightAdjustment, Graphics.LEFT | Graphics.TOP);
		} catch (Exception e) {

		}
		
		
		g.drawImage(skipImage,0,skipY,Graphics.LEFT | Graphics.TOP);
		g.drawImage(nextImage,nextX,nextY,Graphics.LEFT | Graphics.TOP);
		
	
		titleSprite.setFrame(titleFrame);
		titleSprite.setPosition(titleX, titleY);
		titleSprite.paint(g);
		
	
		// The page index picks the help frame, 0 to 2.
		helpSprite.setFrame(pageIndex);
		helpSprite.setPosition(helpX, helpY);
		helpSprite.paint(g);
		
	}
	
	protected void pointerPressed(int x, int y) {
	
		// Hit tests run in order, bottom banner, top banner, then Skip and Next by x range before
		// y range; a touch inside Skip's x range but outside its y range does nothing.
		if((y>screenH - 50 + AdsHeightAdjustment)&&x>0){
			selectedItem = 3;
			try {
				midlet.platformRequest(MenuCanvas.addURL);
			} catch (Exception e) {
		
			}
			return;
		}else if((y>0&&y<50-AdsHeightAdjustment)){
			selectedItem=0;
			try {
				midlet.platformRequest(MenuCanvas.addURL);
			} catch (Exception e) {
			
			}
			return;
		}else if(x>0&&x<0+skipImage.getWidth()){
			if(y>skipY&&y<skipY+skipImage.getHeight()){
				selectedItem=1;
				stopTimer();
				midlet.showGame();
			}
		}else if(x>nextX &&x<nextX+nextImage.getWidth()){
			if(y>nextY&&y<nextY+nextImage.getHeight()){
				selectedItem=2;
				// The first two Next taps turn the page and title; a third opens the game.
				if(pageIndex<2){
					pageIndex++;
					titleFrame++;
					
				}else if(pageIndex>=2){
					stopTimer();
					midlet.showGame();
				}
				
			}
		}
	}
	
	protected void pointerReleased(int x, int y) {
	
	}
	
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	protected void keyPressed(int keycode) {
		
		keyPressMenu(keycode);
	}

	protected void keyReleased(int keyCode) {
		
	}
	/**
	 * Selection wraps, so moving up from 0 goes to lastItem and moving down from lastItem goes
	 * back to 0.
	 */
	private void moveUp() {
		selectedItem--;
		if (selectedItem < 0) {
			selectedItem = lastItem;
		}
	}

	private void moveDown() {
		selectedItem++;
		if (selectedItem > lastItem) {
			selectedItem = 0;
		}
	}
	public void keyPressMenu(int keyCode) {
		// Keys are ignored while the orientation differs from the one GameCanvas was built for.
		if (GameCanvas.Screen_Size) {

			switch (keyCode) {
			case Constants.UP_KEY:
			case Constants.LEFT_KEY:
				moveUp();
				return;
			case Constants.DOWN_KEY:
			case Constants.RIGHT_KEY:
				moveDown();
				return;
			case Constants.OK_KEY:
				// If opening the banner link throws, control falls through to the final return, so
				// the key press has no further effect.
				if (selectedItem == 0) {
					try {
						midlet.platformRequest(MenuCanvas.addURL);
						return;
					} catch (Exception e) {
					}
				}else if(selectedItem==1){
					// Skip cancels the repaint timer, as finishing through next does.
					stopTimer();
					midlet.showGame();
					return;
				}else if(selectedItem==2){
					if(pageIndex<2){
						pageIndex++;
						titleFrame++;
					}else if(pageIndex>=2){
						stopTimer();
						midlet.showGame();
					}
				}else if (selectedItem == 3) {
					try {
						midlet.platformRequest(MenuCanvas.addURL);
						return;
					} catch (Exception e) {
					}
				} 

				return;
			

			}
		}

	}
	

	
}

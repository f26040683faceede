/*
 * Presents a full-screen level picker. The constructor records the screen size, scales the level
 * sprite sheet and calls setInitial. setInitial resets the selection, starts one repaint timer,
 * loads the saved level and kiss totals through rms_counter and picks the frame shown by each of
 * three tiles. Selection runs 0 to 4: 0 and 4 are the top and bottom banners and 1 to 3 are the
 * tiles. Keys move the selection with wrap-around, while pointerPressed hit-tests the same
 * regions. Opening a tile sets levelDisplay and calls midlet.showHelp, but only once level has
 * reached that tile.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LevelClass extends Canvas 
{
	private ApplicationMidlet midlet;
	public  static Image levellock1;
	public static Sprite LevelLock1;
	public static int ScreenW,ScreenH;
	public static boolean fullscreenads=false;
	public static int TotalKisses;
	public static int level;
	public static int frame1,frame2,frame3;
	public static int LevelX,gap,LevelY;
	public static boolean bool_level_up = false;
	public int counter1=0;
	public static int levelDisplay;
	private int selected,topOffset,offset,maxIndex;
	private Timer timer;
	 private int itemWidth,itemHeight;
	   private int columns=6;
	   private int rows=1;

	public LevelClass(ApplicationMidlet midlet) 
	{

		setFullScreenMode(true);
		this.midlet = midlet;

		ScreenW = getWidth();
		ScreenH = getHeight();
		
		// On screens shorter than 240 pixels the banners move by MenuCanvas.adOffset. drawAdd and
		// pointerPressed use topOffset for both drawing and hit tests.
		if(ScreenH < 240)
		topOffset = MenuCanvas.adOffset;
		else
			topOffset = 0;
		
		// loadImages must run before setInitial, which reads levellock1's height for LevelY.
		loadImages();	

		setInitial();
	}

	public void setInitial()
	{

		bool_level_up = false;
		counter1=0;
		fullscreenads=false;
		this.selected = 1;
		
// The timer is created only once, so calling setInitial again starts no second LevelRepaintTask.
if(this.timer == null)
{
			this.timer = new Timer();
			this.timer.schedule(new LevelRepaintTask(this), 10,70);
}
		this.offset = 0;
		 this.maxIndex=4;
		 frame1=1;
		 frame2=2;
		 frame3=4;
		 // setScore must run before the frame choice below, which reads level. Level 1 shows
		 // frames 1, 2, 4, level 2 shows 1, 3, 4, and level 3 or more shows 1, 3, 5.
		 setScore();
		 setKissScore();
		 if(level>=2)
				frame2=3;
		 if(level>2)
			  frame3=5;

		// Tiles sit one gap apart, starting one gap from the left; with ScreenW 240 and 30-pixel
		// frames, gap is 34 and the tiles start at x 34, 98 and 162.
		LevelX= gap= ScreenW/7;
		LevelY = (ScreenH/2) - (levellock1.getHeight()/2);
	}

	public void loadImages()
	{
		// The sheet holds six frames side by side. On a 240 by 320 screen one frame is 30 by 53,
		// so the sheet is scaled to 180 by 53.
		itemWidth = (int)(ScreenW *(0.125));
		itemHeight = (int)(ScreenH *(0.166666));
    	if(itemWidth % columns !=0)
    	{
    		itemWidth -= itemWidth % columns;
    	}
    	if(itemHeight % rows !=0)
    	{
    		itemHeight -= itemHeight % rows;
    	}
   	 itemWidth = itemWidth * columns;
   	 itemHeight = itemHeight * rows;
		try 
		{
			levellock1=LoadingCanvas.scaleImage(Image.createImage("/res/item/Level.png"), itemWidth, itemHeight);
			
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		LevelLock1= new Sprite(levellock1,levellock1.getWidth()/columns,levellock1.getHeight());


	}

	public void paint(Graphics g) {
		draw(g);
	}

	protected void keyPressed(int kCode) {
		
		
		keyPressMenu(kCode);
	}

	protected void keyReleased(int keyCode) {
		
	}

	

	private void moveUp(){
		this.selected--;
		if(this.selected < 0)
			this.selected = this.maxIndex;
	}

	private void moveDown(){
		this.selected++;
		if(this.selected > this.maxIndex)
			this.selected = 0;
	}



	

	public void keyPressMenu(int keyCode) 
	{ 
		
		// Keys are ignored unless GameCanvas.Screen_Size is set.
		if(GameCanvas.Screen_Size){
		switch (keyCode) 
		{

		case Constants.UP_KEY:
			moveUp();
			break;
		case Constants.LEFT_KEY:
			moveUp();
			break;
		case Constants.DOWN_KEY:
			moveDown();

			break;
		case Constants.RIGHT_KEY:
			moveDown();
			break;
		case Constants.OK_KEY:
		
			// Indices 0 and 4 both open MenuCanvas.addURL, and a tile that level has not reached
			// does nothing.
			if(this.selected==0){
				try{
					midlet.platformRequest(MenuCanvas.addURL);
				}catch(Exception e){}
			}
			else if(this.selected==1 && level>0){
				levelDisplay=1;
				midlet.showHelp();
			}
			else if(this.selected == 2 && level>=2){
				levelDisplay=2;
				midlet.showHelp();
			}
			else if(this.selected == 3 && level>=3){
				levelDisplay=3;
				midlet.showHelp();
			}
		else if(this.selected==4){
				try{
					midlet.platformRequest(MenuCanvas.addURL);
				}catch(Exception e){}
			}
			
			
			break;}}

	}


	public void draw(Graphics g) {

		g.drawImage(HelpDisplay.Background,0,0,Graphics.TOP | Graphics.LEFT);

		drawAdd(g);

			LevelLock1.setFrame(frame1);
			LevelLock1.setPosition(LevelX, LevelY);
			LevelLock1.paint(g);
			System.out.println("Vlaue of height "+LevelLock1.getWidth());
			LevelLock1.setFrame(frame2);
			LevelLock1.setPosition(LevelX+LevelLock1.getWidth()+gap, LevelY);
			LevelLock1.paint(g);
			
			LevelLock1.setFrame(frame3);
			LevelLock1.setPosition(LevelX + (2 * LevelLock1.getWidth()) + (2 * gap), LevelY);
			LevelLock1.paint(g);

	}

	public void drawAdd(Graphics g){
		try{
			
				if(selected==0)
				{
					
					g.setColor(0, 255, 0);
					// The top banner is anchored by its bottom edge at 50 - topOffset, so this
					// 2-pixel strip sits just below it.
					g.fillRect(0, 50- topOffset,MenuCanvas.addImg.getWidth(),2);
					
				}
				if(selected==4)
				{
					
					g.setColor(0, 255, 0);
					// The bottom banner drawn afterwards at ScreenH - 50 + topOffset covers this
					// rectangle except a 2-pixel band just above it.
					g.fillRect(0, ScreenH - 50 - 2+ topOffset,MenuCanvas.addImg1.getWidth(),MenuCanvas.addImg1.getHeight());
				}
				if(this.selected == 1){
					g.setColor(0, 255, 0);
					// Tile highlights are 2 pixels larger on each side and are drawn before the
					// tiles, so only a border stays visible.
					g.fillRect(LevelX-2, LevelY-2,LevelLock1.getWidth()+4,LevelLock1.getHeight()+4);
					
				}
				if(this.selected == 2){
					g.setColor(0, 255, 0);
					g.fillRect(LevelX+LevelLock1.getWidth()+gap-2, LevelY-2,LevelLock1.getWidth()+4,LevelLock1.getHeight()+4);
				}
				if(this.selected == 3){
					g.setColor(0, 255, 0);
					g.fillRect(LevelX + (2 * LevelLock1.getWidth()) + (2 * gap)-2, LevelY-2,LevelLock1.getWidth()+4,LevelLock1.getHeight()+4);
				}
			g.drawImage(MenuCanvas.addImg, 0, 50 - topOffset, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(MenuCanvas.addImg1, 0, ScreenH - 50 + topOffset, Graphics.TOP | Graphics.LEFT);
				
		}catch(Exception e){}

	}


	public void pointerPressed(int x, int y) 
	{

		// Tile bounds repeat the positions used in draw, with the vertical range centred on
		// ScreenH/2 like LevelY.
		if(x>LevelX && x<LevelX+LevelLock1.getWidth() &&
				y>(ScreenH/2)-(LevelLock1.getHeight()/2) && y<(ScreenH/2)-(LevelLock1.getHeight()/2)+LevelLock1.getHeight() && level >0)
		{
			levelDisplay=1;
			midlet.showHelp();

		}

		if(x>LevelX+LevelLock1.getWidth()+gap && x<(LevelX + 2 * LevelLock1.getWidth() + gap) &&
				y>(ScreenH/2)-(LevelLock1.getHeight()/2) && y<(ScreenH/2)+(LevelLock1.getHeight()/2) && level >= 2)
		{
			levelDisplay=2;
			midlet.showHelp();

		}

		if(x > (LevelX + (2 * LevelLock1.getWidth()) + (2 * gap)) && x<(LevelX + (3 * LevelLock1.getWidth()) + (2 * gap)) &&
				y>(ScreenH/2)-(LevelLock1.getHeight()/2) && y<(ScreenH/2)-(LevelLock1.getHeight()/2)+(LevelLock1.getHeight()) && level >= 3)
		{
			levelDisplay=3;
			midlet.showHelp();

		}

			// Banner bands match drawAdd: above 50 - topOffset and below ScreenH - 50 + topOffset;
			// a tap there also moves the selection.
			if(x>0 && x<ScreenW && y>0 && y<50 - topOffset){
				selected=0;
				try{
					midlet.platformRequest(MenuCanvas.addURL);
				}catch(Exception e){}
			}
			if(x>0 && x<ScreenW && y>(ScreenH - 50 + topOffset) && y<ScreenH){
				selected=4;
				try{
					midlet.platformRequest(MenuCanvas.addURL);
				}catch(Exception e){}
			}
	}

	public void setScore(){

		// An empty stored value sets level to 1 and saves it, while a value that fails to parse
		// leaves level unchanged.
		String level1=rms_counter.Get("level");
		System.out.println("valueofvalueof"+level1.length());
		if(level1.length()==0)
		{
			level=1;
			rms_counter.Set("level",level+"");
			System.out.println("level111111111 = "+level);
		}
		else
			try{	
			level=Integer.parseInt(level1);

			}catch(NumberFormatException nfe){		}
		System.out.println("level = "+level);

	}
	
	public void setKissScore(){

		// Same scheme for the kiss total, defaulting to 0.
		String KISS=rms_counter.Get("Kiss");
		System.out.println("valueofvalueof"+KISS.length());
		if(KISS.length()==0)
		{
			TotalKisses=0;
			rms_counter.Set("Kiss", TotalKisses+"");
			System.out.println("Kiss = "+TotalKisses);
		}
		else
			try{	
			TotalKisses=Integer.parseInt(KISS);

			}catch(NumberFormatException nfe){		}
		System.out.println("level = "+level);

	}
	/**
	 * Saves the current level, which setScore reads back on the next setInitial.
	 */
	public static void score() 
	{
		
		try	
		{
			rms_counter.Set("level", level+"");
	

		}
		catch(NumberFormatException nfe){		}


	}
	public static void scoreKiss() 
	{
		
		try	
		{
			rms_counter.Set("Kiss", TotalKisses+"");
	

		}
		catch(NumberFormatException nfe){		}


	}

	
}

/*
 * Full-screen game canvas that routes painting, touches and keys to one of three screens chosen by
 * the static CurrentScreen: play (Gscreen), result (RScreen) or full-screen ad (FsaScreen). The
 * constructor scales its images to the screen and builds the map, watcher, snoozer, result and ad
 * helpers. SetIninitalValues must run before each round to reset state and start the helper timers
 * plus a repaint timer. During play, paint layers the map, the birds for the current level, the
 * banner and the centred overlays. ShowMenu stops all those timers. While the public static
 * Screen_Size is false, painting shows an orientation message and input is ignored; HelpDisplay
 * reads the same flag.
 */
package MelnoVio;

import GameObjects.BirdWatcher;
import GameObjects.DrawMaps;
import GameObjects.SnoozingBirds;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas {

	public int screenH, screenW, AdsHeightAdjustment;
	public static boolean Screen_Size = false, Counter_Boolean = false,	beginGame = false, adds = false,ready = true,boom_Flag = false,keyDown=false;
	public int selectedMenu, MaxMenuItem;
	public ApplicationMidlet appMidlet;
	public static int CurrentScreen = 1,SwipeX,SwipeY;
	public Image Background,back,pause, Running_Background, SoundOn, SoundOff, Counter,LevelChange;
	private Sprite counterSprite;
	public int selectedMenuMaxValue, selectedMenuMinValue;
	/**
	 * Screen ids compared against CurrentScreen in paint and in every input handler.
	 */
	public static int Gscreen = 1, FsaScreen = 2,RScreen=3;
	private FullScreenAd fullScreenAd;
	private boolean[] menuEnabled = {false, true};
	private Image readyImage,gameOverImage;
	public int TempX, Tempy, MaxCol_man = 3, MaxRow_man = 1,TempscreenW,TempscreeenH;
	public int MaxBalls = 5,IndexBall=0,MAXscore,score,counter=0;
	public Font GameScreenFont = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public boolean gameOver = false, SoundState = false;
	public DrawMaps drawMaps;
	int spriteFrame = 0;
	private ResultScreen resultScreen;
	public BirdWatcher Bird;
	public SnoozingBirds snooz;
	private Timer timer= null;
	
	/**
	 * The flag turns false only when both width and height differ from the sizes read at
	 * construction, and true only when both match; if one dimension alone changes, it keeps its
	 * previous value.
	 */
	protected void sizeChanged(int w, int h) {
		if (w != screenW && h != screenH) {
			Screen_Size = false;
		} else if (w == screenW && h == screenH) {
			Screen_Size = true;
		}
	}

	public GameCanvas(ApplicationMidlet appMidlet) {
		setFullScreenMode(true);
		this.appMidlet = appMidlet;

		Screen_Size = true;
		screenH = getHeight();
		screenW = getWidth();
		// On screens shorter than 240 px, fixed-height images shrink by 10 px and the bottom
		// banner is drawn 10 px lower.
		if (screenH < 240) {
			AdsHeightAdjustment = 10;
		} else {
			AdsHeightAdjustment = 0;
		}
		// Keeps the shorter side as TempscreenW and the longer as TempscreeenH, whatever the
		// current orientation.
		if (screenW < screenH){
			TempscreenW=screenW;
			TempscreeenH=screenH;
		}else{
			TempscreenW=screenH;
			TempscreeenH=screenW;
		}
		drawMaps = new DrawMaps(this);
		fullScreenAd = new FullScreenAd(appMidlet);
		
		try {
			// If any load throws, the catch only prints it, so this and all later images in the
			// block stay null.
			back = LoadingCanvas.scaleImage(Image.createImage("/res/back.png"), (int)(0.20833333333333337*screenW), 40 - AdsHeightAdjustment);
					readyImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/ready.png"),  (int )(screenW * 0.625),(int )(screenH*0.41));
					LevelChange = LoadingCanvas.scaleImage(Image.createImage("/res/item/Mission.png"),  (int )(screenW * 0.625),(int )(screenH*0.41));
					pause = LoadingCanvas.scaleImage(Image.createImage("/res/item/pause.png"), screenW, (int )(screenH*0.3125));
					gameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameover.png"), (int )(screenW*0.625),(int )(screenH*0.41));
					SoundOn = LoadingCanvas.scaleImage(Image.createImage("/res/item/ON.png"), (int )(screenW*0.16666666666666663) , 30 - AdsHeightAdjustment);
					SoundOff = LoadingCanvas.scaleImage(Image.createImage("/res/item/OFF.png"), (int )(screenW*0.16666666666666663), 30-AdsHeightAdjustment);
					
					// counter strip: MaxCol_man frames side by side, each a multiple-aligned square
					TempX =(int)( screenW * 0.4);
					// Each frame is squared to a width that divides evenly by MaxCol_man before
					// the strip is widened, e.g. screenW 176 gives 70, trimmed to 69, strip 207
					// wide with 69 px frames.
					Tempy =(int) (screenW * 0.4);
					if (TempX % MaxCol_man != 0)
						TempX -= TempX % MaxCol_man;
					if (Tempy % MaxRow_man != 0)
						Tempy -= Tempy % MaxRow_man;
					TempX *= MaxCol_man;
					Counter =LoadingCanvas.scaleImage(Image.createImage("/res/item/Counter.png"), TempX,Tempy);
		} catch (Exception e) {
			System.out.println("Exception= " + e);
		}
	
		// The frame width is the strip width divided back by MaxCol_man, so each of the three
		// frames is TempX/3 by Tempy.
		counterSprite = new Sprite(Counter,TempX/MaxCol_man, Tempy);
		fullScreenAd.LoadImages(screenW, screenH);
		resultScreen =new ResultScreen(this);
		Bird=new BirdWatcher(this);
		snooz=new SnoozingBirds(this);
		

	}

	public void SetIninitalValues() {
		drawMaps.Value();
		resultScreen.layout();
		// Level 1 uses only the watcher, level 2 only the snoozer, and level 3 both.
		if(LevelClass.levelDisplay==1||LevelClass.levelDisplay==3){
			System.out.println("Hello Watchert");
			Bird.Value();
			Bird.startTimer();
		}
		if(LevelClass.levelDisplay>=2){
			System.out.println("Hello Snooz");
			snooz.Value();
			snooz.startTimer();
		}
		// Any repaint timer from an earlier round is cancelled before the new one is made.
		stopTimer();
		selectedMenu = 1;
		MaxMenuItem = 1;
		CurrentScreen = Gscreen;
		IndexBall=0;
		MaxBalls = 5;
		drawMaps.Value();
		adds = false;
		beginGame = false;
		score = 0;
		// With menuEnabled as {false, true}, the selectable range becomes 1 to 2, and 2 is the
		// value drawAddBanner highlights.
		if (menuEnabled[0]) {
			selectedMenuMinValue = 0;
		} else {
			selectedMenuMinValue = 1;
		}
		if (menuEnabled[1]) {
			selectedMenuMaxValue = MaxMenuItem + 1;
		} else {
			selectedMenuMaxValue = MaxMenuItem;
		}
		// The first run waits 100 ms, then the canvas is repainted every 50 ms until stopTimer
		// runs.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RepaintTask(this), 100, 50);
		}
		drawMaps.startTimer();
		counter=0;
		ready=true;
		gameOver=false;
		// Frame 2 is the last of the three counter frames.
		spriteFrame=2;
	}




	protected void hideNotify() {
		super.hideNotify();
		adds = false;

	}

	protected void showNotify() {
		super.showNotify();
		

	}
	public void paint(Graphics g) {
		if(Screen_Size) {
			if(CurrentScreen==Gscreen){
				drawMaps.DrawMap(g);
				if(LevelClass.levelDisplay==1||LevelClass.levelDisplay==3)
					Bird.Draw(g);
				if(LevelClass.levelDisplay>=2)
					snooz.Draw(g);
				drawAddBanner(g);
				// Overlays are drawn in order after the map: counter, ready, pause, game over,
				// then the back button in the bottom-right corner, which stays on top.
				if(Counter_Boolean){
					counterSprite.setFrame(spriteFrame);
					counterSprite.setPosition(screenW/2-counterSprite.getWidth()/2, screenH/2-counterSprite.getHeight()/2);
					counterSprite.paint(g);
				}
				if(ready)
					g.drawImage(readyImage, screenW/2,screenH /2, Graphics.HCENTER | Graphics.VCENTER);
				// The pause image shows only when neither the ready image, the ad flag nor the
				// counter is active.
				if(!ready &&!adds&&!Counter_Boolean)
					g.drawImage(pause, screenW/2, screenH/2, Graphics.HCENTER | Graphics.VCENTER);
				if(gameOver)
					g.drawImage(gameOverImage, screenW/2,screenH /2, Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(back, screenW - back.getWidth(), screenH - back.getHeight(), Graphics.TOP | Graphics.LEFT);
			}else if(CurrentScreen==RScreen){
				g.drawImage(HelpDisplay.Background, 0, 0, Graphics.TOP | Graphics.LEFT);
				// load the stored high score and replace it when this score reaches it
				String  s;
				// An empty stored value counts as no high score; an unparsable one leaves MAXscore
				// as it was.
				if((s=rms_counter.Get("HighScore")).length()==0){
					MAXscore=0;
				}else{
					try{
						MAXscore=Integer.parseInt(s);
					}catch(NumberFormatException e){
						
					}
				}
				// A score that equals or beats the stored best is written back, e.g. stored "120"
				// and score 150 saves "150".
				if ((MAXscore <= score) || (MAXscore == 0)) {
					MAXscore =score;
					rms_counter.Set("HighScore", "" + MAXscore);
				}
				resultScreen.paint(g);

			}else if(CurrentScreen==FsaScreen){
				drawAddBanner(g);
				fullScreenAd.DrawFullScreenAd(g);
			}
		}else{
			// Orientation message, drawn centred in white while the screen size differs from the
			// one the canvas was built for.
			int MidleX=getWidth()/2;
			g.setColor(0xffffff);
			g.drawString("screen orientation change", MidleX, 55, Graphics.HCENTER | Graphics.TOP);
			g.drawString("is not supported", MidleX, 75, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Please switch back to", MidleX, 95, Graphics.HCENTER | Graphics.TOP);
			g.drawString("previous screen orientation", MidleX, 115, Graphics.HCENTER | Graphics.TOP);
		}
	}

	protected void pointerDragged(int x, int y) {

	}
	/**
	 * Presses are handed to the helper of the current screen: map selection in play, and the
	 * release handler of the result or ad screen.
	 */
	protected void pointerPressed(int x, int y) {
		if(Screen_Size){
			if(CurrentScreen==Gscreen){
				drawMaps.calculateSelectionitem(x, y);
			}else if(CurrentScreen==RScreen){
				resultScreen.pointerReleased(x, y);
			}else if(CurrentScreen==FsaScreen){
			fullScreenAd.pointerReleased(x, y);
		}
		}

	}

	protected void keyPressed(int keycode) {
		if(Screen_Size){
			if(CurrentScreen==Gscreen){
				drawMaps.keyPressMenu(keycode);
			}else if(CurrentScreen==RScreen){
				resultScreen.keyPressMenu(keycode);
			}else if(CurrentScreen==FsaScreen){
				fullScreenAd.keyPressed(keycode);
			}
		}
	}
	
	/**
	 * Releasing a key during play ends the kiss action and puts the kiss sprite back on
	 * FrameSequence2; pointerReleased does the same for touches.
	 */
	protected void keyReleased(int keyCode) {
		if(Screen_Size){
			if(CurrentScreen==Gscreen){
				keyDown=false;
				drawMaps.Kiss=false;
				drawMaps.BirdKissSprite.setFrameSequence(drawMaps.FrameSequence2);
		
			}
		}
	}
	/**
	 * Any exception, such as a missing banner image, is swallowed so the rest of the frame still
	 * draws.
	 */
	private void drawAddBanner(Graphics g) {
		try {
			if (selectedMenu == MaxMenuItem + 1) {
				g.setColor(0, 255, 0);
				g.fillRect(0, screenH - 50 - 2 + AdsHeightAdjustment,MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
				System.out.println("Helllo down seletion");
			}
			g.drawImage(MenuCanvas.addImg1, 0, screenH - 50 + AdsHeightAdjustment,
					Graphics.LEFT | Graphics.TOP);

		} catch (Exception e) {

		}
	}
	/**
	 * serviceRepaints blocks until the queued repaint has been painted, so callers get a
	 * synchronous redraw.
	 */
	public void mypaint(){
		repaint();
		serviceRepaints();	
	}
	/**
	 * Scores the round and switches to the menu before stopping the map, bird and repaint timers.
	 */
	public void ShowMenu(){
		LevelClass.scoreKiss();
		appMidlet.showMenu();
		drawMaps.stopTimer();
		Bird.stopTimer();
		snooz.stopTimer();
		stopTimer();
	}
	/**
	 * Setting the field to null lets the next SetIninitalValues schedule a fresh timer, since a
	 * cancelled Timer cannot be reused.
	 */
	public void stopTimer(){
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
	}
	protected void pointerReleased(int x, int y) {
		if(Screen_Size){
			if(CurrentScreen==Gscreen){
			drawMaps.Kiss=false;
			drawMaps.BirdKissSprite.setFrameSequence(drawMaps.FrameSequence2);
			}
		}
	}
}

/*
 * Shows a full-screen splash. The constructor stores the starting size in Constants.CANVAS_WIDTH
 * and CANVAS_HEIGHT, which HelpScreen reads for its layout. It also loads and scales the images
 * and schedules a LoadingRepaintTask every 500 ms. Each paint advances step, first filling a
 * progress bar, then showing the main image, then stopping the timer and calling midlet.showMenu.
 * While sizeChanged reports a size other than the starting one, paint shows a message instead.
 * scaleImage is a static bilinear scaler that the other screens also use.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas{

	private TextWriter textWriter;
	private Timer timer;
	private Image logo;
	private static Image mainImage;
	private int initialHeight, sizeHeight;
	private int initialWidth, sizeWidth;
	
	private int barOffsetX = 50;
	private int barWidth = 0;
	private int step = 0;
	private int barBottom = 80;
	private int barStep = 4;
	private int urlOffset =70;

	private ApplicationMidlet midlet;
	private boolean sizeSupported = false;
	public static Image back;

	private int sameSizeCount = 0;
	private int changedSizeCount = 0;
	/**
	 * A size equal to the starting one sets sizeSupported again, and since step does not advance
	 * meanwhile, the sequence resumes where it stopped.
	 */
	protected void sizeChanged(int w, int h)
	{
		sizeHeight = h;
		sizeWidth = w;


    	if(initialHeight == sizeHeight && initialWidth == sizeWidth)
    	{

    		sameSizeCount++;
    		System.out.println("Hellloooooooooooooooooooooooiiiii===="+sameSizeCount);
    		sizeSupported = true;

    	}
    	else
    	{

    		changedSizeCount++;
    		System.out.println("Helllooooooooooooooooooooooojjjj===="+initialHeight+"hellliii"+initialWidth);
    		sizeSupported = false;
    		repaint();
    	}


	}
	public LoadingCanvas(ApplicationMidlet midlet)
	{
		setFullScreenMode(true);
		sizeSupported = true;
		initialHeight = getHeight();
		initialWidth = getWidth();
		Constants.CANVAS_HEIGHT = initialHeight;
		Constants.CANVAS_WIDTH = initialWidth;
		Constants.CANVAS_HEIGHT = getHeight();
		Constants.CANVAS_WIDTH = getWidth();
		
		textWriter = new TextWriter();
		this.midlet = midlet;

		try
		{
			System.out.println("before loading");
			// Sizes follow the starting screen: on 240 by 320 the logo becomes 200 by 46 and back
			// 50 by 24.
			this.logo = scaleImage(Image.createImage("/res/logo.png"),(int)(initialWidth * (0.8333333333333334)),
					(int)(initialHeight * (0.14375)));
			System.out.println("before loading2");
			mainImage = Image.createImage("/res/main.png");

			back=LoadingCanvas.scaleImage(Image.createImage("/res/back.png"), (int)(initialWidth * (0.20833333333333337)), 
					(int)(initialHeight * (0.075)));
			Image bg = Image.createImage("/res/background.png");
			Image cellImg1 = Image.createImage("/res/add.png");
			scaleImage(cellImg1,initialWidth,50);
			
		}
		catch (Exception e)
		{}
		

		if(this.timer == null)
		{
			this.timer = new Timer();
			this.timer.schedule(new LoadingRepaintTask(this), 10,500);
		}
	}



	public void darwNoSupport(Graphics g)
	{

	}
	public void paint(Graphics g)
	{

		g.setColor(255, 255, 255);
		g.fillRect(0, 0, initialWidth, initialHeight);

		if(sizeSupported)
			{
			g.drawImage(logo, initialWidth / 2, initialHeight/2 - 2 * logo.getHeight(), Graphics.TOP | Graphics.HCENTER);

			g.setColor(255, 0, 0);
			// barWidth reaches at most 20, so the fill grows to 100 pixels, the width of the
			// outline drawn next.
			g.fillRect(initialWidth / 2 -barOffsetX, initialHeight - barBottom, barWidth * 5, 5);

			g.setColor(0, 0, 0);
			g.drawRect(initialWidth / 2 -barOffsetX, initialHeight - barBottom, 100, 5);
			g.setColor(255, 0, 0);
			textWriter.paint(g, "www.studio.example", this.initialWidth / 2, this.initialHeight - this.urlOffset, 5, 6);

			// Each repaint is one step. Steps 0 to 5 grow the bar, 6 to 10 show the main image and
			// 11 stops the timer and moves on through midlet.showMenu().
			if(step < 6)
			{
				// During steps 0 to 4 barWidth rises 4, 8, 12, 16, 20, giving fills of 20 to 100
				// pixels.
				if(barWidth < 20)
				{
					barWidth += barStep;
				}

			}

			else if (step > 5 &&  step <=10 && sizeSupported)
			{

				// The main image is rescaled to full screen on each of these paints.
				g.drawImage(scaleImage(mainImage,initialWidth,initialHeight), initialWidth / 2, initialHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			}
			
				else if(step == 11 && step >6){
					if(sizeSupported)
						if(timer != null)
						{
							timer.cancel();
							timer = null;
						}
						else
							repaint();
					
					// showMenu is reached at step 11; step keeps counting afterwards, but no
					// branch matches it.
					midlet.showMenu();
				}
			
			step++;
		}
		else if(!sizeSupported)
		{
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, sizeWidth, sizeHeight);

			g.drawImage(logo, sizeWidth / 2,sizeHeight/2 - 2 * logo.getHeight(), Graphics.TOP | Graphics.HCENTER);

			g.setColor(0, 0, 0);
			g.drawString("SIZE NOT SUPORTED.", sizeWidth / 2,sizeHeight/2, Graphics.TOP | Graphics.HCENTER);
		}
		
		
	}

	/**
	 * Scales in fixed point, with source positions kept in sixteenths of a pixel. Pixels are read
	 * once with getRGB, and the result is built by createRGBImage with alpha.
	 */
	public static Image scaleImage(Image srcImg, int width, int height)
    {
        int srcPixels[] = new int[srcImg.getHeight() * srcImg.getWidth()];
        srcImg.getRGB(srcPixels, 0, srcImg.getWidth(), 0, 0, srcImg.getWidth(), srcImg.getHeight());
        int destPixels[] = new int[width * height];

        // source sample positions in 1/16 pixel units, taken at pixel centres
        int srcWidth = srcImg.getWidth();
        int xPos[] = new int[width];
        int maxX = (srcWidth - 1) << 4;
        for(int xOut = 0; xOut < width; xOut++)
        {
            // Maps the centre of output pixel xOut to the source, less half a pixel. Scaling 4
            // pixels to 2, xOut 0 gives 32/2 - 8 = 8, halfway between source pixels 0 and 1, and
            // xOut 1 gives 40, between 2 and 3.
            xPos[xOut] = (((xOut << 1) + 1) * srcWidth << 3) / width - 8;
            // Clamping to 0 and maxX keeps both neighbours inside the image; at maxX the fraction
            // is 0.
            if(xPos[xOut] < 0)
                xPos[xOut] = 0;
            else if(xPos[xOut] > maxX)
                xPos[xOut] = maxX;
        }
        int srcHeight = srcImg.getHeight();
        int yPos[] = new int[height];
        int maxY = (srcHeight - 1) << 4;
        for(int yOut = 0; yOut < height; yOut++)
        {
            yPos[yOut] = (((yOut << 1) + 1) * srcHeight << 3) / height - 8;
            if(yPos[yOut] < 0)
                yPos[yOut] = 0;
            else if(yPos[yOut] > maxY)
                yPos[yOut] = maxY;
        }

        int xIdx[] = new int[2];
        int yIdx[] = new int[2];
        int xWeight[] = new int[2];
        int yWeight[] = new int[2];
        for(int yOut = 0; yOut < height; yOut++)
        {
            yIdx[0] = yPos[yOut] >>> 4;
            yWeight[1] = yPos[yOut] & 0xf;
            yWeight[0] = 16 - yWeight[1];
            // With a zero fraction the second neighbour reuses the first index, so no read goes
            // past the last row.
            yIdx[1] = yWeight[1] == 0 ? yIdx[0] : yIdx[0] + 1;
            for(int xOut = 0; xOut < width; xOut++)
            {
                xIdx[0] = xPos[xOut] >>> 4;
                xWeight[1] = xPos[xOut] & 0xf;
                xWeight[0] = 16 - xWeight[1];
                xIdx[1] = xWeight[1] == 0 ? xIdx[0] : xIdx[0] + 1;
                int weightSum = 0;
                int alphaSum = 0;
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                // bilinear blend of the four neighbours, weighted by alpha
                for(int yPId = 0; yPId < 2; yPId++)
                {
                    for(int xPId = 0; xPId < 2; xPId++)
                    {
                        if(yWeight[yPId] != 0 && xWeight[xPId] != 0)
                        {
                            // The products of the 0 to 16 weights add up to 256.
                            int dist = xWeight[xPId] * yWeight[yPId];
                            weightSum += dist;
                            int pix = srcPixels[xIdx[xPId] + yIdx[yPId] * srcImg.getWidth()];
                            int alpha = pix >>> 24;
                            // Colour is weighted by alpha too, so transparent neighbours add no
                            // colour; channel sums stay below 2^24.
                            if(alpha != 0)
                            {
                                int weighted = alpha * dist;
                                alphaSum += weighted;
                                int red = pix >>> 16 & 0xff;
                                int gr = pix >>> 8 & 0xff;
                                int bl = pix & 0xff;
                                r += weighted * red;
                                g += weighted * gr;
                                b += weighted * bl;
                            }
                        }
                    }
                }
                // If all neighbours are fully transparent, the pixel stays 0.
                if(alphaSum > 0)
                {
                    // Alpha is the weighted mean: neighbours of alpha 255 and 0 at weight 128 each
                    // give 127.
                    a = alphaSum / weightSum;
                    r /= alphaSum;
                    g /= alphaSum;
                    b /= alphaSum;
                }
                destPixels[xOut + yOut * width] = a << 24 | r << 16 | g << 8 | b;
            }
        }
        
        return Image.createRGBImage(destPixels, width, height, true);
    }

	protected void pointerPressed(int x,int y)
	{
		

	}
	protected void keyPressed(int keyCode)
	{
		

	}

	/**
	 * serviceRepaints makes the requested paint run before this returns.
	 */
	public void mypaint()
	{
		repaint();
		serviceRepaints();
	}

}

/*
 * Runs every 50 ms on the map's timer and drives scoring, the meter and game over during play,
 * then the pause after a level-up. In play, the kissing sprite steps every 10 ticks, and a kiss is
 * counted each time the kissing sequence returns to index 0. The meter shrinks while kissing and
 * grows otherwise. While bool_level_up is set, the task waits 50 ticks, about 2.5 s, then clears
 * the flag and changes screen.
 */
package GameObjects;

import MelnoVio.FullScreenAd;
import MelnoVio.GameCanvas;
import MelnoVio.LevelClass;

import java.util.TimerTask;

final class DrawMapsTask extends TimerTask {
    private int frameTicks = 0;
    private int levelUpTicks = 0;

    private DrawMaps maps;

    public DrawMapsTask(DrawMaps _drawMap) {
        this.maps = _drawMap;
    }

    public final void run() {

        if (!GameCanvas.ready && !LevelClass.bool_level_up) {
            // Game Screen code
            if (GameCanvas.CurrentScreen == GameCanvas.Gscreen && GameCanvas.beginGame && GameCanvas.adds && !maps.gameCanvas.gameOver) {

                ++frameTicks;
                if (frameTicks == 10) {
                    maps.BirdKissSprite.nextFrame();

                    frameTicks = 0;
                    // Index 0 comes round every third step, so at one step per 10 ticks a kiss is
                    // counted about every 1.5 s.
                    if ((maps.BirdKissSprite.getFrame() == 0) && maps.Kiss) {
                        LevelClass.TotalKisses++;
                        ++maps.kiss;
                    }
                    if (maps.Kiss) {
                        maps.Kisser_Sprite.nextFrame();
                    }

                }

                if(maps.Kiss) {
                    if (maps.Meter > 1) {
                        --maps.Meter;
                    }
                } else if(!maps.Kiss) {
                        // Idle play fills the meter one pixel per tick; once it reaches the line
                        // width, e.g. 108 px after 107 ticks, the game is over.
                        if(maps.Meter < maps.lineImage.getWidth()) {
                            ++maps.Meter;
                        } else {
                            maps.gameCanvas.gameOver = true;
                            maps.over = true;
                        }
                }


                // Kissing ends the game while Bird shows frame 5, or while snooz shows frame 2 or
                // 5, or frame 7 when it is not dozing.
                if (maps.Kiss && ((maps.gameCanvas.Bird.frameNumber == 5) || (maps.gameCanvas.snooz.frameNumber == 2) || (maps.gameCanvas.snooz.frameNumber == 5 || ((maps.gameCanvas.snooz.frameNumber == 7) && !maps.gameCanvas.snooz.snoozing)))) {
                    maps.gameCanvas.gameOver = true;
                    maps.over = true;

                }

            }

        } else if (LevelClass.bool_level_up) {

            ++levelUpTicks;

            if (levelUpTicks == 50) {
                levelUpTicks = 0;

                LevelClass.bool_level_up = false;
                //change the screen to level up avisement
                if (FullScreenAd.addImg != null) {
                    GameCanvas.CurrentScreen = GameCanvas.FsaScreen;
                } else {
                    GameCanvas.CurrentScreen = GameCanvas.RScreen;
                }
            }
        }
    }
}

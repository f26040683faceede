/*
 * Runs every 50 ms on the watcher's timer and, only while play is active, no level-up shows and
 * the game is not over, either walks the watcher or plays its pause animation. Walking adds 2 px
 * per tick and cycles frames 0 to 2, and passing the screen width calls Value() to restart from
 * the left. Reaching a pause column stops the walk and adds one to number.
 */
package GameObjects;

import MelnoVio.GameCanvas;
import MelnoVio.LevelClass;

import java.util.TimerTask;

final class BirdWatcherTask extends TimerTask {

    private int frameTicks = 0;
    private BirdWatcher watcher;

    BirdWatcherTask(BirdWatcher _watcher) {
        this.watcher = _watcher;
    }

    public final void run() {

        if (!LevelClass.bool_level_up) {
            //Game Screen code
            if (GameCanvas.CurrentScreen == GameCanvas.Gscreen && GameCanvas.beginGame && GameCanvas.adds && !watcher.gameCanvas.gameOver) {

                if ((watcher.BirdX == watcher.position[0]) || (watcher.BirdX == watcher.position[1]) && watcher.moving) {
                    watcher.moving = false;
                    ++watcher.number;
                }

                if (watcher.moving) {
                    watcher.BirdX += 2;
                    if (watcher.BirdX > watcher.ScreenW) {
                        watcher.Value();
                    }
                    if (watcher.frameNumber < 2) {
                        ++watcher.frameNumber;
                    } else {
                        watcher.frameNumber = 0;
                    }
                }

                if (!watcher.moving) {

                    // While paused, frames step once every 10 ticks up to 5, e.g. from frame 2
                    // through 3, 4 and 5 back to 0 takes 40 ticks, about 2 s.
                    if (++frameTicks == 10) {
                        frameTicks = 0;
                        if (watcher.frameNumber < 5) {
                            ++watcher.frameNumber;
                        } else {
                            watcher.frameNumber = 0;

                            // The one-pixel nudge moves BirdX off the pause column; otherwise the
                            // next tick would match it again and stop at once.
                            ++watcher.BirdX;
                            watcher.moving = true;
                        }
                    }
                }
            }
        }
    }
}

/*
 * Animates the bird from level 2 on, only while play is active, no level-up shows and the game is
 * not over. Awake, it steps one frame every 12 ticks, about 0.6 s, through three phases: 0, 1, 2,
 * then 3, 4, 5, then 3, 6, 7, and back to 0. Each landing on frame 0 or 3 starts a doze. During a
 * doze the frame holds, the overlay advances every 5 ticks, and after Snoozer ticks the doze ends
 * with a new random length.
 */
package GameObjects;

import MelnoVio.GameCanvas;
import MelnoVio.LevelClass;

import java.util.TimerTask;

final class SnoozingBirdsTask extends TimerTask {
    private int frameTicks = 0;
    private int zTicks = 0;
    private int snoozeTicks = 0;

    private SnoozingBirds birds;

    SnoozingBirdsTask(SnoozingBirds _snoozingBirds) {
        this.birds = _snoozingBirds;
    }

    public final void run() {

        if (!LevelClass.bool_level_up) {
            //Game screen code
            if ((LevelClass.level >= 2) && (GameCanvas.CurrentScreen == GameCanvas.Gscreen) && GameCanvas.beginGame && GameCanvas.adds && !birds.gameCanvas.gameOver) {

                if (!birds.snoozing) {
                    ++frameTicks;
                    if (frameTicks == 12) {
                        //change the frame of sleeping bird;
                        frameTicks = 0;
                        System.out.println("Session2" + birds.Snoozing1Sprite.getFrame());
                        if (birds.phase1 && !birds.phase2 && !birds.phase3) {
                            if (birds.frameNumber < 2) {
                                ++birds.frameNumber;
                            } else if (birds.frameNumber >= 2) {
                                // Reaching frame 2 jumps to 3 and hands over to phase 2; the 3
                                // also triggers a doze below.
                                birds.phase1 = false;
                                birds.phase2 = true;
                                birds.phase3 = false;
                                birds.frameNumber = 3;
                            }
                        } else if (!birds.phase1 && birds.phase2 && !birds.phase3) {
                            if (birds.frameNumber < 5) {
                                ++birds.frameNumber;
                            } else if (birds.frameNumber >= 5) {
                                birds.phase1 = false;
                                birds.phase2 = false;
                                birds.phase3 = true;
                                // Entering phase 3 restarts at frame 3, so phase 3 plays 3, 6, 7
                                // before phase 1 restarts at 0.
                                birds.frameNumber = 3;
                            }

                        } else if (!birds.phase1 && !birds.phase2 && birds.phase3) {
                            if (birds.frameNumber == 5) {
                                birds.frameNumber = 3;
                            } else if (birds.frameNumber == 3) {
                                birds.frameNumber = 6;
                            } else if (birds.frameNumber == 6) {
                                birds.frameNumber = 7;
                            } else if (birds.frameNumber == 7) {
                                birds.phase1 = true;
                                birds.phase2 = false;
                                birds.phase3 = false;
                                birds.frameNumber = 0;
                            }
                        }
                    }
                    // Stepping onto frame 0 or 3 starts a doze, which pauses the frame stepping above.
                    if (frameTicks == 0 && (birds.frameNumber == 0 || birds.frameNumber == 3)) {
                        birds.snoozing = true;
                    }
                } else if (birds.snoozing) {
                    ++zTicks;
                    if (zTicks == 5) {
                        zTicks = 0;
                        birds.Snooz_Sprite.nextFrame();
                    }
                    // The counter is compared after incrementing, so a Snoozer of 15 gives a
                    // 15-tick doze, about 0.75 s. The new length applies to the next doze.
                    if (++snoozeTicks == birds.Snoozer) {
                        snoozeTicks = 0;
                        birds.Snoozer = SnoozingBirds.randam(10, 30);
                        birds.snoozing = false;
                    }
                }
            }
        }
    }
}

/*
 * Each timer tick calls repaint on the level screen it was given; that one reference is its only
 * state.
 */
package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the level screen.
 */
final class LevelRepaintTask extends TimerTask {

    private LevelClass levelScreen;

    LevelRepaintTask(LevelClass _levelScreen) {
        this.levelScreen = _levelScreen;
    }

    public final void run() {
        levelScreen.repaint();
    }
}

package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the level screen.
 */
final class b extends TimerTask {

    private LevelClass levelScreen;

    b(LevelClass _levelScreen) {
        this.levelScreen = _levelScreen;
    }

    public final void run() {
        levelScreen.repaint();
    }
}

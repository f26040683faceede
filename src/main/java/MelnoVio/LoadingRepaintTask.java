package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the loading screen; its paints count the steps that lead to the menu.
 */
final class LoadingRepaintTask extends TimerTask {

    private LoadingCanvas canvas;

    LoadingRepaintTask(LoadingCanvas _canvas) {
        this.canvas = _canvas;
    }

    public final void run() {
        // Calls mypaint on every tick, so each tick counts one loading step.
        canvas.mypaint();
    }
}

package MelnoVio;

import java.util.TimerTask;

/**
 * Runs every 50 ms: shows Ready for 2 s, then the counter from frame 2 down to 0, one frame a
 * second, then lets the round begin; 2 s after game over it moves to the result screen.
 */
final class RepaintTask extends TimerTask {

    private GameCanvas game;

    RepaintTask(GameCanvas _game) {
        this.game = _game;
    }

    public final void run() {
        if (GameCanvas.ready) {
            // At 50 ms a tick, 40 ticks are the 2 s of Ready; the counter restarts at 0 for the
            // countdown.
            if (++game.counter == 40) {
                game.counter = 0;
                GameCanvas.ready = false;
                GameCanvas.Counter_Boolean = true;
            }
        } else if (GameCanvas.Counter_Boolean) {
            if (++game.counter == 20) {
                game.counter = 0;
                // spriteFrame runs 2, 1, 0, and frame 0 also stays a full 20 ticks before the
                // round begins.
                if (game.spriteFrame > 0) {
                    --game.spriteFrame;
                } else {
                    GameCanvas.Counter_Boolean = false;
                    GameCanvas.beginGame = true;
                }
            }
        } else if (game.gameOver) {
            if (++game.counter == 40) {
                game.counter = 0;
                GameCanvas.CurrentScreen = GameCanvas.RScreen;
            }
        }
        game.mypaint();
    }
}

package MelnoVio;

import java.util.TimerTask;

/**
 * Animates the menu: the kiss sprite and the bird sprite step one frame each run.
 */
final class MenuAnimationTask extends TimerTask {

    private MenuCanvas menu;

    MenuAnimationTask(MenuCanvas _menu) {
        this.menu = _menu;
    }

    public final void run() {
        menu.kissSprite.nextFrame();
        // The bird's frame sequences have three entries.
        MenuCanvas.kissFrame = (MenuCanvas.kissFrame + 1) % 3;
        // Paints after both steps, so one tick shows the new kiss and bird frames together.
        menu.mypaint();
    }
}

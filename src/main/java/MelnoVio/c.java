package MelnoVio;

import java.util.TimerTask;

/**
 * Animates the menu: the kiss sprite and the bird sprite step one frame each run.
 */
final class c extends TimerTask {

    private MenuCanvas menu;

    c(MenuCanvas _menu) {
        this.menu = _menu;
    }

    public final void run() {
        menu.kissSprite.nextFrame();
        // The bird's frame sequences have three entries.
        MenuCanvas.kissFrame = (MenuCanvas.kissFrame + 1) % 3;
        menu.mypaint();
    }
}

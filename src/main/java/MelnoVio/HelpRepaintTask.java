/*
 * Each tick of its timer calls repaint on the help display it was built with, and does nothing
 * else.
 */
package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the picture help.
 */
final class HelpRepaintTask extends TimerTask {

    private HelpDisplay help;

    HelpRepaintTask(HelpDisplay _help) {
        this.help = _help;
    }

    public final void run() {
        help.repaint();
    }
}

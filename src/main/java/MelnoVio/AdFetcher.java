package MelnoVio;

/**
 * Asks for a full-screen ad at once and then every 10 s, so both ad slots fill again after an ad
 * was shown.
 */
final class AdFetcher implements Runnable {

    private FullScreenAd fullScreenAd;

    AdFetcher(FullScreenAd _fullScreenAd) {
        this.fullScreenAd = _fullScreenAd;
    }

    public final void run() {
        while (true) {
            fullScreenAd.getAd();
            try {
                Thread.sleep(10000);
            } catch (InterruptedException ie) {
                // An interrupt is the only way out of this loop; it ends the thread rather than
                // skipping one wait.
                return;
            }
        }
    }
}

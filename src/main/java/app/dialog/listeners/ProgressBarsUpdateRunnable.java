/*
 * Runnable that animates four vertical progress bars to fixed values, each through
 * FileDownloader.animateProgress. Bars and values are captured at construction as pairs, bar N
 * with progress N. It can therefore be posted and run later with the values given when it was
 * built.
 */
package app.dialog.listeners;

import ai.altp.phu.view.VerticalProgressBar;

public final class ProgressBarsUpdateRunnable implements Runnable {
    public final VerticalProgressBar progressBar1;
    public final VerticalProgressBar progressBar2;
    public final VerticalProgressBar progressBar3;
    public final VerticalProgressBar progressBar4;

    public final int progress1;
    public final int progress2;
    public final int progress3;
    public final int progress4;

    public ProgressBarsUpdateRunnable(VerticalProgressBar progressBar1, int progress1, VerticalProgressBar progressBar2, int progress2, VerticalProgressBar progressBar3, int progress3, VerticalProgressBar progressBar4, int progress4) {
        this.progressBar1 = progressBar1;
        this.progress1 = progress1;
        this.progressBar2 = progressBar2;
        this.progress2 = progress2;
        this.progressBar3 = progressBar3;
        this.progress3 = progress3;
        this.progressBar4 = progressBar4;
        this.progress4 = progress4;
    }

    @Override
    public void run() {
        // The bars are started in order 1 to 4, with no wait between them.
        FileDownloader.animateProgress(progressBar1, progress1);
        FileDownloader.animateProgress(progressBar2, progress2);
        FileDownloader.animateProgress(progressBar3, progress3);
        FileDownloader.animateProgress(progressBar4, progress4);
    }
}

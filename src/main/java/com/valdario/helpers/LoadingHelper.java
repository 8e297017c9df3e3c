/*
 * Shows a timed loading overlay. The constructor starts a countdown that moves the progress bar
 * forward every tick while the container absorbs clicks, but only when both views are non-null.
 * When the timer finishes, or when hideLoading is called first, the bar is filled and the
 * container's click listener is removed before it is hidden.
 */
package com.valdario.helpers;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingHelper {
    public ProgressBar progressBar;
    RelativeLayout loadingContainerR;
    CountDownTimer loadingTimer;
    /**
     * Elapsed milliseconds, grown by loadingTick on each tick.
     */
    int pStatus = 0;
    int loadingDuration = 3000;
    int loadingTick = 20;

    public LoadingHelper(RelativeLayout loadingContainerR, ProgressBar progressBar) {
        this.loadingContainerR = loadingContainerR;
        this.progressBar = progressBar;
        if (this.progressBar != null && loadingContainerR!=null) {
            // The max equals the duration in milliseconds, so progress tracks elapsed time: 1500
            // ms gives a half-full bar.
            this.progressBar.setMax(loadingDuration);
            // Swallow clicks so they don't reach the views beneath the loading overlay
            loadingContainerR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            loadingTimer = new CountDownTimer(loadingDuration, loadingTick) {
                @Override
                public void onTick(long millisUntilFinished) {
                    pStatus += loadingTick;
                    // Keeps progress from going past the bar's max of 3000.
                    if (pStatus <= loadingDuration && LoadingHelper.this.progressBar!=null) {
                        LoadingHelper.this.progressBar.setProgress(pStatus);
                    }
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            }.start();
        }
    }

    /**
     * Can run before the timer ends and cancels it; each step checks for null because the
     * constructor accepts null views.
     */
    public void hideLoading() {
        if(loadingTimer!=null)
            loadingTimer.cancel();
        if(progressBar!=null)
            progressBar.setProgress(loadingDuration);
        if(loadingContainerR!=null) {
            // Drops the click catcher so the hidden container no longer consumes clicks.
            loadingContainerR.setOnClickListener(null);
            loadingContainerR.setVisibility(View.GONE);
        }
    }
}

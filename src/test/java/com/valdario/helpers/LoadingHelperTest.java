/*
 * Checks LoadingHelper's timing on Robolectric's paused main looper. A helper given both views
 * makes the container clickable, fills the bar over about three seconds, then hides the container
 * and drops its listener; hideLoading does all of that at once, and a null view on either side
 * starts nothing. Time moves only through idle, so each assertion reads the state at an exact
 * clock point.
 */
package com.valdario.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingHelperTest {

    private RelativeLayout container;
    private ProgressBar bar;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        container = new RelativeLayout(app);
        // The horizontal style is needed because the default bar is indeterminate and ignores
        // setProgress, so its progress would stay 0.
        bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        container.addView(bar);
    }

    @Test
    public void loadingFillsTheBarOverThreeSecondsThenHidesTheContainer() {
        // The helper's work starts in the constructor, so the instance need not be kept.
        new LoadingHelper(container, bar);
        assertTrue(container.hasOnClickListeners());

        idle(1000);
        int oneSecond = bar.getProgress();
        idle(1000);
        // After 1 s and 2 s the progress has risen but is still below max, which shows the fill is
        // gradual and spans past 2 s.
        assertTrue(oneSecond > 0 && bar.getProgress() > oneSecond && bar.getProgress() < bar.getMax());
        assertEquals(View.VISIBLE, container.getVisibility());

        // 1000 + 1000 + 1100 ms puts the clock at 3100 ms, 100 ms past the three-second mark, so
        // the last step has surely run.
        idle(1100);
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(container.hasOnClickListeners());
    }

    @Test
    public void hideLoadingEndsTheLoadingAtOnce() {
        LoadingHelper loading = new LoadingHelper(container, bar);
        idle(500);
        loading.hideLoading();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(container.hasOnClickListeners());
        assertEquals(bar.getMax(), bar.getProgress());
    }

    @Test
    public void missingViewStartsNothing() {
        LoadingHelper noBar = new LoadingHelper(container, null);
        LoadingHelper noContainer = new LoadingHelper(null, bar);
        // 3100 ms is the span the full fill needed in the first test, so any timer these helpers
        // had started would have finished by now.
        idle(3100);
        assertEquals(0, bar.getProgress());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertFalse(container.hasOnClickListeners());

        // Neither helper started loading; these calls pass only if hideLoading returns normally in
        // that state.
        noBar.hideLoading();
        noContainer.hideLoading();
    }

    private static void idle(long millis) {
        // Runs every task due within the given span and advances the looper's clock by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

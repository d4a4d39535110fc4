package com.dranolin.phonekeeper.runnable;

import android.os.Handler;
import android.view.View;

/**
 * Drives a repeating two-ring pulse. Each run animates both views outward, then reposts itself
 * every 1600 ms until cancel() is called.
 */
public class RippleRunnable implements Runnable {
    private View viewAnimation1, viewAnimation2;
    private boolean isActive;
    private float size;
    private Handler handler;

    public RippleRunnable() {
        isActive = false;
        // Default end scale. A value of 1.7 grows each ring to 170% of its size before it fades
        // out.
        size = 1.7f;
        handler = new Handler();
    }

    public void setView(View viewAnimation1, View viewAnimation2) {
        this.viewAnimation1 = viewAnimation1;
        this.viewAnimation2 = viewAnimation2;
    }

    public void setSize(float size) {
        this.size = size;
    }

    /**
     * setView must have been called first, because the views are used here directly.
     */
    public void cancel() {
        isActive = false;
        handler.removeCallbacks(this);
        viewAnimation1.setVisibility(View.GONE);
        viewAnimation2.setVisibility(View.GONE);
    }

    public boolean isActive() {
        return isActive;
    }

    @Override
    public void run() {
        isActive = true;
        viewAnimation2.setVisibility(View.VISIBLE);
        viewAnimation1.setVisibility(View.VISIBLE);

        // The outer ring takes 1000 ms and the inner one 550 ms, so both finish well inside the
        // 1600 ms repeat period.
        viewAnimation1.animate()
                .scaleX(size)
                .scaleY(size)
                .alpha(0)
                .setDuration(1000)
                .withEndAction(() -> {
                    // Reset to the starting state so the next run begins again from scale 1 at 0.6
                    // alpha.
                    viewAnimation1.setScaleX(1);
                    viewAnimation1.setScaleY(1);
                    viewAnimation1.setAlpha(0.6f);
                    viewAnimation1.setVisibility(View.INVISIBLE);
                });

        viewAnimation2.animate()
                .scaleX(size)
                .scaleY(size)
                .alpha(0)
                .setDuration(550)
                .withEndAction(() -> {
                    viewAnimation2.setScaleX(1);
                    viewAnimation2.setScaleY(1);
                    viewAnimation2.setAlpha(0.6f);
                    viewAnimation2.setVisibility(View.INVISIBLE);
                });

        handler.postDelayed(this, 1600);
    }

    /**
     * The first pulse starts 350 ms after this call, and later ones follow every 1600 ms.
     */
    public void startAnimation() {
        viewAnimation2.setVisibility(View.VISIBLE);
        viewAnimation1.setVisibility(View.VISIBLE);
        handler.postDelayed(this, 350);
    }
}

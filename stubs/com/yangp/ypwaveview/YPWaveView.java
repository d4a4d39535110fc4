// Stand-in for com.yangp.ypwaveview.YPWaveView (YPWaveView view library): a circle filled from the bottom to `progress` percent, the water edge drawn as two sine waves (behind and front colour) that move while the animation runs.
package com.yangp.ypwaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class YPWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private final Path wave = new Path();
    private int progress;
    private int frontWaveColor = Color.rgb(13, 198, 109);
    private int behindWaveColor = Color.rgb(134, 226, 182);
    /** Percent of a wave length the waves move per second. */
    private int animationSpeed = 100;
    private long animationStart;
    private boolean animating;

    public YPWaveView(Context context) {
        this(context, null);
    }

    /**
     * The custom attributes in attrs, such as progress and wave colours, are ignored in this stub,
     * whereas the library's YPWaveView reads them from the layout XML.
     */
    public YPWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setFrontWaveColor(int color) {
        frontWaveColor = color;
        invalidate();
    }

    public void setBehindWaveColor(int color) {
        behindWaveColor = color;
        invalidate();
    }

    public void setAnimationSpeed(int speed) {
        animationSpeed = speed;
    }

    public void startAnimation() {
        animating = true;
        animationStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopAnimation() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float phase = animating
                ? (SystemClock.uptimeMillis() - animationStart) * animationSpeed / 100000f : 0;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 50);
        paint.setColor(frontWaveColor);
        canvas.drawCircle(centerX, centerY, radius - size / 100, paint);

        paint.setStyle(Paint.Style.FILL);
        circle.reset();
        circle.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        float level = centerY + radius - size * progress / 100f;
        drawWave(canvas, behindWaveColor, level, size, phase + 0.5f);
        drawWave(canvas, frontWaveColor, level, size, phase);
        canvas.restore();

        if (animating) postInvalidateOnAnimation();
    }

    /**
     * One wave length across the view, {@code phase} wave lengths along.
     */
    private void drawWave(Canvas canvas, int color, float level, float size, float phase) {
        float amplitude = progress == 0 || progress == 100 ? 0 : size / 25;
        wave.reset();
        wave.moveTo(0, getHeight());
        for (int step = 0; step <= 64; step++) {
            double angle = 2 * Math.PI * (step / 64.0 + phase);
            wave.lineTo(getWidth() * step / 64f, level + (float) (amplitude * Math.sin(angle)));
        }
        wave.lineTo(getWidth(), getHeight());
        wave.close();
        paint.setColor(color);
        canvas.drawPath(wave, paint);
    }
}

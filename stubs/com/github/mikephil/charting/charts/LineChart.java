// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart): a view that draws the lines of its LineData (straight or cubic), with the points, values, axis labels and legend that are switched on; a window of at most the given x range can be moved along, by code or by dragging, and pinched narrower.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final float density;
    private final ScaleGestureDetector scaleDetector;
    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float zoom = 1f;
    /** The x value asked for at the left edge; drawing keeps the window inside the data. */
    private float windowLeft = -Float.MAX_VALUE;
    private float shownLeft;
    private float shownRange;
    private float shownYMin;
    private float shownYRange;
    private float lastTouchX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(1f, zoom * detector.getScaleFactor());
                invalidate();
                return true;
            }
        });
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Description getDescription() {
        return description;
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    public void moveViewToX(float x) {
        windowLeft = x;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        if (scaleEnabled) scaleDetector.onTouchEvent(event);
        if (dragEnabled && event.getPointerCount() == 1 && content.width() > 0) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                windowLeft = shownLeft - (event.getX() - lastTouchX) * shownRange / content.width();
                invalidate();
            }
            lastTouchX = event.getX();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String top = data == null || data.getEntryCount() == 0 ? "" : label(data.getYMax());
        float labelWidth = paint.measureText(top) + 4 * density;
        float lineHeight = paint.getFontSpacing();
        content.set(getPaddingLeft() + (shows(axisLeft) ? labelWidth : 0), getPaddingTop() + lineHeight / 2,
                getWidth() - getPaddingRight() - (shows(axisRight) ? labelWidth : 0),
                getHeight() - getPaddingBottom() - (shows(xAxis) ? lineHeight : 0) - (legend.isEnabled() ? lineHeight : 0));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        if (data == null || data.getEntryCount() == 0 || content.width() <= 0 || content.height() <= 0) return;

        float fullRange = data.getXMax() - data.getXMin();
        shownRange = Math.max(Math.min(fullRange / zoom, visibleXRangeMaximum), 1e-3f);
        shownLeft = Math.max(data.getXMin(), Math.min(windowLeft, data.getXMax() - shownRange));
        shownYMin = data.getYMin();
        shownYRange = Math.max(data.getYMax() - shownYMin, 1e-3f);

        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        if (shows(axisLeft)) drawYLabels(canvas, content.left - 2 * density, top);
        paint.setTextAlign(Paint.Align.LEFT);
        if (shows(axisRight)) drawYLabels(canvas, content.right + 2 * density, top);
        if (shows(xAxis)) {
            float baseline = content.bottom + lineHeight;
            canvas.drawText(label(shownLeft), content.left, baseline, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label(shownLeft + shownRange), content.right, baseline, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        float legendX = getPaddingLeft();
        for (ILineDataSet dataSet : data.getDataSets()) {
            if (!legend.isEnabled() || dataSet.getLabel() == null || dataSet.getLabel().isEmpty()) continue;
            float baseline = getHeight() - getPaddingBottom() - paint.descent();
            paint.setColor(dataSet.getColor());
            canvas.drawRect(legendX, baseline - lineHeight / 2, legendX + lineHeight / 2, baseline, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(dataSet.getLabel(), legendX + lineHeight, baseline, paint);
            legendX += lineHeight * 2 + paint.measureText(dataSet.getLabel());
        }

        canvas.save();
        canvas.clipRect(content);
        paint.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet dataSet : data.getDataSets()) {
            drawLine(canvas, dataSet);
        }
        canvas.restore();
    }

    private boolean shows(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void drawYLabels(Canvas canvas, float x, String top) {
        canvas.drawText(top, x, content.top + paint.getTextSize() / 2, paint);
        canvas.drawText(label(shownYMin), x, content.bottom, paint);
    }

    private float pixelX(Entry entry) {
        return content.left + (entry.getX() - shownLeft) / shownRange * content.width();
    }

    private float pixelY(Entry entry) {
        return content.bottom - (entry.getY() - shownYMin) / shownYRange * content.height();
    }

    private void drawLine(Canvas canvas, ILineDataSet dataSet) {
        path.reset();
        float previousX = 0;
        float previousY = 0;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            float x = pixelX(dataSet.getEntryForIndex(i));
            float y = pixelY(dataSet.getEntryForIndex(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float middle = (previousX + x) / 2;
                path.cubicTo(middle, previousY, middle, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            previousX = x;
            previousY = y;
        }
        paint.setColor(dataSet.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dataSet.getLineWidth() * density);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            if (dataSet.isDrawCirclesEnabled()) canvas.drawCircle(pixelX(entry), pixelY(entry), 3 * density, paint);
            if (dataSet.isDrawValuesEnabled()) {
                canvas.drawText(label(entry.getY()), pixelX(entry), pixelY(entry) - 5 * density, paint);
            }
        }
    }

    private static String label(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }
}

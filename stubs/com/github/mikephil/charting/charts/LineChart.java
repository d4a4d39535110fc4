// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart): a view that draws the cubic lines of its LineData, in each data set's colour and width, within the visible x range that moveViewToX moves. The touch, scaling and grid switches are accepted; legend, axes and description draw nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Extends View, unlike MPAndroidChart, whose charts are ViewGroups.
 */
public class LineChart extends View {
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    /** The x value asked for at the left edge; drawing keeps the range inside the data. */
    private float windowLeft = -Float.MAX_VALUE;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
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

    /**
     * Only redraws, whereas MPAndroidChart also recomputes its data bounds and axis ranges here.
     */
    public void notifyDataSetChanged() {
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
    protected void onDraw(Canvas canvas) {
        // With null data nothing is drawn here, where MPAndroidChart paints its no-data text
        // instead.
        if (data == null || data.getEntryCount() == 0) return;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet dataSet : data.getDataSets()) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry entry = dataSet.getEntryForIndex(i);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        float range = Math.max(Math.min(xMax - xMin, visibleXRangeMaximum), 1e-3f);
        float left = Math.max(xMin, Math.min(windowLeft, xMax - range));
        float yRange = Math.max(yMax - yMin, 1e-3f);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (ILineDataSet dataSet : data.getDataSets()) {
            path.reset();
            float previousX = 0;
            float previousY = 0;
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry entry = dataSet.getEntryForIndex(i);
                float x = getPaddingLeft() + (entry.getX() - left) / range * width;
                float y = getHeight() - getPaddingBottom() - (entry.getY() - yMin) / yRange * height;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    float middle = (previousX + x) / 2;
                    // Every data set is drawn as a cubic curve whatever its mode, where
                    // MPAndroidChart draws straight segments unless the set's mode asks for
                    // curves.
                    path.cubicTo(middle, previousY, middle, y, x, y);
                }
                previousX = x;
                previousY = y;
            }
            paint.setColor(dataSet.getColor());
            paint.setStrokeWidth(dataSet.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }
}

// Stand-in for com.rm.rmswitch.RMSwitch (RMSwitch view library): a two-state switch, a track with a thumb at its left (off) or right (on) end; a click toggles it and every change is told to the observers.
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends View {
    private static final int TRACK_ON = Color.rgb(13, 198, 109);
    private static final int TRACK_OFF = Color.rgb(189, 189, 189);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RMSwitchObserver> observers = new ArrayList<>();
    private boolean checked;

    public interface RMSwitchObserver {
        void onCheckStateChange(RMSwitch switchView, boolean isChecked);
    }

    public RMSwitch(Context context) {
        this(context, null);
    }

    /**
     * The custom attributes in attrs, such as the starting state and colours, are ignored in this
     * stub, whereas the library's RMSwitch reads them from the layout XML.
     */
    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void addSwitchObserver(RMSwitchObserver observer) {
        observers.add(observer);
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        for (RMSwitchObserver observer : new ArrayList<>(observers)) observer.onCheckStateChange(this, checked);
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2;
        float centerY = getPaddingTop() + height / 2;
        paint.setColor(checked ? TRACK_ON : TRACK_OFF);
        canvas.drawRoundRect(getPaddingLeft(), centerY - radius, getPaddingLeft() + width, centerY + radius,
                radius, radius, paint);
        paint.setColor(Color.WHITE);
        float thumbX = checked ? getPaddingLeft() + width - radius : getPaddingLeft() + radius;
        canvas.drawCircle(thumbX, centerY, radius * 0.8f, paint);
    }
}

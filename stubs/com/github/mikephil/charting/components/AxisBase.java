// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart): an axis of a chart; LineChart draws no axis labels, so the switch is accepted.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public void setDrawLabels(boolean drawLabels) {
    }
}

// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart): a part of a chart; LineChart draws none of them, so the switch is accepted.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }
}

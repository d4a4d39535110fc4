// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart): the bottom axis; LineChart labels it with the x values at both edges of the view.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}

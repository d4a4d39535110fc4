// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart): the bottom axis; LineChart draws none.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}

// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart): the legend of a chart; LineChart draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

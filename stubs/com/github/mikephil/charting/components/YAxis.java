// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart): the left or right value axis; LineChart labels it with the lowest and highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

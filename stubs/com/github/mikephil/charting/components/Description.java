// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart): the chart's description; no caller gives it a text, so there is nothing to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

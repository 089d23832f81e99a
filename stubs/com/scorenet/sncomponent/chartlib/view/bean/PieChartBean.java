package com.scorenet.sncomponent.chartlib.view.bean;

/** Stand-in for the company-internal "sncomponent" chart library's PieChartBean: one slice, its value and its name. */
public class PieChartBean {
    final float value;
    final String name;

    public PieChartBean(float value, String name) {
        this.value = value;
        this.name = name;
    }

    public float getValue() {
        return value;
    }
}

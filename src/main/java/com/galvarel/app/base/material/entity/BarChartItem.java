/*
 * One bar of a bar chart: name, label, ratio, graph type, type, and a colour held as a Point.
 * Setters fill the fields one at a time. Getters read back only graph type, label, name and ratio.
 */
package com.galvarel.app.base.material.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BarChartItem implements Serializable {
    private android.graphics.Point color;
    private int graphType;
    private String label;
    private String name;
    private float ratio;
    private int type;
    public void setColor(android.graphics.Point color) {
        this.color = color;
    }
    public void setGraphType(int graphType) {
        this.graphType = graphType;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
    public void setType(int type) {
        this.type = type;
    }

    public int getGraphType() {
        return graphType;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public float getRatio() {
        return ratio;
    }
}

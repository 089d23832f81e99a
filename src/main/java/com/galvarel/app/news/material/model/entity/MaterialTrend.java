/*
 * One trend entry that holds only a result code string.
 */
package com.galvarel.app.news.material.model.entity;

public class MaterialTrend {
    private String prophecyResult;

    public String getProphecyResult() {
        return prophecyResult;
    }
}

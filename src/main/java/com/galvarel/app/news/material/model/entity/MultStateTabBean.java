/*
 * A tab's state holding prediction, prophecy and result strings plus a ProphecyOddsVOBean, all
 * read-only with no setters, so unset fields read null.
 */
package com.galvarel.app.news.material.model.entity;

public class MultStateTabBean {
    private String predictionResult;
    private ProphecyOddsVOBean prophecyOddsVOBean;
    private String prophecyResult;
    private String result;

    public String getPredictionResult() {
        return predictionResult;
    }

    public ProphecyOddsVOBean getProphecyOddsVOBean() {
        return prophecyOddsVOBean;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public String getResult() {
        return result;
    }
}

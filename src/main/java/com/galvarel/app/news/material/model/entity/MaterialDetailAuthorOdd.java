/*
 * The author's pick on one match: the odds and prediction result, a second pair prefixed with
 * both, a prophecy result code and a result string, all read-only strings.
 */
package com.galvarel.app.news.material.model.entity;

public class MaterialDetailAuthorOdd {
    /**
     * The both fields mirror odds and predictionResult, but nothing here relates the two pairs.
     */
    private String bothOdds;
    private String bothPredictionResult;
    private String odds;
    private String predictionResult;
    private String prophecyResult;
    private String result;

    public String getBothOdds() {
        return bothOdds;
    }

    public String getBothPredictionResult() {
        return bothPredictionResult;
    }

    public String getOdds() {
        return odds;
    }

    public String getPredictionResult() {
        return predictionResult;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public String getResult() {
        return result;
    }
}

package com.galvarel.app.base.common.data.bean;

/**
 * A picture uploaded by CommonVM.upLoadPictrue: the caller's index of the picture and the url the
 * backend stored it at (empty when the answer had none).
 */
public class UploadResult {
    private int index;
    private String url;

    public UploadResult() {
    }

    public UploadResult(int index, String url) {
        this.index = index;
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

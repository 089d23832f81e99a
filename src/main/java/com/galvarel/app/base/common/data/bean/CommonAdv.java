package com.galvarel.app.base.common.data.bean;

/** An ad of an ad position; advCode is the position it was requested for. */
public class CommonAdv {
    private String advCode;

    public void setAdvCode(String advCode) {
        this.advCode = advCode;
    }
}

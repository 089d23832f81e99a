/*
 * Maps integer trade-order status codes to a display label and a color int. The colors are parsed
 * once, when the enum class loads.
 */
package com.galvarel.app.user.data;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * 交易单状态枚举
 */
public enum BallTicketStatus {
    //交易单状态 -1:支付失败；0待付款，1交易处理中，2交易成功，3交易失败,4交易关闭
    DEFAULT(-1, "支付失败", Color.parseColor("#a5a5a5")),
    START(0, "待付款", Color.parseColor("#e8546d")),
    PROCESS(1, "交易处理中", Color.parseColor("#4E42E2")),
    SUCCESS(2, "交易成功", Color.parseColor("#00cf79")),
    FAILURE(3, "交易失败", Color.parseColor("#a5a5a5")),
    CLOSED(4, "交易关闭", Color.parseColor("#a5a5a5")),
    ;

    @SerializedName("status")
    private int status;
    @SerializedName("text")
    private String text;
    @SerializedName("color")
    private int color;

    BallTicketStatus(int status, String text, int color) {
        this.status = status;
        this.text = text;
        this.color = color;
    }


    /**
     * Searches values() in order for a matching code. For example, getStatus(2) returns SUCCESS,
     * while an unknown code such as 7 returns DEFAULT (-1), so it displays as payment failed in
     * grey.
     */
    public static BallTicketStatus getStatus(int status) {
        for (BallTicketStatus s : values()) {
            if (s.getStatus() == status) {
                return s;
            }
        }
        return DEFAULT;
    }

    public int getColor() {
        return color;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }


}

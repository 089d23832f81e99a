/*
 * One purchase record with the buyer's nickname, the price and the creation date, all strings
 * behind getters.
 */
package com.galvarel.app.news.material.model.entity;

public class MaterialBuy {
    private String createdDate;
    private String nickName;
    private String price;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPrice() {
        return price;
    }
}

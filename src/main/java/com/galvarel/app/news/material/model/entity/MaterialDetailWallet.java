/*
 * Carries wallet and pricing data for an intelligence item: actual price, balance, integral, pay
 * type, price, the topped-up and not-topped-up amounts, and the user ID, all stored as Strings.
 * Most getters route their field through ChannelCodec.nonNull. getBalance instead parses its field
 * into a double, and the two top-up getters return the raw field.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.NumberUtils;
import unnamed.ChannelCodec;

/**
 * 钱包相关的重要 接口数据
 */
public class MaterialDetailWallet {
    private String actualPrice;
    private String balance;
    private String integral;
    private String payType;
    private String price;
    private String topUpBalance; // 充值的金额
    private String unTopUpBalance; // 未充值的钱包
    private String userId;

    public String getActualPrice() {
        return ChannelCodec.nonNull(actualPrice);
    }

    // 余额以分为单位存储，这里换算成元
    public double getBalance() {
        // Dividing by 100.0 rather than 100 keeps the result a double with the fraction intact: if
        // parseDouble yields 1250.0 for "1250", the method returns 12.5.
        return NumberUtils.parseDouble(balance) / 100.0;
    }

    public String getIntegral() {
        return ChannelCodec.nonNull(integral);
    }

    public String getPayType() {
        return ChannelCodec.nonNull(payType);
    }

    public String getPrice() {
        return ChannelCodec.nonNull(price);
    }

    /**
     * Returned without nonNull, so this getter and getUnTopUpBalance give null until a setter has
     * stored a value.
     */
    public String getTopUpBalance() {
        return topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public String getUserId() {
        return ChannelCodec.nonNull(userId);
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

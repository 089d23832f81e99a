/*
 * Holds an account balance and a points value as strings, returns them as longs, and moves them
 * across a Parcel by writing and reading the two strings in one fixed order.
 */
package com.galvarel.app.base.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NumberUtils;

public class WalletInfo implements Parcelable {
    private String balance;//账户余额
    private String integral;//积分

    /**
     * Reads balance before integral, the same order writeToParcel writes them; swapping either
     * side would mix up the two values.
     */
    protected WalletInfo(Parcel in) {
        balance = in.readString();
        integral = in.readString();
    }

    /**
     * Converted from the stored string on every call by NumberUtils.toLong, with 0L given as the
     * default argument.
     */
    public long getBalance() {
        return NumberUtils.toLong(balance, 0L);
    }

    public long getIntegral() {
        return NumberUtils.toLong(integral, 0L);
    }

    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        dest.writeString(integral);
    }
}

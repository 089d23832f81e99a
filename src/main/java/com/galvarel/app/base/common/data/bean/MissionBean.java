/*
 * Carries one check-in day's title and reward between screens as a Parcelable. The Parcel
 * constructor reads the two strings in the order writeToParcel writes them, title first.
 */
package com.galvarel.app.base.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One day of the check-in missions: its name (第1天 ...) and its reward, handed to MissionActivity. */
public class MissionBean implements Parcelable {
    private String title;
    private String reward;

    public MissionBean(String title, String reward) {
        this.title = title;
        this.reward = reward;
    }

    /**
     * Must read title and then reward, the order writeToParcel uses; swapping either side swaps
     * the two values.
     */
    protected MissionBean(Parcel in) {
        title = in.readString();
        reward = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getReward() {
        return reward;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(reward);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name when it unparcels a day.
     */
    public static final Creator<MissionBean> CREATOR = new Creator<MissionBean>() {
        @Override
        public MissionBean createFromParcel(Parcel in) {
            return new MissionBean(in);
        }

        @Override
        public MissionBean[] newArray(int size) {
            return new MissionBean[size];
        }
    };
}

/*
 * Holds one news entry that Gson fills from the JSON keys named in the annotations and that can be
 * sent between Android components as a Parcelable. The Parcel constructor reads back exactly the
 * values writeToParcel writes, in the same order. imgList and userBean are never written, so after
 * a round trip through a Parcel they are null.
 */
package com.galvarel.app.news.information.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.UserBean;

public class HomeIndexTopBean implements Parcelable {
    @SerializedName(value = "id")
    private String itemId;//资讯id
    @SerializedName(value = "title")
    private String title;//标题
    @SerializedName(value = "imgUrl")
    private String imgUrl;//封面
    @SerializedName(value = "preview")
    private String preview;//文章预览
    @SerializedName(value = "commentNumber")
    private String commentNumber;//评论数
    @SerializedName(value = "showType")
    private int showType;
    @SerializedName(value = "appShowType")
    private int appShowType;
    @SerializedName(value = "mediaType")
    private int mediaType;
    @SerializedName(value = "playUrl")
    private String playUrl;
    @SerializedName(value = "likeCount")
    private int likeCount;
    @SerializedName(value = "commentCount")
    private int commentCount;
    @SerializedName(value = "itemViewType")
    private int itemViewType;
    @SerializedName(value = "imgList")
    private List<Object> imgList;
    @SerializedName(value = "userBean")
    private UserBean userBean;
    @SerializedName(value = "hasFocus")
    private boolean hasFocus;

    /**
     * Reads must follow the write order in writeToParcel one for one; moving or dropping a single
     * read shifts every later value into the wrong field.
     */
    protected HomeIndexTopBean(Parcel in) {
        itemId = in.readString();
        title = in.readString();
        imgUrl = in.readString();
        preview = in.readString();
        commentNumber = in.readString();
        showType = in.readInt();
        appShowType = in.readInt();
        mediaType = in.readInt();
        playUrl = in.readString();
        likeCount = in.readInt();
        commentCount = in.readInt();
        itemViewType = in.readInt();
        // hasFocus travels as one byte, so any nonzero byte reads as true.
        hasFocus = in.readByte() != 0;
    }

    /**
     * The Android Parcelable mechanism uses this static CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<HomeIndexTopBean> CREATOR = new Creator<HomeIndexTopBean>() {
        @Override
        public HomeIndexTopBean createFromParcel(Parcel in) {
            return new HomeIndexTopBean(in);
        }

        @Override
        public HomeIndexTopBean[] newArray(int size) {
            return new HomeIndexTopBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports that the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(preview);
        dest.writeString(commentNumber);
        dest.writeInt(showType);
        dest.writeInt(appShowType);
        dest.writeInt(mediaType);
        dest.writeString(playUrl);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeInt(itemViewType);
        // Written as 1 or 0 to match the nonzero test in the Parcel constructor.
        dest.writeByte((byte) (hasFocus ? 1 : 0));
    }
}

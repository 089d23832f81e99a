/*
 * Holds one news list row that Gson fills from the annotated JSON keys and that can be passed
 * between Android components as a Parcelable. getItemType returns itemViewType for the MatchItem2
 * contract. The Parcel constructor and writeToParcel share their own field order, which differs
 * from HomeIndexTopBean: newsId follows playUrl and appShowType comes last. hasFocus, imgList and
 * userBean are not written, so after a round trip they come back as false, null and null.
 */
package com.galvarel.app.news.information.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.MatchItem2;
import unnamed.UserBean;

public class HomeInfoListBean implements Parcelable, MatchItem2 {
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
    @SerializedName(value = "newsId")
    private String newsId;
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
    @SerializedName(value = "appShowType")
    private int appShowType;

    /**
     * Gson can create instances through this no-argument constructor before it sets the annotated
     * fields.
     */
    public HomeInfoListBean() {
        super();
    }

    @Override
    public int getItemType() {
        // itemViewType comes straight from the JSON key of the same name, so a row's view type is
        // whatever the server sent, and 0 when the key is missing.
        return itemViewType;
    }

    /**
     * Each read must mirror writeToParcel in type and position; adding a field means inserting it
     * at the same spot in both methods.
     */
    protected HomeInfoListBean(Parcel in) {
        itemId = in.readString();
        title = in.readString();
        imgUrl = in.readString();
        preview = in.readString();
        commentNumber = in.readString();
        showType = in.readInt();
        mediaType = in.readInt();
        playUrl = in.readString();
        newsId = in.readString();
        likeCount = in.readInt();
        commentCount = in.readInt();
        itemViewType = in.readInt();
        appShowType = in.readInt();
    }

    /**
     * The Android Parcelable mechanism uses this CREATOR to turn a Parcel back into a single bean
     * or an array.
     */
    public static final Creator<HomeInfoListBean> CREATOR = new Creator<HomeInfoListBean>() {
        @Override
        public HomeInfoListBean createFromParcel(Parcel in) {
            return new HomeInfoListBean(in);
        }

        @Override
        public HomeInfoListBean[] newArray(int size) {
            return new HomeInfoListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 13 values in the order the Parcel constructor reads them back: five strings, two
        // ints, two strings, then four ints.
        dest.writeString(itemId);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(preview);
        dest.writeString(commentNumber);
        dest.writeInt(showType);
        dest.writeInt(mediaType);
        dest.writeString(playUrl);
        dest.writeString(newsId);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeInt(itemViewType);
        dest.writeInt(appShowType);
    }
}

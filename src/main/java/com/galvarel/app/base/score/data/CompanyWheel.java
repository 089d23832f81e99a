/*
 * Holds a named wheel entry that Gson fills from the bookId and bookName keys. The constructor and
 * setters store values as given, and the getters pass them through ChannelCodec.decode when read.
 */
package com.galvarel.app.base.score.data;

import com.google.gson.annotations.SerializedName;

import unnamed.WheelItem;
import unnamed.ChannelCodec;

public class CompanyWheel implements WheelItem {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;

    public CompanyWheel(String bookName, String bookId) {
        this.bookName = bookName;
        this.bookId = bookId;
    }

    public String getBookId() {
        return ChannelCodec.decode(bookId);
    }

    public String getBookName() {
        return ChannelCodec.decode(bookName);
    }

    /**
     * The wheel label is the decoded book name, taken through getBookName.
     */
    @Override
    public String getWheelText() {
        return getBookName();
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}

/*
 * Serializable, Gson-mapped record of one bookmaker's odds for a match, with a plain value set and
 * a second set suffixed 0, slash and num variants, two return rates and the isAvgBookId,
 * isMaxBookId and isMinBookId flags. Most value getters turn null or empty text into "-" using
 * TextUtils.isEmpty, while ids and times fall back to empty text. The class is also a Comparator
 * that orders entries by createTime, and a WheelText whose label is the masked name from
 * getBookName. getTypeId4Query maps pairs of typeId codes to a query code, with a separate result
 * when inTopNav is true.
 */
package com.galvarel.app.base.score.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galvarel.app.base.score.utils.StringUtils;

import java.io.Serializable;
import java.util.Comparator;

import unnamed.WheelText;
import unnamed.ChannelCodec;

public class MatchIndex implements Serializable, Comparator<MatchIndex>, WheelText {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("isAvgBookId")
    private boolean isAvgBookId;
    @SerializedName("isMaxBookId")
    private boolean isMaxBookId;
    @SerializedName("isMinBookId")
    private boolean isMinBookId;
    @SerializedName("isSort")
    private boolean isSort;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("oddTime")
    private String oddTime;
    @SerializedName("oddType")
    private String oddType;
    @SerializedName("ovalue")
    private String ovalue;
    @SerializedName("ovalue0")
    private String ovalue0;
    @SerializedName("ovalue0Num")
    private String ovalue0Num;
    @SerializedName("ovalue0Slash")
    private String ovalue0Slash;
    @SerializedName("ovalueNum")
    private String ovalueNum;
    @SerializedName("ovalueSlash")
    private String ovalueSlash;
    /**
     * The two rate fields have no SerializedName, so Gson binds them under their own field names.
     */
    private String retrunRate;
    private String retrunRate0;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("value0ForType1")
    private String value0ForType1;
    @SerializedName("value0ForType2")
    private String value0ForType2;
    @SerializedName("value0ForTypeX")
    private String value0ForTypeX;
    @SerializedName("valueForType1")
    private String valueForType1;
    @SerializedName("valueForType2")
    private String valueForType2;
    @SerializedName("valueForTypeX")
    private String valueForTypeX;
    @SerializedName("vsScore")
    private String vsScore;
    /**
     * These public fields are read and written directly instead of through accessors; they have no
     * SerializedName, so Gson uses their field names.
     */
    public boolean isSelected;
    public boolean flashing1 = false;
    public boolean flashing2 = false;
    public boolean flashing3 = false;
    public long startTime = 0;
    public int stepNum = 0;
    @SerializedName("showIcon")
    private boolean showIcon = false;


    /**
     * The JSON key must keep this exact spelling; the Java field can be renamed only while
     * SerializedName still gives this key.
     */
    @SerializedName("fisertJS")
    private boolean fisertJS = false;
    /**
     * majorFlag has no SerializedName either, so it maps by its field name and defaults to false.
     */
    private boolean majorFlag;


    /**
     * The direction comes from this comparator's own isSort flag, not from either argument: true
     * sorts by createTime ascending, false descending. For createTime values "a" and "b", isSort
     * true puts "a" first. Both createTime fields are compared directly, without the getter, so
     * both must be non-null.
     */
    @Override
    public int compare(MatchIndex matchIndex, MatchIndex matchIndex2) {
        if (this.isSort) {
            return matchIndex.createTime.compareTo(matchIndex2.createTime);
        }
        return matchIndex2.createTime.compareTo(matchIndex.createTime);
    }

    public String getBookId() {
        return this.bookId == null ? "" : this.bookId;
    }

    /**
     * A null or empty name is handed to ChannelCodec.orEmpty. A name that contains any of the four
     * listed substrings is returned whole. Any other name has its last character replaced by an
     * asterisk: "Alpha" becomes "Alph*", and a one-character name becomes just "*".
     */
    public String getBookName() {
        String name = this.bookName;
        if (name == null || name.length() <= 0) {
            return ChannelCodec.orEmpty(this.bookName);
        }
        if (this.bookName.contains("最高") || this.bookName.contains("最低") || this.bookName.contains("平局") || this.bookName.contains("平均")) {
            return this.bookName;
        }
        return String.format("%s*", name.substring(0, name.length() - 1));
    }

    public String getCreateTime() {
        return this.createTime == null ? "" : this.createTime;
    }

    public String getMatchId() {
        return this.matchId == null ? "" : this.matchId;
    }

    public String getOddTime() {
        return StringUtils.checkNull(this.oddTime);
    }

    public String getOddType() {
        return this.oddType == null ? "" : this.oddType;
    }

    /**
     * From here on, the value getters return "-" whenever the field is null or has zero length.
     */
    public String getOvalue() {
        return TextUtils.isEmpty(this.ovalue) ? "-" : this.ovalue;
    }

    public String getOvalue0() {
        return TextUtils.isEmpty(this.ovalue0) ? "-" : this.ovalue0;
    }

    public String getOvalue0Num() {
        return TextUtils.isEmpty(this.ovalue0Num) ? "-" : this.ovalue0Num;
    }

    public String getOvalue0Slash() {
        return TextUtils.isEmpty(this.ovalue0Slash) ? "-" : this.ovalue0Slash;
    }

    public String getOvalueNum() {
        return TextUtils.isEmpty(this.ovalueNum) ? "-" : this.ovalueNum;
    }

    public String getOvalueSlash() {
        return TextUtils.isEmpty(this.ovalueSlash) ? "-" : this.ovalueSlash;
    }

    public String getRetrunRate() {
        return TextUtils.isEmpty(this.retrunRate) ? "-" : this.retrunRate;
    }

    public String getRetrunRate0() {
        return TextUtils.isEmpty(this.retrunRate0) ? "-" : this.retrunRate0;
    }

    public String getTypeId() {
        return StringUtils.checkNull(this.typeId);
    }

    /**
     * Maps codes in pairs: 121 or 1 gives 1 (13 in the top nav), 122 or 3 gives 3 (14), 128 or 2
     * gives 2 (12), and 130 or 9 gives 9 (26). Any other typeId, including null, is returned
     * unchanged whatever inTopNav is. For example, typeId "128" with inTopNav true yields "12".
     */
    public String getTypeId4Query(boolean inTopNav) {
        String typeId = "1";
        if (!"121".equals(this.typeId) && !"1".equals(this.typeId)) {
            if ("122".equals(this.typeId) || "3".equals(this.typeId)) {
                return inTopNav ? "14" : "3";
            } else if ("128".equals(this.typeId) || "2".equals(this.typeId)) {
                return inTopNav ? "12" : "2";
            } else if ("130".equals(this.typeId) || "9".equals(this.typeId)) {
                return inTopNav ? "26" : "9";
            } else {
                return this.typeId;
            }
        }
        // Reached only when typeId is 121 or 1; the default "1" becomes "13" for the top nav.
        if (inTopNav) {
            typeId = "13";
        }
        return typeId;
    }

    public String getValue0ForType1() {
        return TextUtils.isEmpty(this.value0ForType1) ? "-" : this.value0ForType1;
    }

    public String getValue0ForType2() {
        return TextUtils.isEmpty(this.value0ForType2) ? "-" : this.value0ForType2;
    }

    public String getValue0ForTypeX() {
        return TextUtils.isEmpty(this.value0ForTypeX) ? "-" : this.value0ForTypeX;
    }

    public String getValueForType1() {
        return TextUtils.isEmpty(this.valueForType1) ? "-" : this.valueForType1;
    }

    public String getValueForType2() {
        return TextUtils.isEmpty(this.valueForType2) ? "-" : this.valueForType2;
    }

    public String getValueForTypeX() {
        return TextUtils.isEmpty(this.valueForTypeX) ? "-" : this.valueForTypeX;
    }

    /**
     * An empty score becomes "-"; a non-empty one still passes through ChannelCodec.orEmpty.
     */
    public String getVsScore() {
        return TextUtils.isEmpty(this.vsScore) ? "-" : ChannelCodec.orEmpty(this.vsScore);
    }

    public boolean isAvgBookId() {
        return this.isAvgBookId;
    }

    public boolean isFisertJS() {
        return fisertJS;
    }

    public boolean isMajorFlag() {
        return this.majorFlag;
    }

    public boolean isMaxBookId() {
        return this.isMaxBookId;
    }

    public boolean isMinBookId() {
        return this.isMinBookId;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public boolean isSort() {
        return this.isSort;
    }

    public void setAvgBookId(boolean isAvgBookId) {
        this.isAvgBookId = isAvgBookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFisertJS(boolean fisertJS) {
        this.fisertJS = fisertJS;
    }

    public void setMajorFlag(boolean majorFlag) {
        this.majorFlag = majorFlag;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMaxBookId(boolean isMaxBookId) {
        this.isMaxBookId = isMaxBookId;
    }

    public void setMinBookId(boolean isMinBookId) {
        this.isMinBookId = isMinBookId;
    }

    public void setOddTime(String oddTime) {
        this.oddTime = oddTime;
    }

    public void setOddType(String oddType) {
        this.oddType = oddType;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public void setOvalue0Num(String ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    public void setOvalue0Slash(String ovalue0Slash) {
        this.ovalue0Slash = ovalue0Slash;
    }

    public void setOvalueNum(String ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public void setOvalueSlash(String ovalueSlash) {
        this.ovalueSlash = ovalueSlash;
    }

    public void setRetrunRate(String retrunRate) {
        this.retrunRate = retrunRate;
    }

    public void setRetrunRate0(String retrunRate0) {
        this.retrunRate0 = retrunRate0;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setSort(boolean isSort) {
        this.isSort = isSort;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    public void setVsScore(String vsScore) {
        this.vsScore = vsScore;
    }

    /**
     * The wheel label uses the masked name, so a book named "Alpha" is shown as "Alph*".
     */
    @Override
    public String getWheelText() {
        return getBookName();
    }
}

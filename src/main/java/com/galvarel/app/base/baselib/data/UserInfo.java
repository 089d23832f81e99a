/*
 * Holds one user account record that Gson fills from the JSON keys named in each @SerializedName,
 * and that Android passes between components as a Parcelable. writeToParcel and the Parcel
 * constructor (reached through CREATOR) must stay in lockstep, with the same fields, types and
 * order. Both follow the field declaration order, with uid and isNotify written in a null-aware
 * form. Most accessors return the stored field unchanged. Several getters reshape values on the
 * way out: nickName and userLevel are normalised, balance is divided by 100, and channelType goes
 * through ChannelCodec.decode. The setters store whatever they are given.
 */
package com.galvarel.app.base.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.ChannelCodec;

/**
 * Reference fields may be null, while the four int fields (certFlag, integralAmount, isNewUser,
 * amount) read as 0 when the JSON omits them or the empty constructor is used.
 */
public class UserInfo implements Parcelable {
    /**
     * uid is a boxed Long so that an absent id stays null; the parcel code writes a presence byte
     * ahead of it for that reason.
     */
    @SerializedName("uid")
    private Long uid;
    @SerializedName("userName")
    private String userName;
    @SerializedName("token")
    private String token;
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("createTs")
    private String createTs;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("trueName")
    private String trueName;
    @SerializedName("img")
    private String img;
    @SerializedName("status")
    private String status;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("sex")
    private String sex;
    @SerializedName("certId")
    private String certId;
    @SerializedName("updateTs")
    private String updateTs;
    @SerializedName("userLevel")
    private String userLevel;
    @SerializedName("lockStatus")
    private String lockStatus;
    @SerializedName("lastLoginTs")
    private String lastLoginTs;
    @SerializedName("loginAddress")
    private String loginAddress;
    @SerializedName("bindThirdsStr")
    private String bindThirdsStr;
    @SerializedName("certFlag")
    private int certFlag;
    @SerializedName("personalDesc")
    private String personalDesc;
    @SerializedName("ryToken")
    private String ryToken;
    @SerializedName("integralAmount")
    private int integralAmount;
    @SerializedName("areaNo")
    private String areaNo;
    @SerializedName("channelType")
    private String channelType;
    @SerializedName("isNewUser")
    private int isNewUser;
    @SerializedName("modifyPwd")
    private String modifyPwd;
    @SerializedName("amount")
    private int amount;
    @SerializedName("balance")
    private String balance;
    @SerializedName("isRes")
    private String isRes;
    @SerializedName("inviteUrl")
    private String inviteUrl;

    /**
     * 是否开启通知
     */
    @SerializedName("isNotify")
    private Boolean isNotify = false;

    /**
     * Leaves every field at its default, including isNotify = false. Gson can build instances
     * through this constructor, so keys missing from the JSON keep those defaults.
     */
    public UserInfo(){}


    /**
     * Arguments are positional and their order differs from both the field declarations and the
     * parcel layout. For example, isNotify is the 21st argument and channelType is the last, so
     * check each position when calling this or adding a field.
     */
    public UserInfo(Long uid, String userName, String token, String ticket, String createTs, String mobile, String email, String nickName, String trueName, String img, String status, String birthday, String sex, String certId, String updateTs, String userLevel, String lockStatus, String lastLoginTs, String loginAddress,String modifyPwd,Boolean isNotify,String areaNo,String bindThirdsStr, int certFlag,String personalDesc,String ryToken,int integralAmount , int amount , String balance , String isRes,String inviteUrl,int isNewUser,String channelType) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
        this.ticket = ticket;
        this.createTs = createTs;
        this.mobile = mobile;
        this.email = email;
        this.nickName = nickName;
        this.trueName = trueName;
        this.img = img;
        this.status = status;
        this.birthday = birthday;
        this.sex = sex;
        this.certId = certId;
        this.updateTs = updateTs;
        this.userLevel = userLevel;
        this.lockStatus = lockStatus;
        this.lastLoginTs = lastLoginTs;
        this.loginAddress = loginAddress;
        this.modifyPwd = modifyPwd;
        this.isNotify = isNotify;
        this.areaNo =areaNo;
        this.bindThirdsStr = bindThirdsStr;
        this.certFlag = certFlag;
        this.personalDesc = personalDesc;
        this.ryToken = ryToken;
        this.integralAmount = integralAmount;
        this.amount = amount;
        this.balance = balance;
        this.isRes = isRes;
        this.inviteUrl = inviteUrl;
        this.isNewUser = isNewUser;
        this.channelType = channelType;
    }

    /**
     * Rebuilds the object from a Parcel. Reads must follow the exact order and types written in
     * writeToParcel.
     */
    protected UserInfo(Parcel in) {
        // A single marker byte mirrors writeToParcel: 0 means null, and 1 means a long follows.
        // Reading the long without checking the byte would misalign every later read.
        uid = in.readByte() == 0 ? null : in.readLong();
        userName = in.readString();
        token = in.readString();
        ticket = in.readString();
        createTs = in.readString();
        mobile = in.readString();
        email = in.readString();
        nickName = in.readString();
        trueName = in.readString();
        img = in.readString();
        status = in.readString();
        birthday = in.readString();
        sex = in.readString();
        certId = in.readString();
        updateTs = in.readString();
        userLevel = in.readString();
        lockStatus = in.readString();
        lastLoginTs = in.readString();
        loginAddress = in.readString();
        // The remaining reads keep field declaration order, mixing readString and readInt. A type
        // or position change here must be made identically in writeToParcel.
        bindThirdsStr = in.readString();
        certFlag = in.readInt();
        personalDesc = in.readString();
        ryToken = in.readString();
        integralAmount = in.readInt();
        areaNo = in.readString();
        channelType = in.readString();
        isNewUser = in.readInt();
        modifyPwd = in.readString();
        amount = in.readInt();
        balance = in.readString();
        isRes = in.readString();
        inviteUrl = in.readString();
        // readValue pairs with writeValue, which stores a type tag so that a null Boolean survives
        // the round trip.
        isNotify = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The Android framework looks up this static field by the name CREATOR to rebuild instances
     * and arrays. newArray only allocates, leaving every slot null.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public Boolean getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(Boolean isNotify) {
        this.isNotify = isNotify;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getCreateTs() {
        return createTs;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        // Never returns null: a missing nick name becomes "", so callers can display or compare it
        // without a null check.
        if (null == nickName) {
            return "";
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getUpdateTs() {
        return updateTs;
    }

    public void setUpdateTs(String updateTs) {
        this.updateTs = updateTs;
    }

    public String getUserLevel() {
        // A literal "null" string in any letter case, such as "NULL", is replaced by "" and
        // written back to the field, so later parcelling and toString also see "". An actual null
        // fails equalsIgnoreCase and is returned as null.
        if("null".equalsIgnoreCase(userLevel)){
            userLevel = "";
        }
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getLastLoginTs() {
        return lastLoginTs;
    }

    public void setLastLoginTs(String lastLoginTs) {
        this.lastLoginTs = lastLoginTs;
    }

    public String getLoginAddress() {
        return loginAddress;
    }

    public void setLoginAddress(String loginAddress) {
        this.loginAddress = loginAddress;
    }

    public int getCertFlag() {
        return certFlag;
    }

    public void setCertFlag(int certFlag) {
        this.certFlag = certFlag;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public String getRyToken() {
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    /**
     * Unlike getNickName, this reads the field directly. Only a null nickName falls back to
     * userName, so an empty nickName is returned as "", and the result is null when both fields
     * are null.
     */
    public String getName(){
        if (nickName == null){
            return userName;
        }
        return nickName;
    }

    public String getModifyPwd() {
        return modifyPwd;
    }

    public void setModifyPwd(String modifyPwd) {
        this.modifyPwd = modifyPwd;
    }

    public String getBindThirdsStr() {
        return bindThirdsStr;
    }

    public void setBindThirdsStr(String bindThirdsStr) {
        this.bindThirdsStr = bindThirdsStr;
    }

    public int getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }

    @Override
    public String toString() {
        // Prints the fields through integralAmount plus modifyPwd and isNotify. amount, balance,
        // isRes, inviteUrl, isNewUser and channelType are not included. userLevel shows the stored
        // value, which is "" only if getUserLevel has already normalised it.
        return "UserInfo{" +
                "uid=" + uid +
                ", userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", ticket='" + ticket + '\'' +
                ", createTs='" + createTs + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", nickName='" + nickName + '\'' +
                ", trueName='" + trueName + '\'' +
                ", img='" + img + '\'' +
                ", status='" + status + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", certId='" + certId + '\'' +
                ", updateTs='" + updateTs + '\'' +
                ", userLevel='" + userLevel + '\'' +
                ", lockStatus='" + lockStatus + '\'' +
                ", lastLoginTs='" + lastLoginTs + '\'' +
                ", loginAddress='" + loginAddress + '\'' +
                ", modifyPwd='" + modifyPwd + '\'' +
                ", isNotify=" + isNotify +
                ", areaNo='" + areaNo + '\'' +
                ", bindThirdsStr='" + bindThirdsStr + '\'' +
                ", certFlag=" + certFlag +
                ", personalDesc='" + personalDesc + '\'' +
                ", ryToken='" + ryToken + '\'' +
                ", integralAmount=" + integralAmount +
                '}';
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * 获取余额（原始值除以100）
     */
    public String getBalance() {
        // The stored value is divided by 100 and formatted by Double's toString: "1234" gives
        // "12.34", "100" gives "1.0", and "1000000000" gives "1.0E7". A null or non-numeric
        // balance makes parseDouble throw, and the catch returns the raw field unchanged, null
        // included.
        try {
            double tmp = Double.parseDouble(balance);
            tmp = tmp/100;
            return String.valueOf(tmp);
        }catch (Exception e){
            return balance;
        }
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Returns the undivided stored value. setBalance stores in this same unit, so passing
     * getBalance's result back to setBalance would make the next getBalance show a value a hundred
     * times smaller.
     */
    public String getRawBalance()
    {
        return balance;
    }

    public String getIsRes() {
        return isRes;
    }

    public void setIsRes(String isRes) {
        this.isRes = isRes;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    /**
     * Only this getter applies ChannelCodec.decode. setChannelType, Gson and the parcel code all
     * work on the stored value before decoding.
     */
    public String getChannelType() { return ChannelCodec.decode(channelType); }

    public void setChannelType(String channelType) { this.channelType = channelType; }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled data carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte precedes uid because writeLong cannot take null; the Parcel constructor
        // reads this byte first.
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        dest.writeString(userName);
        dest.writeString(token);
        dest.writeString(ticket);
        dest.writeString(createTs);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(nickName);
        dest.writeString(trueName);
        dest.writeString(img);
        dest.writeString(status);
        dest.writeString(birthday);
        dest.writeString(sex);
        dest.writeString(certId);
        dest.writeString(updateTs);
        dest.writeString(userLevel);
        dest.writeString(lockStatus);
        dest.writeString(lastLoginTs);
        dest.writeString(loginAddress);
        dest.writeString(bindThirdsStr);
        dest.writeInt(certFlag);
        dest.writeString(personalDesc);
        dest.writeString(ryToken);
        dest.writeInt(integralAmount);
        dest.writeString(areaNo);
        dest.writeString(channelType);
        dest.writeInt(isNewUser);
        dest.writeString(modifyPwd);
        dest.writeInt(amount);
        dest.writeString(balance);
        dest.writeString(isRes);
        dest.writeString(inviteUrl);
        // writeValue is used instead of a primitive write so that isNotify may be null. It must
        // stay last to match the final readValue in the Parcel constructor.
        dest.writeValue(isNotify);
    }



    /**
     * A non-static inner class, so constructing one needs an enclosing UserInfo instance, as in
     * outer.new BindThirdsBean(...), and each bean keeps a reference to it. Its two fields are set
     * only by the constructor and have no setters.
     */
    public class BindThirdsBean{
        @SerializedName("channelName")
        private String channelName;

        @SerializedName("nickName")
        private String nickName;

        public BindThirdsBean(String channelName, String nickName) {
            this.channelName = channelName;
            this.nickName = nickName;
        }

        public String getChannelName(){
            return channelName;
        }

        public String getNickName(){
            return nickName;
        }
    }
}

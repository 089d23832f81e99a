package unnamed;

/** The chat check's answer: whether the message may go out, and the message as the server signed it. */
public class ChatCheckResult {

    private boolean pass;
    private String msg;
    private String userId;
    private String nickName;
    private String content;
    private String isLink;
    private String pushTime;
    private String sign;

    public boolean isPass() {
        return pass;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getSign() {
        return sign;
    }
}

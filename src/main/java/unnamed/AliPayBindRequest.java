/*
 * A request bean that holds the fields of one bind or unbind request as strings, plus a bind type.
 * Setters for text typed by the user accept CharSequence, so an input's text can be passed in
 * directly. Nothing here fills in the signature or timestamp; the caller sets them.
 */
package unnamed;

/** What binding (or unbinding) a withdrawal account sends: type "1" Alipay, "2" bank card. */
public class AliPayBindRequest {

    private String id;
    private String type;
    /**
     * An int set alongside the string type; nothing here ties the two values together.
     */
    private int bindType;
    private String account;
    private String bankName;
    private String realName;
    private String idCard;
    private String mobile;
    private String verifyCode;
    /**
     * Set by the caller and stored as given; nothing here computes or checks them.
     */
    private String sign;
    private String timestamp;

    /**
     * Turns a CharSequence into a String, keeping null as null. setAccount, setRealName and
     * setIdCard use it; the other setters take a String directly.
     */
    private static String text(CharSequence s) {
        return s == null ? null : s.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(CharSequence account) {
        this.account = text(account);
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(CharSequence realName) {
        this.realName = text(realName);
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(CharSequence idCard) {
        this.idCard = text(idCard);
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

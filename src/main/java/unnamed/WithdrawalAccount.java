package unnamed;

/**
 * An Alipay account (type "1") or bank card (type "2") that the user bound for withdrawals;
 * accountNum is the number as shown, account the full one.
 */
public class WithdrawalAccount {

    private String id;
    private String type;
    private int bindType;
    private String account;
    private String accountNum;
    private String bankName;
    private String realName;
    private String sign;
    private String timestamp;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getBindType() {
        return bindType;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getBankName() {
        return bankName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

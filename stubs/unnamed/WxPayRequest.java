// Part of the payment SDK stand-in (see PayManager): the WeChat Pay app-pay parameters of an order.
package unnamed;

/**
 * Holds the WeChat Pay app-pay parameters of an order through setters only; setTimestamp simply
 * forwards to setTimeStamp.
 */
public class WxPayRequest extends PayRequest {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String packageValue;
    private String timeStamp;
    private String sign;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTimestamp(String timeStamp) {
        setTimeStamp(timeStamp);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

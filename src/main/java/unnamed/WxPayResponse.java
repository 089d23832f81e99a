/*
 * Maps a JSON pay order to the WeChat app-pay call: getData gives the nested parameter set, or
 * null when the order carries none, and each parameter comes back as the string the JSON held.
 */
package unnamed;

/** The WeChat app-pay parameters that a pay order carries as JSON. */
public class WxPayResponse {
    private WxPayData data;

    public WxPayData getData() {
        return data;
    }

    /**
     * With no setters or constructor, these fields can only be filled by a parser that writes
     * fields directly; the timestamp stays a string too.
     */
    public static class WxPayData {
        private String appId;
        private String nonceStr;
        private String prepayId;
        private String sign;
        private String partnerId;
        private String timestamp;
        private String packageValue;

        public String getAppId() {
            return appId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }
    }
}

package unnamed;

/**
 * A recharge order the backend made: resultCode "SUCCESS" when it was made, its id, and how to pay
 * it (the payment SDK's parameters as JSON, or the pages of an H5 payment).
 */
public class PayOrderInfo {

    private String resultCode;
    private String message;
    private String orderId;
    private String payInfoJson;
    private PayUrls payUrls;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayInfoJson() {
        return payInfoJson;
    }

    public PayUrls getPayUrls() {
        return payUrls;
    }

    /** The pages of an H5 payment. */
    public static class PayUrls {
        private String h5Url;
        private String payUrl;

        public String getH5Url() {
            return h5Url;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }

    /** The WeChat Pay parameters of an order. */
    public static class PayParams {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

/*
 * Holds the answer to a pay-order query: one OrderInfo. All of its fields are strings with getters
 * only, and nothing shown assigns them.
 */
package unnamed;

/** One ball-ticket pay order as queried by its order number. */
public class OrderEntity {
    private OrderInfo info;

    public OrderInfo getInfo() {
        return info;
    }

    /** The order itself and the parameters for paying it. */
    public static class OrderInfo {
        private String orderNo;
        private String logo;
        private String title;
        /**
         * A string: nothing here parses or formats the amount.
         */
        private String amount;
        private String statusCode;
        private String payType;
        /**
         * Kept as raw text. Reading it into payment parameters is left to the caller.
         */
        private String payParams;
        private String createTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayParams() {
            return payParams;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

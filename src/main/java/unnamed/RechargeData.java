package unnamed;

import java.util.List;

/** One page of the user's recharge records. */
public class RechargeData {
    private RechargePage page;

    public RechargePage getPage() {
        return page;
    }

    public static class RechargePage {
        private int totalPage;
        private List<RechargeItem> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<RechargeItem> getList() {
            return list;
        }
    }

    /** One recharge order (the order as made: its number, time and state code). */
    public static class RechargeItem {
        private String title;
        private String orderNo;
        private long createTime;
        private String payType;
        private String amount;
        private String statusCode;

        public String getTitle() {
            return title;
        }

        /** What the copy button copies: the order number. */
        public String getCopyText() {
            return orderNo;
        }

        public String getOrderNum() {
            return orderNo;
        }

        public long getChargeTime() {
            return createTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return statusCode;
        }
    }
}

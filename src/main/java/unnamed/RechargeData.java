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

    /** One recharge order. */
    public static class RechargeItem {
        private String title;
        private String orderNum;
        private long chargeTime;
        private String payType;
        private String amount;
        private String status;

        public String getTitle() {
            return title;
        }

        /** What the copy button copies: the order number. */
        public String getCopyText() {
            return orderNum;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public long getChargeTime() {
            return chargeTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }
    }
}

package unnamed;

import java.util.List;

/** One page of the user's withdrawal records. */
public class WithdrawRecord {
    private String totalPage;
    private List<WithdrawRecordItem> list;

    public String getTotalPage() {
        return totalPage;
    }

    public List<WithdrawRecordItem> getList() {
        return list;
    }

    /** One withdrawal: the account paid to, when, how much (in cents) and its status index. */
    public static class WithdrawRecordItem {
        private String account;
        private String time;
        private int money;
        private int status;

        public String getAccount() {
            return account;
        }

        public String getTime() {
            return time;
        }

        public int getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}

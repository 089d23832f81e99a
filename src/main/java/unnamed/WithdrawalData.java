package unnamed;

/** A withdrawal the backend took: how much, its state, when. */
public class WithdrawalData {

    private String amount;
    private String status;
    private long time;
    private String balance;

    /** The purse balance left after this withdrawal. */
    public String getBalance() {
        return balance;
    }

    /** One withdrawal of the user's record list. */
    public static class WithdrawalRecord {
        private String amount;
        private String status;
        private String time;

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}

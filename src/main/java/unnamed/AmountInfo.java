package unnamed;

/** The signed-in user's wallet: the balance of ball tickets and the note the wallet screen shows. */
public class AmountInfo {

    private long balance;
    private String hint;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /** The balance, as the wallet screen reads it. */
    public long getAmount() {
        return balance;
    }

    public String getHint() {
        return hint;
    }
}

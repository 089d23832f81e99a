package unnamed;

/** The signed-in user's wallet: the balance of ball tickets and the note the wallet screen shows. */
public class AmountInfo {

    /** Public: the account tab keeps the balance it hands to the wallet here. */
    public double balance;
    private String hint;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /** The balance, as the wallet screen reads it. */
    public long getAmount() {
        return (long) balance;
    }

    public String getHint() {
        return hint;
    }
}

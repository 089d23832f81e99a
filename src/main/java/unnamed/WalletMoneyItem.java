package unnamed;

/** One preset recharge amount of a payment way. */
public class WalletMoneyItem {

    private String amount;
    private boolean selected;

    public String getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

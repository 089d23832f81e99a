package unnamed;

import java.util.List;

/**
 * One payment way of the recharge screen: its pay type ("WX_APP", "ALI_APP" ...), where it is
 * offered (type holds "1" for the wallet), its preset amounts and the range of a typed amount
 * (inputType 1 allows typing).
 */
public class WalletTabItem {

    private String title;
    private String iconUrl;
    private String type;
    private String payType;
    private int inputType;
    private int minMoney;
    private int maxMoney;
    private List<WalletMoneyItem> moneyList;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getType() {
        return type;
    }

    public String getPayType() {
        return payType;
    }

    public int getInputType() {
        return inputType;
    }

    public int getMinMoney() {
        return minMoney;
    }

    public int getMaxMoney() {
        return maxMoney;
    }

    public List<WalletMoneyItem> getMoneyList() {
        return moneyList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

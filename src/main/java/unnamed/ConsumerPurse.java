package unnamed;

/** The signed-in user's withdrawal purse: the spending password (empty until the user sets one) and its balances. */
public class ConsumerPurse {

    private String password;
    private String money;
    private String availableMoney;
    private String minMoney;

    public String getPassword() {
        return password;
    }

    public String getMoney() {
        return money;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public String getMinMoney() {
        return minMoney;
    }
}

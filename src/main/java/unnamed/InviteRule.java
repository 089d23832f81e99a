package unnamed;

/**
 * The rule of the invite activity: its explanation and the least money that can be drawn.
 */
public class InviteRule {

    private String leastMoney;
    private String ruleExplain;

    public String getLeastMoney() {
        return leastMoney;
    }

    public String getRuleExplain() {
        return ruleExplain;
    }
}

package unnamed;

import java.util.List;

/**
 * The invite account: how many visited the invite, the award, what was withdrawn and can be (all in
 * cents), and a page of the invited users.
 */
public class InviteAccount extends ItemBean {

    private int amount;
    private String userId;
    private int visitCount;
    private int award;
    private int alreadyMoney;
    private int totalMoney;
    private String totalPage;
    private List<InviteRecord.InviteRecordItem> list;

    public int getAmount() {
        return amount;
    }

    public String getUserId() {
        return userId;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getAward() {
        return award;
    }

    public int getAlreadyMoney() {
        return alreadyMoney;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<InviteRecord.InviteRecordItem> getList() {
        return list;
    }
}

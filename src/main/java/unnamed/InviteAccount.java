package unnamed;

import java.util.List;

/** The invite account: the reward earned by inviting (in cents) and a page of the invited users. */
public class InviteAccount {

    private int amount;
    private String totalPage;
    private List<InviteRecord.InviteRecordItem> list;

    public int getAmount() {
        return amount;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<InviteRecord.InviteRecordItem> getList() {
        return list;
    }
}

package unnamed;

import java.util.List;

/** One page of the users that the signed-in user invited. */
public class InviteRecord {
    private String pageCount;
    private List<InviteRecordItem> list;

    public String getPageCount() {
        return pageCount;
    }

    public List<InviteRecordItem> getList() {
        return list;
    }

    /** One invited user and the reward for them. */
    public static class InviteRecordItem {
        private String phone;
        private String time;
        private int score;

        public String getPhone() {
            return phone;
        }

        public String getTime() {
            return time;
        }

        public int getScore() {
            return score;
        }
    }
}

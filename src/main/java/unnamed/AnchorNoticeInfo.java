package unnamed;

/** The signed-in anchor's room notice, for the account info screen. */
public class AnchorNoticeInfo {

    private String notice;

    public String getNotice() {
        return notice;
    }
}

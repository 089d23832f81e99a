package unnamed;

/** An anchor's live room notice. */
public class RoomNotice {

    private String anchorId;
    private String notice;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNotice() {
        return notice;
    }
}

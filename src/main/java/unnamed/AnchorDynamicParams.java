package unnamed;

import com.galvarel.app.base.information.data.CommunityZoneParams;

/**
 * An anchor's zone tab: the anchor, its live room and which records it lists, on top of the zone
 * params (user, tab, and the zone page whose events it reports to).
 */
public class AnchorDynamicParams extends CommunityZoneParams {

    private String anchorId;
    private String roomId;
    private String recordType;

    public AnchorDynamicParams setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    /** The kind of records the tab lists. */
    public AnchorDynamicParams setType(String recordType) {
        this.recordType = recordType;
        return this;
    }

    public String getRecordType() {
        return recordType;
    }

    /** The hash code of the anchor page that holds the tab; its events are keyed by it. */
    public AnchorDynamicParams setHashCode(int hashCode) {
        setParentKey(hashCode);
        return this;
    }

    public int getEventKey() {
        return getEventTag();
    }

    /** The tab's page index in the anchor page: 0 records, 1 reservations. */
    public int getPosition() {
        return getType();
    }
}

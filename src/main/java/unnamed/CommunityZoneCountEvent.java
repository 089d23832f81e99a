package unnamed;

/**
 * A zone tab's new count: the zone page puts it in the title of the tab at index.
 */
public class CommunityZoneCountEvent {

    private final int count;
    private final int index;

    public CommunityZoneCountEvent(int count, int index) {
        this.count = count;
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return index;
    }
}

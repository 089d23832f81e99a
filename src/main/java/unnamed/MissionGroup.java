/*
 * A serializable group of missions holding MissionItem entries, with counts, an end time and text
 * tags such as type and subType kept as strings. Some fields are read-only here and others have
 * setters, so a caller can build or adjust a group in code. Unset ints read as 0 and unset strings
 * as null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MissionGroup implements Serializable {
    private int count;
    private int currentCount;
    private long endTime;
    private String isTicket;
    /**
     * setItems stores the list as given, without copying it, so changes the caller makes to that
     * list afterwards show in the group.
     */
    private List<unnamed.MissionItem> items;
    private String subType;
    private String title;
    private int totalCount;
    private String type;
    private int winCount;
    private String category;
    private String groupId;
    private int image;
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public int getCurrentCount() {
        return currentCount;
    }
    public long getEndTime() {
        return endTime;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public String getIsTicket() {
        return isTicket;
    }
    public List<unnamed.MissionItem> getItems() {
        return items;
    }
    public void setItems(List<unnamed.MissionItem> items) {
        this.items = items;
    }
    public String getSubType() {
        return subType;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getTotalCount() {
        return totalCount;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public int getWinCount() {
        return winCount;
    }
    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public void setImage(int image) {
        this.image = image;
    }
}

/*
 * A serializable, read-only record of one mission step; MissionAuthorTableAdapter shows its
 * description and treats a type equal to "1" as done. With no setters, fields stay null or 0
 * unless filled outside this class.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MissionItem implements Serializable {
    private String category;
    private String description;
    private String groupId;
    private int image;
    private String taskType;
    private long time;
    private String type;
    public String getCategory() {
        return category;
    }
    public String getDescription() {
        return description;
    }
    public String getGroupId() {
        return groupId;
    }
    public int getImage() {
        return image;
    }
    public String getTaskType() {
        return taskType;
    }
    public long getTime() {
        return time;
    }
    public String getType() {
        return type;
    }
}

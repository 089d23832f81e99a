package unnamed;

import java.util.Map;

/** One entry of the user's message centre: a message group with its latest message and unread count. */
public class UserMessage {
    public long userId;
    public Map<String, String> extras;
    private int id;
    private int type;
    private String title;
    private String content;
    private String differTime;
    private int unreadCount;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDifferTime() {
        return differTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** The unread count as the text of the badge. */
    public String getUnreadNumber() {
        return String.valueOf(unreadCount);
    }
}

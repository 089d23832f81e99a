/*
 * A plain message record read through getters. userId alone is a public field with no getter, and
 * the rest stay null or 0 unless filled outside this class.
 */
package unnamed;

/** One message of a message list (system messages, likes, replies). */
public class MessageEntity {
    public long userId;
    private int id;
    private int type;
    private String title;
    private String content;
    private String time;
    private String headUrl;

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

    public String getTime() {
        return time;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}

/*
 * Serializable holder for a message's id, sent time, target id and uid, filled only through its
 * setters.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Has no getters, so the values are read only through serialization.
 */
public class CommonMsgBody implements Serializable {
    private int messageId;
    private long sentTime;
    private String targetId;
    private String uid;
    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
}

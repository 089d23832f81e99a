package unnamed;

import java.io.Serializable;

/** One system message of the user's message list; passed to its detail screen. */
public class SystemMessage implements Serializable {
    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}

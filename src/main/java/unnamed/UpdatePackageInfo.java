package unnamed;

import java.io.Serializable;

/** A release of the app offered for update: version, channel, the texts shown and its download. */
public class UpdatePackageInfo implements Serializable {
    private String version;
    private String channel;
    private String title;
    private String content;
    private String downloadUrl;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** A release that the user must install to go on using the app. */
    public boolean isForceUpdate() {
        return forceUpdate;
    }
}

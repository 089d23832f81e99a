package com.galvarel.app.base.common.data;

import java.io.Serializable;

/**
 * The offer to download the companion app: its download page, its banner (an image or an SVGA
 * animation) and whether the offer may be closed (forceFlag 1: it may not).
 */
public class VersionSQ implements Serializable {
    private String downloadUrl;
    private int forceFlag;
    private String link;
    private String resourcePath;
    private String resourceUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public String getLink() {
        return link;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}

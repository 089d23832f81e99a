/*
 * Carries one notice as a text value, a redirect URL and an integer browser type, all read-only.
 */
package com.galvarel.app.base.baselib.data.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeBean implements Serializable {
    /**
     * The class gives no meaning to its numbers; 0 is what remains when nothing assigns it.
     */
    private int browserType;
    private String redirectUrl;
    private String value;
    public int getBrowserType() {
        return browserType;
    }
    public String getRedirectUrl() {
        return redirectUrl;
    }
    public String getValue() {
        return value;
    }
}

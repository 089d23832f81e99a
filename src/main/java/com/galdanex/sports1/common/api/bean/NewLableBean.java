/*
 * Plain data holder for a label's name and URL, read and written through getters and setters with
 * no checks; both fields stay null until set.
 */
package com.galdanex.sports1.common.api.bean;

public class NewLableBean {
    public String getLableName() {
        return lableName;
    }

    public String getUrl() {
        return url;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String lableName;
    private String url;
}

/*
 * A serializable holder of one flag, publish, which stays false until it is set.
 */
package com.galvarel.app.news.material.model.entity;

public class MaterialMatchSelectParams implements java.io.Serializable {
    private boolean publish;

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }
}

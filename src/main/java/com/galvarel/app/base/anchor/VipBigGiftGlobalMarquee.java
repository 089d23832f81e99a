/*
 * Carries an anchor id and a user id; GiftAnimationManager.Converter.fromMarquee takes one to
 * build its banner Gift.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipBigGiftGlobalMarquee implements Serializable {
    private String anchorId;
    private String userId;
    public String getAnchorId() {
        return anchorId;
    }
    public String getUserId() {
        return userId;
    }
}

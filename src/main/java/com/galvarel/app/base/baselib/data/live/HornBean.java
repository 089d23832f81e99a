/*
 * Pairs an article id with a count, both read-only here; count is 0 when nothing assigns it.
 */
package com.galvarel.app.base.baselib.data.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HornBean implements Serializable {
    private String articleId;
    private int count;

    public String getArticleId() {
        return articleId;
    }

    public int getCount() {
        return count;
    }
}

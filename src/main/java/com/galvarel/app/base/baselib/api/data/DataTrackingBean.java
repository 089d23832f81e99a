/*
 * Holds one filter group: a title, its Filter options and an open flag. Only open and each
 * Filter's select can be changed after the object is received, so a screen can expand the group
 * and mark options while titles and descriptions stay as they came.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataTrackingBean implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.DataTrackingBean.Filter> filterList;
    private String filterTitle;
    /**
     * Defaults to false until setOpen(true) is called.
     */
    private boolean open;
    public List<com.galvarel.app.base.baselib.api.data.DataTrackingBean.Filter> getFilterList() {
        return filterList;
    }
    public String getFilterTitle() {
        return filterTitle;
    }
    public boolean isOpen() {
        return open;
    }
    public void setOpen(boolean open) {
        this.open = open;
    }
    public static class Filter implements Serializable {
        private String filterDesc;
        /**
         * Nothing here keeps just one Filter selected, so a caller that wants a single choice must
         * clear the others itself.
         */
        private boolean select;
        public String getFilterDesc() {
            return filterDesc;
        }
        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

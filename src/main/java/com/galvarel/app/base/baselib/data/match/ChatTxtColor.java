/*
 * Holds the chat text colour choices as a list of ColorList entries. Each entry has three
 * read-only strings plus a click flag that callers can change.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatTxtColor implements Serializable {
    private List<ChatTxtColor.ColorList> list;
    public List<ChatTxtColor.ColorList> getList() {
        return list;
    }
    public static class ColorList implements Serializable {
        private String nobility;
        private String status;
        private String value;
        private boolean click;
        public String getNobility() {
            return nobility;
        }
        public String getStatus() {
            return status;
        }
        public String getValue() {
            return value;
        }
        /**
         * click is the only writable field of an entry and starts false until a caller sets it.
         */
        public void setClick(boolean click) {
            this.click = click;
        }
        public boolean isClick() {
            return click;
        }
    }
}

/*
 * Holds a cash text and a show flag. The text is read-only here, while show has a setter, so a
 * caller can turn showing off without touching the text.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegisterMoneyActivities implements Serializable {
    private String cashAdds;
    private boolean show;
    public String getCashAdds() {
        return cashAdds;
    }
    public boolean isShow() {
        return show;
    }
    public void setShow(boolean show) {
        this.show = show;
    }
}

/*
 * Holds, for the host side and the guest side, three nullable Integer values (Assist, Rbnd and
 * Scr), each paired with a name string and a picture string. There are only getters, so the fields
 * keep their null defaults unless something writes them directly or reflectively. Any of the
 * Integer values can therefore be null, and unboxing a null one to int throws
 * NullPointerException.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketballPlayerStatBean implements Serializable {
    /**
     * Guest fields come in threes, a value followed by the name and the picture that go with it.
     */
    private Integer guestAssist;
    private String guestAssistName;
    private String guestAssistPic;
    private Integer guestRbnd;
    private String guestRbndName;
    private String guestRbndPic;
    private Integer guestScr;
    private String guestScrName;
    private String guestScrPic;
    /**
     * Host fields mirror the guest layout exactly, one value, name and picture per category, so
     * host and guest getters can be read in pairs.
     */
    private Integer hostAssist;
    private String hostAssistName;
    private String hostAssistPic;
    private Integer hostRbnd;
    private String hostRbndName;
    private String hostRbndPic;
    private Integer hostScr;
    private String hostScrName;
    private String hostScrPic;
    public Integer getGuestAssist() {
        return guestAssist;
    }
    public String getGuestAssistName() {
        return guestAssistName;
    }
    public String getGuestAssistPic() {
        return guestAssistPic;
    }
    public Integer getGuestRbnd() {
        return guestRbnd;
    }
    public String getGuestRbndName() {
        return guestRbndName;
    }
    public String getGuestRbndPic() {
        return guestRbndPic;
    }
    public Integer getGuestScr() {
        return guestScr;
    }
    public String getGuestScrName() {
        return guestScrName;
    }
    public String getGuestScrPic() {
        return guestScrPic;
    }
    public Integer getHostAssist() {
        return hostAssist;
    }
    public String getHostAssistName() {
        return hostAssistName;
    }
    public String getHostAssistPic() {
        return hostAssistPic;
    }
    public Integer getHostRbnd() {
        return hostRbnd;
    }
    public String getHostRbndName() {
        return hostRbndName;
    }
    public String getHostRbndPic() {
        return hostRbndPic;
    }
    public Integer getHostScr() {
        return hostScr;
    }
    public String getHostScrName() {
        return hostScrName;
    }
    public String getHostScrPic() {
        return hostScrPic;
    }
}

/*
 * Serializable holder of a user's name, avatar url and date text, written and read only through
 * plain accessors.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfo2 implements Serializable {
    private String date;
    private String headUrl;
    private String name;
    public String getDate() {
        return date;
    }
    public String getHeadUrl() {
        return headUrl;
    }
    public String getName() {
        return name;
    }
    /**
     * The value passed here is stored as date, so getDate returns it.
     */
    public void setTime(String time) {
        this.date = time;
    }
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
    public void setName(String name) {
        this.name = name;
    }
}

/*
 * A serializable holder of a mission screen's data: day and news items as raw lists, money and
 * ticket entries as MissionGroup lists, and a money text. Only the two raw lists have setters; the
 * other fields stay null unless filled outside this class.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MissionData implements Serializable {
    private List dayItems;
    private List<unnamed.MissionGroup> moneyGroups;
    private String moneyText;
    private List newsItems;
    private List<unnamed.MissionGroup> ticketGroups;
    public List getDayItems() {
        return dayItems;
    }
    public void setDayItems(List dayItems) {
        this.dayItems = dayItems;
    }
    public List<unnamed.MissionGroup> getMoneyGroups() {
        return moneyGroups;
    }
    public String getMoneyText() {
        return moneyText;
    }
    public List getNewsItems() {
        return newsItems;
    }
    public void setNewsItems(List newsItems) {
        this.newsItems = newsItems;
    }
    public List<unnamed.MissionGroup> getTicketGroups() {
        return ticketGroups;
    }
}

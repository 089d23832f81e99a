/*
 * Holds one standings row: team, group, rank, record and points as public text fields, plus
 * private row codes.
 */
package unnamed;

public class PointsItem {
    /**
     * bgPosition and itemType are private with getters only, and both default to 0.
     */
    private int bgPosition;
    private int itemType;
    public String draw;
    public String groupName;
    public String loss;
    /**
     * Defaults to false when it is not set.
     */
    public boolean normal;
    public String points;
    public String rank;
    public String teamName;
    public String win;

    public int getBgPosition() {
        return bgPosition;
    }

    public int getItemType() {
        return itemType;
    }
}

/*
 * Holds one player row: the shirt number, name, position, avatar and stats, plus a row type and a
 * background position. All fields are read-only.
 */
package unnamed;

/**
 * Every field has only a getter, so the values come in from outside the class's own methods.
 */
public class PlayerItem {
    /**
     * Appearances, assists, goals and the shirt number are kept as Strings and shown as text, so a
     * missing value is null, not 0.
     */
    private String appearances;
    private String assists;
    private String avatar;
    /**
     * bgPosition and itemType are int codes that default to 0.
     */
    private int bgPosition;
    private String goals;
    private int itemType;
    private String name;
    private String positionName;
    /**
     * positionType is an int code kept apart from the positionName text.
     */
    private int positionType;
    private String shirtNumber;

    public String getAppearances() {
        return appearances;
    }

    public String getAssists() {
        return assists;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBgPosition() {
        return bgPosition;
    }

    public String getGoals() {
        return goals;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }
}

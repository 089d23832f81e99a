package unnamed;

/**
 * One cell of a locked table (MissionListAdapter): its text (with an optional second part, e.g. a rank and a team
 * name, shown one after the other), and optionally its own background colour (a colour resource), text size (sp)
 * and width (px); 0 keeps the table's setting.
 */
public class TableCell {
    private final String text;
    private final String secondText;
    private int bgColor;
    private int textSize;
    private int width;

    public TableCell(String text) {
        this(text, (String) null);
    }

    public TableCell(String text, String secondText) {
        this.text = text;
        this.secondText = secondText;
    }

    public TableCell(String text, Integer bgColor) {
        this(text, (String) null);
        this.bgColor = bgColor == null ? 0 : bgColor;
    }

    /** The text the cell shows: both parts, or "" when it has none. */
    public String getText() {
        String first = text == null ? "" : text;
        return secondText == null ? first : first + secondText;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = (int) width;
    }
}

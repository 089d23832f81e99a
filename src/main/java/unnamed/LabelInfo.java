package unnamed;

/**
 * An expert's label as MaterialLabelView shows it: its text, text colour and badge.
 */
public class LabelInfo {

    private final String text;
    private final int textColor;
    private final int backgroundRes;

    public LabelInfo(String text, int textColor, int backgroundRes) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundRes = backgroundRes;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}

package unnamed;

public class OptionItem {
    private String label;
    private String source;
    private String text;

    public String getLabel() {
        return label;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }
}

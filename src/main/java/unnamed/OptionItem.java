/*
 * Holds a label, a text and a CommentItem behind getters only; nothing shown assigns these fields.
 */
package unnamed;

public class OptionItem {
    private String label;
    private CommentItem source;
    private String text;

    public String getLabel() {
        return label;
    }

    public CommentItem getSource() {
        return source;
    }

    public String getText() {
        return text;
    }
}

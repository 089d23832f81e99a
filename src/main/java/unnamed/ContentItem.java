/*
 * A mutable row holder for a content, title, number and value, plus a highlight flag, filled
 * through its setters.
 */
package unnamed;

public class ContentItem {
    private String content;
    /**
     * Defaults to false until setHighlight is called.
     */
    private boolean highlight;
    private String num;
    private String title;
    private String value;

    public void setContent(String content) {
        this.content = content;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

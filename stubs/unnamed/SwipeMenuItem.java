// Stand-in for the SwipeRecyclerView library (yanzhenjie): one button of a swipe menu (size, colours, text).
package unnamed;

import android.content.Context;

public class SwipeMenuItem {

    private int width;
    private int height;
    private int background;
    private int textColor;
    private String text;

    public SwipeMenuItem(Context context) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setText(String text) {
        this.text = text;
    }
}

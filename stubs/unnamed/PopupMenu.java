// Stand-in for EasyPopup (zyyoona7)'s EasyPopup (the code calls it PopupMenu): a PopupWindow around a content layout,
// shown beside an anchor. builder()...build() and create()...apply() are the two ways the code makes one.
// showAt / showAtAnchorView(anchor, yGravity, xGravity, x, y): yGravity 0 center, 1 above, 2 below, 3 align top,
// 4 align bottom; xGravity 0 center, 1 left, 2 right, 3 align left, 4 align right.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupMenu {

    private final PopupWindow window = new PopupWindow();
    private View contentView;

    private PopupMenu() {
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static PopupMenu builder() {
        return new PopupMenu();
    }

    public static PopupMenu create() {
        return new PopupMenu();
    }

    public PopupMenu contentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        window.setContentView(contentView);
        return this;
    }

    public PopupMenu setContentView(Context context, int layoutId) {
        return contentView(context, layoutId);
    }

    public PopupMenu animationStyle(int style) {
        window.setAnimationStyle(style);
        return this;
    }

    public PopupMenu setAnimationStyle(int style) {
        return animationStyle(style);
    }

    public PopupMenu outsideTouchable(boolean enable) {
        window.setFocusable(enable);
        window.setOutsideTouchable(enable);
        return this;
    }

    public PopupMenu setFocusAndOutsideEnable(boolean enable) {
        return outsideTouchable(enable);
    }

    public PopupMenu build() {
        return this;
    }

    public PopupMenu apply() {
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        switch (yGravity) {
            case 1:
                y -= h + anchor.getHeight();
                break;
            case 3:
                y -= anchor.getHeight();
                break;
            case 4:
                y -= h;
                break;
            case 0:
                y -= (anchor.getHeight() + h) / 2;
                break;
            default:
                break;
        }
        switch (xGravity) {
            case 1:
                x -= w;
                break;
            case 2:
                x += anchor.getWidth();
                break;
            case 4:
                x += anchor.getWidth() - w;
                break;
            case 0:
                x += (anchor.getWidth() - w) / 2;
                break;
            default:
                break;
        }
        window.showAsDropDown(anchor, x, y);
    }

    public void showAt(View anchor, int yGravity, int xGravity, int x, int y) {
        showAtAnchorView(anchor, yGravity, xGravity, x, y);
    }

}

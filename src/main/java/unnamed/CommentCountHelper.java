package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A list item's comment count: the number beside the icon, or no number while there are none.
 */
public class CommentCountHelper {

    public static void bind(Context context, ImageView icon, TextView countView, int count) {
        if (countView == null) {
            return;
        }
        if (count > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(NumberFormatter.format(String.valueOf(count)));
        } else {
            countView.setText("");
        }
    }

    public static void setCommentCount(Context context, ImageView icon, TextView countView, int count) {
        bind(context, icon, countView, count);
    }
}

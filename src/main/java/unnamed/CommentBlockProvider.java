package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.news.R;

/**
 * The menu on a comment's block button: hide the comment for this user. The page is dimmed
 * while the menu is open. A hidden comment is remembered in the settings under its kind and id.
 */
public class CommentBlockProvider {

    private final Activity activity;
    private final int type;

    public CommentBlockProvider(Activity activity, LifecycleOwner owner, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void show(ViewGroup root, View dimView, View target, String commentId) {
        if (activity == null || target == null || target.getWindowToken() == null) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.news_popup_menu, null);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView item = content.findViewById(R.id.news_menu_item);
        item.setText(R.string.news_block_comment);
        item.setOnClickListener(v -> {
            SpUtil.putBoolean("blocked_comment_" + type + "_" + commentId, true);
            popup.dismiss();
            ToastUtils.show(activity.getString(R.string.news_comment_blocked));
        });
        if (dimView != null) {
            dimView.setVisibility(View.VISIBLE);
            popup.setOnDismissListener(() -> dimView.setVisibility(View.GONE));
        }
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(target, 0, 0, Gravity.END);
    }
}

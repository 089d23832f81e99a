/*
 * Shows a popup anchored to a view with one item naming the post's author; tapping it closes the
 * popup and opens the freeze history screen for the same bean. showBlockMenu only forwards to
 * show.
 */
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
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;
import com.galvarel.app.news.information.ui.community.view.CommunityBlockHistoryActivity;

/**
 * The admin's menu on a community post: it opens the author's freeze history, where the author
 * can be frozen.
 */
public class BlockMenuProvider {

    private final Activity activity;

    public BlockMenuProvider(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
    }

    public void show(CommunityBlockBean bean, View anchor) {
        // A null window token means the anchor is not attached to a window, where showing a popup
        // would fail, so the call does nothing; the same happens for any null argument.
        if (activity == null || anchor == null || anchor.getWindowToken() == null || bean == null) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.news_popup_menu, null);
        // Focusable popup (last argument true), so it takes touches and the back key and is
        // dismissed by them.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView item = content.findViewById(R.id.news_menu_item);
        // The nickname fills the string resource's format argument.
        item.setText(activity.getString(R.string.news_block_user, bean.getNickName()));
        item.setOnClickListener(v -> {
            // Dismissing first leaves no popup on this activity when the history screen opens.
            popup.dismiss();
            CommunityBlockHistoryActivity.lunch(activity, bean);
        });
        popup.setOutsideTouchable(true);
        // Gravity.END lines up the popup's end edge with the anchor's end edge, below the anchor.
        popup.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void showBlockMenu(CommunityBlockBean bean, View anchor) {
        show(bean, anchor);
    }
}

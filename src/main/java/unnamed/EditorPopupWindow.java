/*
 * A focusable drop-down with one entry that closes the popup and opens CommunityNewActivity; show
 * places it below a view, aligned to that view's end edge.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.view.CommunityNewActivity;

/**
 * The publish menu of an editor: writing a new post.
 */
public class EditorPopupWindow extends PopupWindow {

    private final Activity activity;
    private final String userId;

    public EditorPopupWindow(Activity activity, String userId) {
        // Inflated with no parent, so the window wraps the layout's content; the true argument
        // makes the popup focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.news_popup_editor, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.userId = userId;
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.news_editor_post).setOnClickListener(v -> {
            dismiss();
            CommunityNewActivity.start(activity);
        });
    }

    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}

/*
 * One helper per activity keeps a single adapter across dialogs. open wires it to a CommentVM and
 * hands this helper to the VM. showDialog builds a fresh bottom dialog over that adapter and asks
 * the VM for the video's comments, and showInputDialog sends a new one. Results come back through
 * the VM's LiveData, observed on the activity's lifecycle. open must run before either dialog,
 * since both use commentVM and videoId.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.bean.CommentListBean;
import com.galvarel.app.news.information.ui.home.vm.CommentVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a micro video, at the bottom of its page: the list (a tap on a heart likes the
 * comment) and a line to write one. open() says which video and which CommentVM; the VM loads
 * and sends, this shows.
 */
public class CommentHelper {

    /** The kind of source the comments belong to: a micro video. */
    private static final String SOURCE_VIDEO = "4";

    private final Activity activity;
    /**
     * One adapter for the helper's whole life, so a reopened list dialog shows the last loaded
     * comments until the new load arrives.
     */
    private final CommentAdapter adapter = new CommentAdapter();
    private String videoId;
    /**
     * The video's comment count, raised by one for each successful send.
     */
    private int count;
    private CommentVM commentVM;
    /**
     * Lets open register its two observers only once per helper, on the LiveData of the VM given
     * first, however often open is called.
     */
    private boolean observing;

    public CommentHelper(Activity activity) {
        this.activity = activity;
    }

    public void open(String videoId, int count, CommentVM commentVM) {
        this.videoId = videoId;
        this.count = count;
        this.commentVM = commentVM;
        commentVM.setHelper(this);
        // Observing needs a LifecycleOwner; with another kind of activity, no results reach the
        // list or the count.
        if (!observing && activity instanceof LifecycleOwner) {
            observing = true;
            commentVM.commentBeanDatas.observe((LifecycleOwner) activity, result -> {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // Copies the data into a new list that replaces what the last load showed;
                    // failed or empty results leave the list as it was.
                    adapter.setNewData(new ArrayList<>(result.getData()));
                }
            });
            // a comment sent: the video's count goes one up (MicroVideoActivity shows it)
            commentVM.publishcommentresbean.observe((LifecycleOwner) activity, result -> {
                if (result != null && result.isSuccess()) {
                    // Pre-increment posts the new count: after open with 10, one sent comment
                    // posts 11 and a second posts 12.
                    LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class).post(++this.count);
                }
            });
        }
    }

    /** The comment list, with a line to write one. */
    public void showDialog() {
        View content = LayoutInflater.from(activity).inflate(R.layout.news_dialog_comments, null);
        RecyclerView list = content.findViewById(R.id.news_comments_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            CommentListBean.CommentItem item = adapter.getItem(position);
            // Only the heart view reacts; the VM gets the row position along with the comment id.
            if (item != null && view.getId() == R.id.news_comment_like) {
                commentVM.praiseComment(position, item.getId());
            }
        });
        Dialog dialog = bottomDialog(content);
        content.findViewById(R.id.news_comments_write).setOnClickListener(v -> {
            // The list dialog closes before the input opens, so only one bottom dialog is up at a
            // time.
            dialog.dismiss();
            showInputDialog();
        });
        // The VM is reset before each new request, then this video's comments are requested under
        // the video source kind.
        commentVM.resetSon();
        commentVM.requestNewComments(videoId, SOURCE_VIDEO, null, false);
        dialog.show();
    }

    /** A line to write a comment; sending it publishes it on the video. */
    public void showInputDialog() {
        View content = LayoutInflater.from(activity).inflate(R.layout.news_dialog_comment_input, null);
        EditText input = content.findViewById(R.id.news_comment_input);
        Dialog dialog = bottomDialog(content);
        content.findViewById(R.id.news_comment_send).setOnClickListener(v -> {
            // Trimmed, so a blank or space-only line sends nothing and the dialog stays open.
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // The user id goes as text; the dialog closes right after the call, without waiting
            // for the VM's answer.
            commentVM.comment(String.valueOf(UserManager.getUserId()), videoId, null, text);
            dialog.dismiss();
        });
        dialog.show();
    }

    /** A liked comment's row is redrawn. */
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Pinned to the bottom and stretched to full width, with its height taken from the content.
     */
    private Dialog bottomDialog(View content) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Binds each comment row: the heart's selected state shows the user's like, and the heart is
     * registered as a child click so the listener in showDialog receives it.
     */
    private static class CommentAdapter extends BaseQuickAdapter<CommentListBean.CommentItem, BaseViewHolder> {

        CommentAdapter() {
            super(R.layout.item_video_commit, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentListBean.CommentItem item, int position) {
            ImageLoader2.loadAvatar(mContext, item.getAvatarUrl(), helper.getView(R.id.news_comment_avatar));
            helper.setText(R.id.news_comment_name, item.getNickname());
            helper.setText(R.id.news_comment_text, item.getContent());
            helper.setText(R.id.news_comment_like_count, String.valueOf(item.getLikeCount()));
            helper.getView(R.id.news_comment_like).setSelected(item.isLiked());
            helper.addOnClickListener(R.id.news_comment_like);
        }
    }
}

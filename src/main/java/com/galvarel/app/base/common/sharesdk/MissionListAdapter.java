/*
 * Builds the share panel's rows in step: labels and ops grow together, so the row index a tap
 * reports picks its operation code. Share (code 0) always comes first and is handled here through
 * ShareHelper. Every other code goes to the listener together with the dialog's list view.
 */
package com.galvarel.app.base.common.sharesdk;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareContent;

/**
 * The share panel of a content item (stands in for the share SDK's panel): share, and the
 * operations 6 favourite / remove favourite, 7 save video, 8 report and 9 delete (only when
 * showDelete), each as the content's flags allow.
 */
public class MissionListAdapter {

    public static final int OP_FAVORITE = 6;
    public static final int OP_SAVE = 7;
    public static final int OP_REPORT = 8;
    public static final int OP_DELETE = 9;

    public static void showShareDialog(Activity activity, ShareContent content, String shareUrl, boolean showDelete,
                                       boolean isFavorite, ItemTapListener.OnShareItemClickListener listener) {
        // A finishing activity or missing content shows nothing and tells no listener.
        if (activity == null || activity.isFinishing() || content == null) {
            return;
        }
        List<String> labels = new ArrayList<>();
        // ops[i] is the code of labels[i]. With favourite off, save on, report off and showDelete
        // true, the rows are share, save and delete, and ops holds 0, 7 and 9.
        List<Integer> ops = new ArrayList<>();
        labels.add("分享");
        ops.add(0);
        if (content.isFavoriteEnabled()) {
            labels.add(isFavorite ? "取消收藏" : "收藏");
            ops.add(OP_FAVORITE);
        }
        if (content.isShowSave()) {
            labels.add("保存视频");
            ops.add(OP_SAVE);
        }
        if (content.isShowReport()) {
            labels.add("举报");
            ops.add(OP_REPORT);
        }
        if (showDelete) {
            labels.add("删除");
            ops.add(OP_DELETE);
        }
        // A one-slot array lets the click lambda read the list view, which exists only once the
        // dialog is shown. It is filled right after show(), before any tap can arrive.
        final View[] anchor = new View[1];
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(content.getTitle())
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    int op = ops.get(which);
                    if (op == 0) {
                        ShareContent withUrl = content;
                        // A new ShareContent is built from the same fields plus shareUrl only when
                        // shareUrl is given and the content has no link of its own. Otherwise the
                        // content is shared as it is.
                        if (shareUrl != null && content.getUrl() == null) {
                            withUrl = new ShareContent(content.getTitle(), shareUrl, content.getContent(),
                                    content.getImageUrl(), content.getTitle());
                        }
                        ShareHelper.share(activity, withUrl);
                    } else if (listener != null) {
                        // With a null listener, every row but share does nothing.
                        listener.onClick(op, anchor[0]);
                    }
                })
                .create();
        dialog.show();
        anchor[0] = dialog.getListView();
    }
}

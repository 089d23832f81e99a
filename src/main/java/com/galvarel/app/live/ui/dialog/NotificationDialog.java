package com.galvarel.app.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galvarel.app.base.baselib.data.live.data.entity.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * The live home's unread notices, one after another; "知道了" marks all of them read (the listener gets their ids).
 */
public class NotificationDialog extends DialogFragment {

    public interface OnReadListener {
        void onRead(List<String> readIDs);
    }

    private final List<Notification> notifications;
    private OnReadListener listener;

    public NotificationDialog(List<Notification> notifications) {
        this.notifications = notifications == null ? new ArrayList<>() : notifications;
    }

    public void setListener(OnReadListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager) {
        if (manager != null && !notifications.isEmpty()) {
            show(manager, "NotificationDialog");
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(40, 20, 40, 20);
        for (Notification n : notifications) {
            TextView title = new TextView(requireContext());
            title.setText(n.getTitle());
            title.setTextColor(0xFF222222);
            title.setTextSize(16);
            list.addView(title);
            TextView content = new TextView(requireContext());
            content.setText(n.getContent());
            content.setTextColor(0xFF666666);
            content.setPadding(0, 8, 0, 24);
            list.addView(content);
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        return new AlertDialog.Builder(requireContext())
                .setTitle("通知")
                .setView(scroll)
                .setPositiveButton("知道了", (d, w) -> {
                    if (listener != null) {
                        List<String> ids = new ArrayList<>();
                        for (Notification n : notifications) {
                            ids.add(n.getId());
                        }
                        listener.onRead(ids);
                    }
                })
                .create();
    }
}

/*
 * Shows a page's emoji as centred text cells in a RecyclerView and reports which one was tapped.
 * onCreateViewHolder builds a bare TextView for each cell, and onBindViewHolder fills it and wires
 * the tap. The listener set through setEmojiClickListener gets the emoji string.
 */
package com.galvarel.app.base.baselib.widget.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The emoji of one page of the landscape emoji panel; a tap hands the emoji to the listener. */
public class LandscapeEmojiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemTapListener {
        void onItemTap(String emoji);
    }

    private final Context context;
    private final List<String> emoji;
    private ItemTapListener listener;

    public LandscapeEmojiItemAdapter(Context context, List<String> emoji) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount gives 0 instead of failing. A given
        // list is kept as is rather than copied.
        this.emoji = emoji == null ? new ArrayList<>() : emoji;
    }

    public void setEmojiClickListener(ItemTapListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(20);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String item = emoji.get(position);
        ((TextView) holder.itemView).setText(item);
        // The listener is read at tap time, so one set after binding still gets taps. With none
        // set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemTap(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return emoji.size();
    }
}

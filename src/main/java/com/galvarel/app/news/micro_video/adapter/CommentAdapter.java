/*
 * Supplies a RecyclerView with a fixed number of comment rows, each inflated from
 * item_video_commit with no per-row data bound, and keeps a click listener set through
 * setmOnItemClickListerer.
 */
package com.galvarel.app.news.micro_video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.R;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder2> {

    private Context context;

    public CommentAdapter(Context context) {
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row that
        // onCreateViewHolder creates.
        inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater;

    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_video_commit, parent, false);
        return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder2 holder, int position) {
    }

    // Fixed placeholder item count
    @Override
    public int getItemCount() {
        return 15;
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {

        public ViewHolder2(View itemView) {
            super(itemView);
        }

    }


    public interface OnItemClickListener {

    }

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener onItemClickListerer) {
        this.mOnItemClickListerer = onItemClickListerer;
    }
}

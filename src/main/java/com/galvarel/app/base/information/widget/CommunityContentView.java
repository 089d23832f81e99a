/*
 * Inflates the post body layout and fills it in setData from a CommunityPost2: text, then either
 * the image grid or the video cover, then the poll, hiding each part that has no data. The image
 * grid is a three-column RecyclerView whose adapter reads the images list this view owns. setData
 * refills that list and notifies the adapter, and a tap on an image reports its index to the face
 * click listener. The player container and prepare view are handed out so callers can put a player
 * in them; this view only sets the cover.
 */
package com.galvarel.app.base.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.galvarel.app.base.common.widget.textview.ExpandableTextView;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommunityPost2;
import unnamed.FaceClickListener;

/**
 * The body of a community post row: its text, an image grid (taps report the image index), the
 * video cover with the player container, and its poll.
 */
public class CommunityContentView extends LinearLayout {

    private static final int GRID_COLUMNS = 3;
    private static final int COMPACT_LINES = 2;

    private ExpandableTextView tvTitle;
    private RecyclerView rvImages;
    private ViewGroup playerContainer;
    private NewsPrepareView newsPrepareView;
    private VoteLayout voteView;
    private FaceClickListener faceClickListener;
    /**
     * Backs the grid adapter and is refilled in place, so the adapter always reads the current
     * post's images.
     */
    private final List<String> images = new ArrayList<>();

    public CommunityContentView(Context context) {
        this(context, null);
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Attaching the inflated layout to this view lets the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.news_view_community_content, this, true);
        tvTitle = findViewById(R.id.tvTitle);
        rvImages = findViewById(R.id.rvContentImages);
        playerContainer = findViewById(R.id.player_container);
        newsPrepareView = findViewById(R.id.newsPrepareView);
        voteView = findViewById(R.id.voteLayout);
        rvImages.setLayoutManager(new GridLayoutManager(context, GRID_COLUMNS));
        rvImages.setAdapter(new ImageAdapter());
    }

    public void setOnFaceClickListener(FaceClickListener listener) {
        this.faceClickListener = listener;
    }

    public ViewGroup getPlayerContainer() {
        return playerContainer;
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public VoteLayout getVoteView() {
        return voteView;
    }

    /** Shows the post: text (content, else title), images, video cover and poll, each only when present. */
    public void setData(CommunityPost2 post) {
        // A null post leaves the previous post's content showing.
        if (post == null) {
            return;
        }
        // Content wins over title. For example, empty content with title "X" shows "X"; if both
        // are empty, the text is hidden.
        String text = !TextUtils.isEmpty(post.getContent()) ? post.getContent() : post.getTitle();
        tvTitle.setText(text);
        tvTitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);

        // Cleared first so a reused row does not keep the last post's images; a null image list
        // leaves the grid empty.
        images.clear();
        if (post.getImages() != null) {
            images.addAll(post.getImages());
        }
        boolean hasVideo = !TextUtils.isEmpty(post.getVideoUrl());
        // A video post hides the grid even when it has images, so images and video never show
        // together.
        rvImages.setVisibility(images.isEmpty() || hasVideo ? GONE : VISIBLE);
        // Notified even when the grid is hidden, so the adapter's count matches the refilled list
        // before the next layout.
        rvImages.getAdapter().notifyDataSetChanged();

        playerContainer.setVisibility(hasVideo ? VISIBLE : GONE);
        // The cover is set only for video posts; otherwise the hidden prepare view keeps whatever
        // cover it had.
        if (hasVideo) {
            newsPrepareView.setThumbURL(post.getCover());
        }

        if (post.getVote() != null) {
            voteView.setVisibility(VISIBLE);
            voteView.bindVote(post.getVote());
        } else {
            voteView.setVisibility(GONE);
        }
    }

    public void bindData(CommunityPost2 post) {
        setData(post);
    }

    /** Compact row (collections): the text keeps to two lines. */
    public void useCompactLines() {
        // A later tap on the text replaces this limit, because ExpandableTextView sets its own max
        // lines on each tap when real expanding is on.
        tvTitle.setMaxLines(COMPACT_LINES);
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // The cell height is a third of the grid's measured width, so cells come out about
            // square. Before the grid is measured it falls back to 110dp, which is 330px at
            // density 3.
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / GRID_COLUMNS
                    : (int) (110 * parent.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(2, 2, 2, 2);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            Glide.with(imageView).load(images.get(position)).into(imageView);
            // The index is read when the tap happens, not when the view is bound, so it stays
            // right after items move. An item being removed reports no tap.
            imageView.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                if (faceClickListener != null && index != RecyclerView.NO_POSITION) {
                    faceClickListener.onFaceClick(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}

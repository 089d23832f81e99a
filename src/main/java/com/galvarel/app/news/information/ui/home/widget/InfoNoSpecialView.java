/*
 * Binds one InfoItem into a list cell showing a title, a cover image, a top tag, a type-1 marker
 * icon and a comment count. setDetailData fills the views and installs a row click that opens the
 * item's detail page. Taps on the image go to OnFaceClickListener instead, if one is set. Title
 * and comment colours are applied through skin styles so read items and night mode get their own
 * colours.
 */
package com.galvarel.app.news.information.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.ClickListener;
import unnamed.ColorResolver;
import unnamed.ImageItem;
import unnamed.ImageLoader2;
import unnamed.InfoItem;
import unnamed.MatchNavigator;
import unnamed.ResourceUtils;
import unnamed.Skinnable;

public class InfoNoSpecialView extends RelativeLayout implements Skinnable {
    private Context context;
    private View pregameIcon;
    private TextView titleText;
    private TextView tagText;
    private ImageView topImage;
    private View rootView;
    private ImageView commentIcon;
    private TextView commentCountText;
    private InfoItem detailData;
    private OnFaceClickListener faceClickListener;

    public InfoNoSpecialView(Context context) {
        this(context, null);
    }

    public InfoNoSpecialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoNoSpecialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for image loading, colour lookup and navigation from click handlers.
        this.context = context;
        initView();
    }

    private void initView() {
        removeAllViews();
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_info_type_img, this, false);
        addView(itemView);
        pregameIcon = itemView.findViewById(R.id.iv_info_player_icon);
        titleText = itemView.findViewById(R.id.tv_title_top);
        tagText = itemView.findViewById(R.id.tv_top_tag);
        topImage = itemView.findViewById(R.id.iv_img_top);
        rootView = itemView.findViewById(R.id.rl_root_view_img);
        commentIcon = itemView.findViewById(R.id.iv_comment_icon);
        commentCountText = itemView.findViewById(R.id.tv_comment_count_top);
        // The image consumes its own taps, so they reach the face listener and not the row's
        // detail navigation.
        topImage.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (faceClickListener != null) faceClickListener.onFaceClick();
            }
        });
    }

    private String textOrEmpty(String text) {
        // Turns null or empty text into "" before it is set on a TextView.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    @Override
    public void applySkin() {

    }

    public void setDetailData(final InfoItem data) {
        // A null item is ignored and the previously bound content stays on screen.
        if (data == null) {
            return;
        }
        detailData = data;
        int infoType = data.getType();
        if (infoType == 1) {
            pregameIcon.setVisibility(VISIBLE);
        } else {
            pregameIcon.setVisibility(GONE);
        }
        tagText.setVisibility(data.isTop() ? VISIBLE : GONE);

        String imgUrl = data.getCoverUrl();
        // Type 1 always uses the cover URL. Other types prefer the first image's URL when it is
        // non-empty, falling back to the cover URL.
        if (infoType == 1) {
            imgUrl = data.getCoverUrl();
        } else {
            List<ImageItem> images = data.getImages();
            if (images != null && images.size() > 0) {
                String firstUrl = images.get(0).getUrl();
                if (!TextUtils.isEmpty(firstUrl)) imgUrl = firstUrl;
            }
        }
        String title = data.getTitle();
        titleText.setText(textOrEmpty(title));
        // Read items get the dimmer style and colour pair.
        ColorResolver.applyTextSkin(titleText, data.isRead() ? R.style.skin_text_9BA7BD_66ffffff : R.style.skin_text_505B71_ccffffff,
                data.isRead() ? R.color.skin_959db0_66ffffff : R.color.skin_505B71_ccffffff);
        int imgWidth = (int) ResourceUtils.getDimension(R.dimen.dp_116);
        int imgHeight = (int) ResourceUtils.getDimension(R.dimen.dp_65);
        boolean darkMode = SkinManager.getInstance().isNightMode();
        // The request is sized by the dp_116 by dp_65 dimensions, and the placeholder follows
        // night mode.
        ImageLoader2.loadImage(context, imgUrl, topImage, darkMode ? R.drawable.icon_default_placeholder_dark : R.drawable.icon_default_placeholder, imgWidth, imgHeight);
        rootView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                String id = data.getId();
                int type = data.getType();
                // The detail page is told whether the item is type 1, using the id and type
                // captured at bind time.
                MatchNavigator.openInfoDetail(InfoNoSpecialView.this.context, id, type == 1);
            }
        });
        //评论信息
        int commentCnt = data.getCommentCount();
        // Counts of 999 or more switch to the hot icon and a fixed red text colour. Lower counts
        // restore the default icon and skinned colour, which matters when a recycled cell is
        // rebound.
        if (commentCnt >= 999) {
            commentIcon.setImageResource(R.drawable.icon_comment_info_hot);
            commentCountText.setTextColor(context.getResources().getColor(R.color.color_ef4d4d));
        } else {
            commentIcon.setImageResource(R.drawable.ic_comment_16_16);
            ColorResolver.applyTextSkin(commentCountText, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_9BA7BD_66FFFFFF);
        }
        // A positive count is appended to the label, for example 1200 gives the label followed by
        // 1200. Zero or negative shows the label alone.
        String commentCountStr = commentCnt > 0 ? "评论" + commentCnt : "评论";
        commentCountText.setText(commentCountStr);
    }

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        faceClickListener = listener;
    }

    public interface OnFaceClickListener {
        void onFaceClick();
    }
}

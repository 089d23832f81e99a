/*
 * Renders one feed entry as a list row with a user header, a title that can carry a styled prefix,
 * a grid of images and a function bar. The constructors inflate the layout and look up the
 * children once, setData stores the FeedItem, and bindData copies its fields into those children.
 * Clicks are wired separately: setOnFunctionClickListener serves both the function bar and the
 * whole row, and setUserClickListener serves the header. The image listener is read only when
 * bindData builds a new grid adapter, so setOnFaceClickListener must be called before setData to
 * reach the images.
 */
package com.galvarel.app.base.information.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.widget.multiview.NineGridView;
import com.galvarel.app.baselib.R;

import unnamed.Constants2;
import unnamed.ColorResolver;
import unnamed.FaceClickListener;
import unnamed.FeedItem;
import unnamed.FunctionClickListener;
import unnamed.ImageGridAdapter;
import unnamed.Skinnable;
import unnamed.TextSizeSpan;
import unnamed.UserClickListener;
import unnamed.UserInfo2;

public class InfoListItemView extends LinearLayout implements Skinnable {

    private View baseLayout;
    private UserInfoView userInfoView;
    private TextView titleView;
    private NineGridView nineGridView;
    /**
     * Rebuilt on every bind, so it always holds the images and face listener current at that bind.
     */
    private ImageGridAdapter imageAdapter;
    private InfoFunctionView functionView;
    private SingleImageView singleImageView;
    private FaceClickListener faceClickListener;
    /**
     * Last item given to setData; bindData reads every field it shows from here.
     */
    private FeedItem itemData;

    public InfoListItemView(Context context) {
        this(context, null);
    }

    public InfoListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Clears any existing children so the inflated layout, attached to this view by inflate,
        // is the only content.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_info_list_item, this);
        baseLayout = view.findViewById(R.id.baseLayout);
        userInfoView = view.findViewById(R.id.userInfoView);
        titleView = view.findViewById(R.id.tvTitle);
        nineGridView = view.findViewById(R.id.nineGridView);
        functionView = view.findViewById(R.id.infoFunctionView);
        singleImageView = view.findViewById(R.id.singleImageView);
    }

    private void bindData() {
        // With no item, nothing is touched, so a reused row keeps whatever it showed last.
        if (itemData == null) {
            return;
        }

        UserInfo2 userInfo = itemData.userInfo;
        // The user data is bound even when the header is then hidden below.
        userInfoView.setData(userInfo);
        functionView.setData(itemData.getFunctionData());

        if (itemData.showUserInfo) {
            userInfoView.setVisibility(VISIBLE);
        } else {
            userInfoView.setVisibility(GONE);
        }

        if (itemData.showTitlePrefix) {
            setTitleWithPrefix(titleView, itemData.title);
        } else {
            // A null or empty title becomes an empty string.
            titleView.setText(textOrEmpty(itemData.title));
        }

        // Highlighted items take the first style and color pair and all others the second; one
        // pair is applied on every bind, so a reused row does not keep the previous item's color.
        if (itemData.highlighted) {
            ColorResolver.applyTextColor(titleView,
                    R.style.skin_text_9BA7BD_66ffffff,
                    R.color.skin_959db0_66ffffff);
        } else {
            ColorResolver.applyTextColor(titleView,
                    R.style.skin_text_505B71_ccffffff,
                    R.color.skin_505B71_ccffffff);
        }

        // The grid is always shown and the single image always hidden, whatever the number of
        // images.
        nineGridView.setVisibility(VISIBLE);
        singleImageView.setVisibility(GONE);
        imageAdapter = new ImageGridAdapter(getContext(), itemData.images);
        // Captures the face listener as it is now; a later setOnFaceClickListener reaches the
        // images only after the next setData.
        imageAdapter.setListener(faceClickListener);
        nineGridView.setAdapter(imageAdapter);

    }

    private String textOrEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * The dispatchers forward a click only when a listener was given, so passing null turns clicks
     * into no-ops.
     */
    private static void dispatchFunctionClick(@Nullable FunctionClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private static void dispatchRowClick(@Nullable FunctionClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private static void dispatchUserClick(@Nullable UserClickListener userListener, View view) {
        if (userListener != null) {
            userListener.onClick(view);
        }
    }

    @Override
    public void applySkin() {
    }

    /**
     * One listener goes to both the function bar and the base layout, so a tap on a function and a
     * tap anywhere on the row reach the same callback; the null checks cover a layout without
     * those ids.
     */
    public void setOnFunctionClickListener(@Nullable final FunctionClickListener listener) {
        if (functionView != null) {
            functionView.setOnClickListeners(view -> dispatchFunctionClick(listener, view));
        }
        if (baseLayout != null) {
            baseLayout.setOnClickListener(view -> dispatchRowClick(listener, view));
        }
    }

    public void setUserClickListener(@Nullable final UserClickListener userListener) {
        if (userInfoView != null) {
            userInfoView.setOnClickListeners(view -> dispatchUserClick(userListener, view));
        }
    }

    /**
     * Joins the prefix, a full-width space and the title in one SpannableString, and puts the
     * span's size and color on the start of it.
     */
    private void setTitleWithPrefix(TextView targetTextView, String title) {
        if (targetTextView == null) return;

        if (title == null) {
            title = "";
        }

        // getTextSize is in pixels and the cast drops the fraction: 40.5 becomes 40, so the prefix
        // span gets 40 - 8 = 32.
        int titleSize = (int) targetTextView.getTextSize();
        final String prefix = Constants2.TITLE_PREFIX;

        // 前缀 + 全角空格 + 主标题
        SpannableString spannableString = new SpannableString(prefix + "\u3000" + title);

        TextSizeSpan prefixSpan = new TextSizeSpan(
                titleSize - 8,
                ColorResolver.resolveColor(
                        getContext(),
                        R.color.color_skin_txt_top));

        // Offsets 0 to 2 with an exclusive end cover exactly the first two characters;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableString.setSpan(
                prefixSpan,
                0,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        targetTextView.setText(spannableString);
    }

    /******** ↓↓↓↓↓ 对外提供方法↓↓↓↓↓ *********/
    // 设置数据
    public void setData(FeedItem feedItem) {
        this.itemData = feedItem;
        bindData();
    }

    // 缩略图点击
    public void setOnFaceClickListener(FaceClickListener listener) {
        // Only stores the listener; it takes effect at the next setData.
        this.faceClickListener = listener;
    }

}

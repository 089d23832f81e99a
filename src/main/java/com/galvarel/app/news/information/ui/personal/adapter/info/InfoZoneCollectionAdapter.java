/*
 * Binds a list of collected news items into a RecyclerView, picking each row's layout by item
 * type: a date header, a single-image row, multi-image rows and video rows. convert sends each
 * type to one of three binders, then applies state shared by all rows: items with status 1 are
 * faded, show a delete button and ignore taps that would open the detail screen. Like and collect
 * taps go out through the base adapter's child-click hooks, and delete and player taps go out
 * through this class's two listener interfaces. changeLike and changeAttention let outside code
 * refresh a row after it changes an item. Tapping an image collects the preview URLs on a worker
 * thread before opening the preview.
 */
package com.galvarel.app.news.information.ui.personal.adapter.info;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.galvarel.app.base.common.widget.multiview.NineGridView;
import com.galvarel.app.base.information.widget.UserInfoView;
import com.galvarel.app.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentCountHelper;
import unnamed.ColorResolver;
import unnamed.ClickListener;
import unnamed.ContentFormatter;
import unnamed.FaceClickListener;
import unnamed.FeedItem;
import unnamed.ImageGridAdapter;
import unnamed.ImageItem;
import unnamed.ImageLoader2;
import unnamed.InfoItem;
import unnamed.MatchNavigator;
import unnamed.ResourceUtils;
import unnamed.ShareContent;
import unnamed.TaskExecutor;
import unnamed.TextSizeSpan;
import unnamed.ThreadTask;
import unnamed.ViewUtils;

public class InfoZoneCollectionAdapter extends BaseMultiItemQuickAdapter<InfoItem, BaseViewHolder> {

    private Context context;
    /**
     * Id of the user whose page shows this list; a tap on the header of an item by this same user
     * does not navigate.
     */
    private String personId;

    /**
     * Type keys map to layouts: 0 is the date header, 1 a single image, 2 to 4 share the
     * multi-image layout and 5 and 6 share the video layout; convert dispatches on these same
     * keys.
     */
    public InfoZoneCollectionAdapter(Context mContext, List<InfoItem> mData, String personId) {
        super(mData);
        this.context = mContext;
        this.personId = personId;

        //单图
        addItemType(0, R.layout.item_info_title);
        addItemType(1, R.layout.item_info_type_img);
        int resourceIdBoxImgTextInfo = R.layout.item_collect_type_imgs;

        //多图
        addItemType(2, resourceIdBoxImgTextInfo);

        addItemType(3, resourceIdBoxImgTextInfo);

        addItemType(4, resourceIdBoxImgTextInfo);

        //视频
        int resourceIdVideo = R.layout.item_collect_type_video;
        addItemType(6, resourceIdVideo);

        addItemType(5, resourceIdVideo);

    }

    /**
     * Returns "" for null as well as for empty input, so setText never receives null.
     */
    private String nullToEmpty(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text;
        }
    }

    /**
     * Collects the URLs of the item's preview images on a worker thread, then on the UI thread
     * opens the preview at defaultIndex, so index 2 opens the third picture. The first text
     * argument is the title run through ContentFormatter, and the raw title and description fill
     * the other slots.
     */
    private void scanPics(InfoItem item, int defaultIndex) {
        TaskExecutor.execute(new ThreadTask<InfoItem,ArrayList<String>>(item) {
            @Override
            public ArrayList<String> doInThread(InfoItem item1) {
                List<ImageItem> g = item1.getPreviewImages();
                ArrayList<String> strings = new ArrayList<>();
                for (ImageItem imageItemByBean : g) {
                    strings.add(imageItemByBean.getUrl());
                }
                return strings;
            }

            @Override
            public void doInUIThread(ArrayList<String> preview) {
                try {
                    // An exception while opening the preview is printed and swallowed, so a failed
                    // preview leaves the list as it was.
                    MatchNavigator.openImagePreview(getContext(), preview, defaultIndex, ContentFormatter.format(item.getTitle()),
                            item.getDescription(), item.getTitle(), item.getDescription(), item.getNewsId(), "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /** 置顶下添加显示标签 */
    private void setTitleShowTag(TextView tvTitle, String title) {
        // Does nothing when the view is null; a null title becomes empty so the tag is still
        // shown.
        if (tvTitle != null) {
            if (title == null) {
                title = "";
            }
            // 标签和文字之间添加一个全角空格

            int titleTextSize = (int) tvTitle.getTextSize();// 标签文字大小比标题小8
            String strTag = ResourceUtils.getString(R.string.info_set_top);
            // A full-width space (U+3000) separates the tag from the title text.
            String tagTitle = strTag + "\u3000" + title;

            SpannableString span = new SpannableString(tagTitle);

            // getTextSize returns pixels, so the tag is 8 px smaller than the title: a 42 px title
            // gives a 34 px tag.
            int tagTextHeight = titleTextSize - 8;
            TextSizeSpan sizeSpanTag = new TextSizeSpan(tagTextHeight);

            // The smaller size covers only the first two characters of the combined text, where
            // the tag string begins.
            span.setSpan(sizeSpanTag, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTitle.setText(span);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoItem item, int position) {
        // Type 1 and any unregistered type fall to adapterItem. The int passed to the other
        // binders picks a variant: type 6 passes 0 to adapterItemVideo, which shows the author
        // header, while type 5 passes 1 and hides it.
        switch (helper.getItemViewType()) {
            case 4: {
                adapterItemMultiImgWithHead(2, helper, item, position);
                break;
            }
            case 5: {
                //视频
                adapterItemVideo(1, helper, item, position);
                break;
            }
            case 6: {
                adapterItemVideo(0, helper, item, position);
                break;
            }
            case 3: {
                adapterItemMultiImgWithHead(1, helper, item, position);
                break;
            }
            case 2: {
                adapterItemMultiImgWithHead(0, helper, item, position);
                break;
            }
            case 0: {
                TextView tvTitle = helper.getView(R.id.tvTitle);
                // A header row shows only the date, with each hyphen replaced by a dot.
                tvTitle.setText(item.getDate().replace("-", "."));
                break;
            }
            default: {
                adapterItem(helper, item, position);
                break;
            }
        }

        // This runs after every binder because rows are recycled: status 1 sets opacity to 20%,
        // and any other status must reset it to full, or a reused view would stay faded.
        View llContentRoot = helper.getView(R.id.llContentRoot);
        if (item.getStatus() == 1 && llContentRoot != null) {
            llContentRoot.setAlpha(0.2f);
        } else  if (llContentRoot != null) {
            llContentRoot.setAlpha(1f);
        }

        //delete
        View rlDelete = helper.getView(R.id.rlDeleteLayout);

        // The delete area shows only for status 1 and only when the layout's view is a
        // RelativeLayout; a click hands the bound item to the delete listener if one is set.
        if (item.getStatus() == 1 && rlDelete != null && rlDelete instanceof RelativeLayout) {
            rlDelete.setVisibility(View.VISIBLE);
            RelativeLayout rlDeleteClick = helper.getView(R.id.rlDelete);
            rlDeleteClick.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (onItemDeleteListener != null) {
                        onItemDeleteListener.onItemDelete(item);
                    }
                }
            });
        } else if (rlDelete != null) {
            rlDelete.setVisibility(View.GONE);
        }
        // The divider is hidden in every row whose layout has one.
        View line = helper.getView(R.id.line);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
        //间隔
        try {
            // Compares this item's date with the next item's. When they differ, this row ends its
            // date group and gets no bottom margin; otherwise it gets dp_5 of space. The last item
            // has no next item, so dateChange stays false and it gets the margin.
            boolean dateChange = false;
            if (getData() != null && getData().size() > position + 1) {
                InfoItem infoItem = getData().get(position + 1);
                if (infoItem != null) {
                    dateChange = !infoItem.getDate().equals(item.getDate());
                }
            }
            // Any failure in this block, such as a null date on the next item, is printed and
            // ignored, and the row keeps the margin it had before.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            if (dateChange) {
                // 日期改变
                layoutParams.bottomMargin = 0;
            } else {
                // 其他情况
                layoutParams.bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_5);
            }
            helper.itemView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Context getContext() {
        return context;
    }

    /**
     * Video rows pass true for playImme; the other rows pass whether the news type is 1.
     */
    protected void jumpDetail(InfoItem item, boolean playImme) {
        MatchNavigator.openNewsDetail(mContext, item.getNewsId(), playImme);
    }

    //单视频
    protected void adapterItemVideo(int type, final BaseViewHolder holder, final InfoItem item, final int position) {

        UserInfoView userInfoView = holder.getView(R.id.userInfoView);
        //标题
        TextView tv_title = holder.getView(R.id.tvTitle);

        FrameLayout playerCotainer = holder.getView(R.id.player_container);

        NewsPrepareView prepareView = holder.getView(R.id.newsPrepareView);

        FeedItem feedItem = item.getFeedItem();
        //用户信息
        if (type == 0) {
            userInfoView.setData(feedItem.userInfo);
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }

        // Pinned items get the smaller tag before the title; other items show the feed title as it
        // is.
        if (feedItem.isTop) {
            setTitleShowTag(tv_title, feedItem.title);
        } else {
            tv_title.setText(feedItem.title);
        }

        int textSkin;
        int textColorResId;
        // Read items get the lighter style and color pair; both the style and the color resource
        // go to ColorResolver.
        if (feedItem.isRead) {
            textSkin = R.style.skin_text_9BA7BD_66ffffff;
            textColorResId = R.color.skin_959db0_66ffffff;
        } else {
            textSkin = R.style.skin_text_505B71_ccffffff;
            textColorResId = R.color.skin_505B71_ccffffff;
        }

        ColorResolver.applyTextSkin(tv_title, textSkin, textColorResId);

        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vId = v.getId();
                // Only taps on the avatar or the name navigate. The listener returns early when
                // the item has no user, the user id is empty, or the id equals personId, so the
                // page owner is not sent to their own page.
                if (vId == R.id.iv_user_head_info || vId == R.id.tv_name_info) {
                    if (item.getUser() == null) {
                        return;
                    }
                    String userId = item.getUser().getUserId();
                    if (TextUtils.isEmpty(userId)) {
                        return;
                    }

                    if (userId.equals(personId)) {
                        //同一个非跳转。
                        return;
                    }

                    MatchNavigator.openUserPage(mContext, item.getUser().getUserId());

                }
            }
        });


        // A tap on the player area does not start playback here; it reports the adapter position
        // to the play listener, and nothing happens if no listener is set.
        playerCotainer.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mOnPlayItemChildClickListener != null) {
                    mOnPlayItemChildClickListener.onChildClick(position);
                }
            }
        });

        // The holder is stored as the item view's tag, so code that holds only the view can get it
        // back.
        holder.itemView.setTag(holder);
        ImageView view = prepareView.findViewById(R.id.thumb);
        // The thumbnail is loaded right away, and it is loaded again whenever NewsPrepareView
        // calls the callback with its thumb view and URL.
        prepareView.setThumbURL(feedItem.thumbUrl);
        prepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
            @Override
            public void onLoadThumb(ImageView thumb, String url) {
                ImageLoader2.loadThumb(getContext(), url, thumb);
            }
        });
        ImageLoader2.loadThumb(getContext(), feedItem.thumbUrl, view);

        //跳详情
        View rl_root_view_multi = holder.getView(R.id.ll_root_view_video);
        rl_root_view_multi.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // Withdrawn items ignore the tap; any other item opens the detail screen with
                // playback requested.
                if (item.getStatus() == 1) {
                    //撤稿状态,不允许操作
                    return;
                }
                jumpDetail(item, true);
            }
        });

        //评论数
        ImageView ivCommentIcon = holder.getView(R.id.iv_comment_icon);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_count);

        int commentCount = item.getCommentCount();
        CommentCountHelper.bind(mContext, ivCommentIcon, tvCommentCount, commentCount);

        TextView tvLikeCountInfo = holder.getView(R.id.tv_praise_info);

        int likeCount = item.getLikeCount();
        boolean infoFocus = item.isLiked();

        // The label shows the like count when it is above 0; 0 or less shows the info_prize
        // string. For example, 0 shows that string and 7 shows "7". isLiked drives the selected
        // state of both the label and the icon.
        tvLikeCountInfo.setText(likeCount > 0 ? likeCount + "" : ResourceUtils.getString(R.string.info_prize));
        tvLikeCountInfo.setSelected(infoFocus);

        holder.getView(R.id.iv_praise_icon).setSelected(infoFocus);
        // addOnClickListener routes praise and collect taps to the base adapter's item child click
        // listener, so the handlers live outside this adapter.
        holder.addOnClickListener(R.id.rl_praise_root);

        View rlShareRootView = holder.getView(R.id.rl_share_root_view);
        // The share data is bound, but the share area is hidden straight after.
        MatchNavigator.bindShare(rlShareRootView, mContext, new ShareContent(item.getTitle(), item.getDescription(), item.getShareLink(), item.getImgUrl(), item.getDescription(), item.getNewsId(), "1"));
        rlShareRootView.setVisibility(View.GONE);

        ImageView ivCollectIcon = holder.getView(R.id.iv_collect_icon);
        ivCollectIcon.setVisibility(View.VISIBLE);
        View btnCollect = holder.getView(R.id.iv_collect_icon);
        ivCollectIcon.setSelected(item.isCollected());
        ViewUtils.INSTANCE.setupCollectIcon(btnCollect);
        holder.addOnClickListener(R.id.iv_collect_icon);
    }

    //多图
    protected void adapterItemMultiImgWithHead(final int type, BaseViewHolder holder, final InfoItem item, final int position) {

        UserInfoView userInfoView = holder.getView(R.id.userInfoView);
        //标题
        TextView tv_title = holder.getView(R.id.tvTitle);

        NineGridView nineGridView = holder.getView(R.id.nineGridView);

        FeedItem feedItem = item.getFeedItem();
        //用户信息
        userInfoView.setData(feedItem.userInfo);
        if (feedItem.showUserInfo) {
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }
        if (feedItem.isTop) {
            setTitleShowTag(tv_title, feedItem.title);
        } else {
            tv_title.setText(nullToEmpty(feedItem.title));
        }


        int textSkin;
        int textColorResId;
        if (feedItem.isRead) {
            textSkin = R.style.skin_text_9BA7BD_66ffffff;
            textColorResId = R.color.skin_959db0_66ffffff;
        } else {
            textSkin = R.style.skin_text_505B71_ccffffff;
            textColorResId = R.color.skin_505B71_ccffffff;
        }

        ColorResolver.applyTextSkin(tv_title, textSkin, textColorResId);


        // A new grid adapter is built on each bind; tapping the image at some index opens the
        // preview at that same index through scanPics.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(getContext(), feedItem.images);
        imageGridAdapter.setListener(new FaceClickListener() {
            @Override
            public void onFaceClick(int index) {
                //扫描
                scanPics(item, index);
            }
        });

        nineGridView.setAdapter(imageGridAdapter);

        userInfoView.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vId = v.getId();
                if (vId == R.id.iv_user_head_info || vId == R.id.tv_name_info) {
                    if (item.getUser() == null) {
                        return;
                    }
                    String userId = item.getUser().getUserId();
                    if (TextUtils.isEmpty(userId)) {
                        return;
                    }

                    if (userId.equals(personId)) {
                        //同一个非跳转。
                        return;
                    }

                    MatchNavigator.openUserPage(mContext, item.getUser().getUserId());

                }
            }
        });


        //跳详情
        View rl_root_view_multi = holder.getView(R.id.ll_root_view_multi);
        rl_root_view_multi.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (item.getStatus() == 1) {
                    //撤稿状态,不允许操作
                    return;
                }
                // The detail screen requests playback only when the news type is 1.
                jumpDetail(item, item.getNewsType() == 1);
            }
        });


        //评论数
        ImageView ivCommentIcon = holder.getView(R.id.iv_comment_icon);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_count);

        int commentCount = item.getCommentCount();
        CommentCountHelper.bind(mContext, ivCommentIcon, tvCommentCount, commentCount);


        TextView tvPraiseInfo = holder.getView(R.id.tv_praise_info);

        boolean infoFocus = item.isLiked();
        int likeCount = item.getLikeCount();
        tvPraiseInfo.setText(likeCount > 0 ? likeCount + "" : ResourceUtils.getString(R.string.info_prize));
        tvPraiseInfo.setSelected(infoFocus);

        holder.getView(R.id.iv_praise_icon).setSelected(infoFocus);
        holder.addOnClickListener(R.id.rl_praise_root);

        View rlShareRootView = holder.getView(R.id.rl_share_root_view);
        rlShareRootView.setVisibility(View.GONE);

        ImageView ivCollectIcon = holder.getView(R.id.iv_collect_icon);
        ivCollectIcon.setVisibility(View.VISIBLE);
        View btnCollect = holder.getView(R.id.iv_collect_icon);
        ivCollectIcon.setSelected(item.isCollected());
        ViewUtils.INSTANCE.setupCollectIcon(btnCollect);
        holder.addOnClickListener(R.id.iv_collect_icon);
    }

    /**
     * Binds the single-image row: the player icon shows only for news type 1, and the pinned tag
     * is always hidden.
     */
    protected void adapterItem(final BaseViewHolder holder, final InfoItem item, int position) {
        //新闻类型display
        int newsTag = item.getNewsType();
        if (newsTag == 1) {
            holder.getView(R.id.iv_info_player_icon).setVisibility(View.VISIBLE);
        } else {

            holder.getView(R.id.iv_info_player_icon).setVisibility(View.GONE);
        }

        TextView tvTitleTop = holder.getView(R.id.tv_title_top);
        TextView tvTopTag = holder.getView(R.id.tv_top_tag);
        ImageView ivImgTop = holder.getView(R.id.iv_img_top);

        tvTopTag.setVisibility(View.GONE);
        String imgUrl = item.getImgUrl();

        tvTitleTop.setText(nullToEmpty(item.getTitle()));

        // Video news keeps the item's imgUrl. Other news uses the first cover image's URL when it
        // is not empty and falls back to imgUrl otherwise; covers [a, b] load a.
        if (newsTag == 1) {
            //视频新闻
            imgUrl = item.getImgUrl();
        } else {
            //图片赋值
            List<ImageItem> list = item.getCoverImages();
            if (list != null && list.size() > 0) {
                String url = list.get(0).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    imgUrl = url;
                }
            }
        }
        ImageLoader2.loadImage(context, imgUrl, ivImgTop);


        holder.getView(R.id.rl_root_view_img).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (item.getStatus() == 1) {
                    //撤稿状态,不允许操作
                    return;
                }
                item.getNewsId();
                jumpDetail(item, item.getNewsType() == 1);
            }
        });

        int iv_collect_icon = R.id.iv_collect_icon;
        ImageView ivCollectIcon = holder.getView(iv_collect_icon);
        ivCollectIcon.setVisibility(View.VISIBLE);
        View btnCollect = holder.getView(iv_collect_icon);
        ivCollectIcon.setSelected(item.isCollected());
        ViewUtils.INSTANCE.setupCollectIcon(btnCollect);
        holder.addOnClickListener(R.id.iv_collect_icon);

        ImageView ivCommentIcon = holder.getView(R.id.iv_comment_icon);
        // This layout shows the comment count in tv_comment_count_top rather than
        // tv_comment_count.
        TextView tvCommentCountTop = holder.getView(R.id.tv_comment_count_top);

        int commentCount = item.getCommentCount();
        CommentCountHelper.bind(mContext, ivCommentIcon, tvCommentCountTop, commentCount);

    }

    /**
     * Reads the like state and count from infoItem, so the caller must update the item before
     * calling. It looks up both views inside likeIcon, skips any that are missing, and plays the
     * praise animation on every call.
     */
    public void changeLike(View likeIcon, InfoItem infoItem) {
        ImageView ivPraiseIcon = likeIcon.findViewById(R.id.iv_praise_icon);
        TextView tvLikeCountInfo = likeIcon.findViewById(R.id.tv_praise_info);
        if (ivPraiseIcon != null) {
            ivPraiseIcon.setSelected(infoItem.isLiked());
            MatchNavigator.playPraiseAnim(ivPraiseIcon.getContext(), ivPraiseIcon);
        }
        if (tvLikeCountInfo != null) {
            int likeCount = infoItem.getLikeCount();
            tvLikeCountInfo.setText(likeCount > 0 ? likeCount + "" : ResourceUtils.getString(R.string.info_prize));
            tvLikeCountInfo.setSelected(infoItem.isLiked());
        }


    }

    /**
     * Sets the selected state of the collect icon inside v; v must contain iv_collect_icon.
     */
    public void changeAttention(View v, boolean bool) {
        ImageView imageView = v.findViewById(R.id.iv_collect_icon);
        imageView.setSelected(bool);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Holds one delete listener; each set replaces the last, and null makes delete taps do
     * nothing.
     */
    private OnItemDeleteListener onItemDeleteListener;

    public interface OnItemDeleteListener {
        void onItemDelete(InfoItem item);

    }

    /**
     * Holds one play listener; each set replaces the last, and null makes taps on the player area
     * do nothing.
     */
    private OnPlayItemChildClickListener mOnPlayItemChildClickListener;

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.mOnPlayItemChildClickListener = listener;
    }

    public interface OnPlayItemChildClickListener {

        /**
         * Callback when item child view click.
         */
        void onChildClick(int position);
    }

}

/*
 * Binds the rows of a profile feed in a RecyclerView. It picks one of six item layouts by view
 * type and fills it as a plain image row, a multi-image zone card or a video zone card. convert
 * sends each row to its binder, then gives every row the shared audit badge, like visibility, top
 * margin and hidden divider. Every ownership check goes through isSelf, which always returns false
 * when isDynamic is set, so audit badges, hidden likes and blocked shares only show up on
 * non-dynamic pages for the signed-in user's own posts. Clicks are either handled here (detail,
 * login, share, profile page) or passed to listeners set through the public setters.
 */
package com.galvarel.app.news.information.ui.personal.adapter.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.sharesdk.ShareHelper;
import com.galvarel.app.base.information.widget.InfoListZoneItemView;
import com.galvarel.app.base.information.widget.InfoVideoListZoneItemView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.information.ui.personal.view.info.InfoAuditActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentCountHelper;
import unnamed.MatchNavigator;
import unnamed.ThreadTask;
import unnamed.DensityUtils;
import unnamed.UserClickListener;
import unnamed.ZoneConstants;
import unnamed.DateUtils;
import unnamed.ImageLoader2;
import unnamed.TaskExecutor;
import unnamed.FaceClickListener;
import unnamed.FeedItem;
import unnamed.FunctionClickListener;
import unnamed.InfoItem;
import unnamed.ImageItem;
import unnamed.UserManager;
import unnamed.ShareContent;
import unnamed.ClickListener;
import unnamed.ElementClickListener;

public class InfoZonePublishAdapter extends BaseMultiItemQuickAdapter<InfoItem, BaseViewHolder> {

    /**
     * Callback for like taps on multi-image cards; video cards report like taps through the base
     * adapter's item child click listener instead.
     */
    public interface ElementLikeClickListener {
        void onLikeClick(BaseQuickAdapter adapter, View view, int position);
    }

    private ElementLikeClickListener onElementLikeClickListener;

    /**
     * Context from the constructor, used for image loading and for opening the audit screen; other
     * calls use the base adapter's mContext.
     */
    private Context context;

    /**
     * When true, isSelf always returns false, so no row is treated as the signed-in user's own.
     */
    private boolean isDynamic;
    /**
     * Uid of the profile being shown; a head or name tap on a row whose user id equals it does
     * nothing, so the page does not open itself again.
     */
    private String personalUid;

    public InfoZonePublishAdapter(Context context, List<InfoItem> data) {
        super(data);
        this.context = context;
        //多布局的设置
        addItemType(1, R.layout.item_info_type_img2);
        // Types 2, 3 and 4 share one layout and types 5 and 6 share the video layout; convert
        // tells them apart, and type 1 or any unregistered type falls through to adapterItem.
        addItemType(2, R.layout.item_info_type_imgs_just_one2);
        addItemType(3, R.layout.item_info_type_imgs_just_one2);
        addItemType(4, R.layout.item_info_type_imgs_just_one2);
        addItemType(5, R.layout.item_info_type_video2);
        addItemType(6, R.layout.item_info_type_video2);
    }

    /**
     * The two-argument constructor leaves isDynamic false and personalUid null.
     */
    public InfoZonePublishAdapter(Context context, List<InfoItem> data, boolean isDynamic, String personalUid) {
        this(context, data);
        this.isDynamic = isDynamic;
        this.personalUid = personalUid;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoItem item, int position) {
        // A null item binds nothing, so a recycled holder keeps whatever it showed before.
        if (item == null) {
            return;
        }
        // Types 2 to 4 pass 0, 1 and 2 as the type argument; type 5 binds a full-size video card
        // (isBigView 1) and type 6 a compact one (isBigView 0).
        switch (helper.getItemViewType()) {
            case 2: {
                adapterItemMultiImgWithHead(0, helper, item, position);
            }
            break;

            case 3: {
                adapterItemMultiImgWithHead(1, helper, item, position);
            }
            break;

            case 4: {
                adapterItemMultiImgWithHead(2, helper, item, position);
            }
            break;
            case 5: {
                adapterItemVideo(1, helper, item, position);
            }
            break;
            case 6: {
                adapterItemVideo(0, helper, item, position);
            }
            break;
            default: {
                adapterItem(helper, item, position);
            }
        }
        // These run after every binder because the audit icon, its listener and the like view have
        // to be reset on each rebind of a recycled holder.
        setAuditStatus(helper, item, position);
        setLikeVisibility(helper, item, position);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        // The first row sits flush and every later row gets a 10 dp gap, e.g. position 3 gets
        // dp2px(10.0F) pixels of top margin.
        if (position == 0) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = DensityUtils.dp2px(10.0F);
        }

        // getView returns null for a layout without this id, hence the check before hiding the
        // divider.
        View lineView = helper.getView(R.id.line);
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }


    /**
     * Receives the adapter position when a video card's player container is tapped.
     */
    public interface PlayItemClickListener {
        void onItemClick(int position);
    }

    private PlayItemClickListener mOnPlayItemChildClickListener;

    public void setOnPlayItemChildClickListener(final PlayItemClickListener listener) {
        this.mOnPlayItemChildClickListener = listener;
    }

    /**
     * Fills the plain image layout: title, comment count, one cover image, and a tap anywhere on
     * the row opening the detail page.
     */
    private void adapterItem(BaseViewHolder helper, InfoItem info, final int position) {

        final View baseLayout = helper.getView(R.id.rl_root_view_img);

        int type = info.getMediaType();
        View ivInfoPlayIcon = helper.getView(R.id.iv_info_player_icon);
        // Media type 1 marks a video entry: it shows the play icon, takes its image from
        // getImgUrl, and toDetail opens it with the video flag.
        if (type == 1) {
            ivInfoPlayIcon.setVisibility(View.VISIBLE);
        } else {
            ivInfoPlayIcon.setVisibility(View.GONE);
        }
        TextView tvTitleTop = helper.getView(R.id.tv_title_top);
        TextView tvTag = helper.getView(R.id.tv_top_tag);
        TextView tvCommentCount = helper.getView(R.id.tv_comment_count_top);
        ImageView ivImage = helper.getView(R.id.iv_img_top);
        tvTag.setVisibility(View.GONE);
        String imgUrl = info.getImgUrl();
        final int commentCount = info.getCommentCount();
        tvTitleTop.setText(nullToEmpty(info.getTitle()));
        tvCommentCount.setText(commentCount + "");

        // Example: a non-video item whose first cover URL is empty falls back to getImgUrl; with a
        // null or empty cover list, imgUrl keeps the getImgUrl value read above.
        if (type == 1) {
            imgUrl = info.getImgUrl();
        } else {
            List<ImageItem> list = info.getCoverList();
            if (list != null && list.size() > 0) {
                imgUrl = list.get(0).getUrl();
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = info.getImgUrl();
                }
            }

        }

        ImageLoader2.loadImage(context, imgUrl, ivImage);
        baseLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                toDetail(info);
            }
        });

        // CommentCountHelper binds the same comment TextView again, together with its icon, after
        // the plain count text was set above.
        ImageView ivCommentIcon = helper.getView(R.id.iv_comment_icon);
        TextView tvComment = helper.getView(R.id.tv_comment_count_top);
        CommentCountHelper.bind(mContext, ivCommentIcon, tvComment, info.getCommentCount());
    }

    private void adapterItemMultiImgWithHead(final int type, BaseViewHolder helper, final InfoItem item, final int position) {
        // Rows without a news id hide the item view and return here, before any listener or data
        // is set.
        helper.getView(R.id.infoView).setVisibility(TextUtils.isEmpty(item.getNewsId()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(item.getNewsId())) {
            return;
        }

        // The formatted creation time is written onto the feed item's user info before setData
        // hands it to the card; this is skipped when either the feed item or its user info is
        // null.
        FeedItem f = item.getFeedItem();

        if (f != null) {
            if (f.userInfo != null) {
                String sTime = DateUtils.formatTime(item.getCreateTime());
                f.userInfo.setTime(sTime);
            }
        }

        InfoListZoneItemView infoListZoneItemView = helper.getView(R.id.infoView);
        infoListZoneItemView.setUserClickListener(new UserClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    if (personalUid.equals(item.getUserId())) {
                        return;
                    }
                    InformationPersonalActivityNew.startActivity(mContext, item.getUserId(), 0);
                }
            }
        });
        // The comment check stands alone, so a comment tap only reaches toDetail; like, share and
        // row taps are then matched in one else-if chain.
        infoListZoneItemView.setOnFunctionClickListener(new FunctionClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (R.id.rlComment == id) {
                    toDetail(item);
                }
                if (R.id.rlLike == id) {
                    // Signed-out users are routed to the login screen instead of reaching the like
                    // callback.
                    if (UserManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                    } else {
                        if (null != onElementLikeClickListener) {
                            onElementLikeClickListener.onLikeClick(InfoZonePublishAdapter.this, v, position);
                        }
                    }

                } else if (R.id.rlShare == id) {
                    try {
                        // Own posts with audit status "0" or "1" cannot be shared and the tap is
                        // ignored; any failure, including a cast of a non-Activity mContext, is
                        // printed and swallowed.
                        if (isSelf(item.getUserId()) && ("0".equals(item.getAuditStatus()) || "1".equals(item.getAuditStatus()))) {
                            return;
                        }
                        ShareHelper.share((Activity) mContext, new ShareContent(item.getTitle(), item.getSummary(), item.getContent(), item.getImgUrl(), item.getSummary(), item.getNewsId(), "1"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (R.id.baseLayout == id) {
                    try {
                        toDetail(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        infoListZoneItemView.setOnFaceClickListener(new FaceClickListener() {
            @Override
            public void onFaceClick(final int index) {
                if (mOnElementClickListener != null) {
                    // Image URLs are collected on a worker thread and the listener is called back
                    // on the UI thread with the tapped index. Example: tapping index 1 of three
                    // images passes the second URL and the full three-item list, while an index
                    // past the end throws inside the try and is only printed.
                    TaskExecutor.execute(new ThreadTask<InfoItem, ArrayList<String>>(item) {
                        @Override
                        public ArrayList<String> doInThread(InfoItem item) {
                            List<ImageItem> items = item.getImageList();
                            ArrayList<String> images = new ArrayList<>();
                            for (ImageItem i : items) {
                                images.add(i.getUrl());
                            }
                            return images;
                        }

                        @Override
                        public void doInUIThread(ArrayList<String> arrayList) {
                            try {
                                mOnElementClickListener.onElementClick(item, arrayList.get(index), ZoneConstants.CLICK_TYPE_IMAGE, index, arrayList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        // setData runs last, after every listener is attached and the time is stamped onto the
        // feed item.
        infoListZoneItemView.setData(f);
    }

    /**
     * isBigView 0 makes a compact card with no top margin; any other value makes a full card,
     * whose top margin is dp_20 only for the user's own posts, the rows on which setAuditStatus
     * can show the audit icon.
     */
    private void adapterItemVideo(int isBigView, BaseViewHolder helper, final InfoItem item, final int position) {
        InfoVideoListZoneItemView infoListZoneItemView = helper.getView(R.id.infoVideoView);
        FeedItem f = item.getFeedItem();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoListZoneItemView.getLayoutParams();
        if (isBigView == 0) {
            f.compact = true;
            layoutParams.topMargin = 0;
        } else {
            f.compact = false;
            if (isSelf(item.getUserId())) {
                layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.dp_20);
            } else {
                layoutParams.topMargin = 0;
            }
        }


        helper.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(item);
            }
        });
        infoListZoneItemView.setUserClickListener(new UserClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    if (personalUid.equals(item.getUserId())) {
                        return;
                    }
                    InformationPersonalActivityNew.startActivity(mContext, item.getUserId(), 0);
                }

            }
        });
        infoListZoneItemView.setOnFunctionClickListener(new FunctionClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (R.id.rlComment == id) {
                    toDetail(item);
                }
                // Like taps here go to the base adapter's item child click listener, not to
                // onElementLikeClickListener.
                if (R.id.rlLike == id) {

                    if (UserManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                    } else {
                        if (null != getOnItemChildClickListener()) {
                            getOnItemChildClickListener().onItemChildClick(InfoZonePublishAdapter.this, v, position);
                        }
                    }

                } else if (R.id.rlShare == id) {
                    // ShareHelper needs an Activity, so the tap is dropped unless the tapped
                    // view's context is one; own posts with audit status "0" or "1" are blocked as
                    // on multi-image cards.
                    if (v.getContext() == null) {
                        return;
                    }
                    if (!(v.getContext() instanceof Activity)) {
                        return;
                    }

                    if (isSelf(item.getUserId()) && ("0".equals(item.getAuditStatus()) || "1".equals(item.getAuditStatus()))) {
                        return;
                    }

                    ShareHelper.share((Activity) v.getContext(), new ShareContent(item.getTitle(), item.getSummary(), item.getContent(), item.getImgUrl(), item.getSummary(), item.getNewsId(), "1"));
                }
            }
        });
        // Some layouts may have no player container; a tap on it only passes the position to the
        // play listener.
        if (infoListZoneItemView.getPlayerContainer() != null) {
            infoListZoneItemView.getPlayerContainer().setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (mOnPlayItemChildClickListener != null) {
                        mOnPlayItemChildClickListener.onItemClick(position);
                    }
                }
            });
        }
        infoListZoneItemView.setData(f);

        // Tagging the item view with its holder lets code that only has the view get back to the
        // BaseViewHolder.
        helper.itemView.setTag(helper);
    }

    /**
     * Both null and empty input become "".
     */
    private String nullToEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return s;
        }
    }


    /**
     * 是否为自己
     *
     * @param optionsUid 主页发帖人Id
     */
    private boolean isSelf(String optionsUid) {
        // Example: with getUid 42 and optionsUid "42" the result is true; an empty optionsUid, a
        // uid of 0 or isDynamic set all give false.
        if (isDynamic) {
            return false;
        }

        if (TextUtils.isEmpty(optionsUid)) {
            return false;
        }
        if (UserManager.getUid() == 0) {
            return false;
        }
        return String.valueOf(UserManager.getUid()).equals(optionsUid);
    }

    /**
     * Status "0" shows shz and is the only clickable state, opening InfoAuditActivity for the
     * signed-in uid. "1" shows shsb, "2" shows shtg and any other value hides the icon. Other
     * states clear the listener so a recycled view keeps no stale click, and rows from other users
     * always hide the icon.
     */
    private void setAuditStatus(BaseViewHolder helper, final InfoItem info, int position) {
        ImageView imageView = helper.getView(R.id.iv_audit);
        if (isSelf(info.getUserId())) {
            imageView.setVisibility(View.VISIBLE);
            if ("0".equals(info.getAuditStatus())) {
                imageView.setImageResource(R.drawable.shz);
            } else if ("1".equals(info.getAuditStatus())) {
                imageView.setImageResource(R.drawable.shsb);
            } else if ("2".equals(info.getAuditStatus())) {
                imageView.setImageResource(R.drawable.shtg);
            } else {
                imageView.setVisibility(View.GONE);
            }
            if ("0".equals(info.getAuditStatus())) {
                imageView.setOnClickListener(new ClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (UserManager.isLogin()) {
                            InfoAuditActivity.start(context, UserManager.getUid() + "");
                        }
                    }
                });
            } else {
                imageView.setOnClickListener(null);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Layouts name the like view differently, so rl_praise_root is tried when rlLike is absent;
     * INVISIBLE hides the user's own like control but keeps its space in the row.
     */
    private void setLikeVisibility(BaseViewHolder helper, InfoItem infoItem, int position) {
        View like;
        like = helper.getView(R.id.rlLike);

        if (like == null) {
            like = helper.getView(R.id.rl_praise_root);
        }
        if (like != null) {
            int type = isSelf(infoItem.getUserId()) ? View.INVISIBLE : View.VISIBLE;
            like.setVisibility(type);
        }
    }

    /**
     * Any navigation exception is printed and swallowed, so a row with bad data cannot crash the
     * click handler that called this.
     */
    private void toDetail(InfoItem item) {
        try {
            MatchNavigator.toInfoDetail(mContext, item.getNewsId(), item.getMediaType() == 1, item.getAuditStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the like icon's selected state and the count text inside the given view with the
     * item's current like state; views missing from v are skipped.
     */
    public void changeLike(View v, InfoItem item) {
        ImageView likeImage = (ImageView) v.findViewById(R.id.ivLike);
        TextView textLikeCount = (TextView) v.findViewById(R.id.tvLike);
        if (likeImage != null) {
            likeImage.setSelected(item.isLiked());
        }
        if (textLikeCount != null) {
            textLikeCount.setText(String.valueOf(item.getLikeCount()));
            textLikeCount.setSelected(item.isLiked());
        }
    }

    public Context getContext() {
        return context;
    }

    public ElementLikeClickListener getOnElementLikeClickListener() {
        return onElementLikeClickListener;
    }

    /**
     * Only used by image taps on multi-image cards; when it is null those taps do nothing.
     */
    private ElementClickListener<InfoItem> mOnElementClickListener;

    public void setOnElementClickListener(ElementClickListener<InfoItem> onElementClickListener) {
        this.mOnElementClickListener = onElementClickListener;
    }

    public void setOnElementLikeClickListener(ElementLikeClickListener onElementLikeClickListener) {
        this.onElementLikeClickListener = onElementLikeClickListener;
    }
}

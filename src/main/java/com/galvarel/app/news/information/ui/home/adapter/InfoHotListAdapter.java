/*
 * Binds a multi-type hot news feed to RecyclerView rows and routes their taps to navigation,
 * sharing and external listeners. convert picks a binder from the holder's view type, and then
 * handleItemBg sets each row's margins, background and padding from the item's card position and
 * adapter position. Image rows and video rows share the same handling for comment, like and share
 * taps. Taps that open a detail page go through the fragment given to setFragment, like taps go to
 * the OnInfoHotItemChildClickListener, and player taps go to the OnPlayItemChildClickListener.
 */
package com.galvarel.app.news.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.galvarel.app.base.common.sharesdk.ShareHelper;
import com.galvarel.app.base.information.widget.InfoListItemView;
import com.galvarel.app.base.information.widget.InfoVideoListItemView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.view.InfoHotListFragment;
import com.galvarel.app.news.information.ui.home.widget.InfoNoSpecialView;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickListener;
import unnamed.DensityUtils;
import unnamed.FeedItem;
import unnamed.FunctionClickListener;
import unnamed.ImageItem;
import unnamed.InfoItem;
import unnamed.MatchNavigator;
import unnamed.ShareContent;
import unnamed.UserClickListener;
import unnamed.UserManager;

/**
 * Each item's view type decides which registered layout is inflated and which binder convert
 * calls.
 */
public class InfoHotListAdapter extends BaseMultiItemQuickAdapter<InfoItem, BaseViewHolder> {

    /**
     * Only receives a play URL, as its thumb URL, when a row's prepare view reports a play click.
     * While it is null, those clicks do nothing.
     */
    private NewsPrepareView globalNewsPrepareView = null;
    private OnPlayItemChildClickListener mOnPlayItemChildClickListener;
    private OnInfoHotItemChildClickListener onInfoHotItemChildClickListener;
    /**
     * Fixed at construction. It is read only in handleItemBg, where a value of 2 gives the first
     * row a top margin of -4dp instead of 4dp.
     */
    private final int labelType;

    /**
     * Every detail navigation goes through this fragment. Until setFragment is called, comment,
     * base-layout and simple-mode taps do nothing.
     */
    private InfoHotListFragment mFragment;//跳转使用

    /**
     * Types 2 to 4 share one layout and types 5 and 6 share another. Type 1 has its own layout and
     * reaches the default branch of convert, which binds an InfoNoSpecialView.
     */
    public InfoHotListAdapter(List<InfoItem> data, int type) {
        super(data);
        labelType = type;
        addItemType(1, R.layout.item_info_type_img_new);
        addItemType(2, R.layout.item_info_news);
        addItemType(3, R.layout.item_info_news);
        addItemType(4, R.layout.item_info_news);
        addItemType(5, R.layout.item_info_video_news);
        addItemType(6, R.layout.item_info_video_news);
    }


    /**
     * In the shown code this is called only for like taps, and only when a user is logged in.
     */
    public interface OnInfoHotItemChildClickListener {
        //RecyclerView 点击事件
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    @Override
    protected void convert(BaseViewHolder holder, InfoItem item, int position) {
        int type = holder.getItemViewType();
        Logan.e("===z", "热门列表中的itemType = " + type);
        switch (type) {
            // The first argument reaches MultiImgJump. Only 0 lets an item with no image list fall
            // back to its single cover image.
            case 2:
                //单图
                adapterItemMultiImgWithHead(0, holder, item, position);
                break;
            case 3:
                //多图
                adapterItemMultiImgWithHead(1, holder, item, position);
                break;
            case 4:
                //图文/单图（大）
                adapterItemMultiImgWithHead(2, holder, item, position);
                break;
            case 5:
                //视频（新版）
                adapterItemVideo(1, holder, item, position);
                break;
            case 6:
                //视频（小）
                adapterItemVideo(0, holder, item, position);
                break;
            default:
                adapterItem(holder, item, position);
                break;
        }

        // Runs after every binder, so its margins, background and padding replace whatever the
        // layout or binder set.
        handleItemBg(holder, item, position);

    }

    public void setFragment(InfoHotListFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Margins come from the item's card position and from whether the row is first or last. For
     * example, a middle row with card position 1 at adapter position 5 gets a -10dp top margin and
     * a 0 bottom margin. The same row at position 0 gets a -4dp top margin when labelType is 2 and
     * 4dp otherwise.
     */
    private void handleItemBg(BaseViewHolder holder, InfoItem item, int position) {
        View view = holder.itemView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The last row skips the position-0 and labelType checks, so a one-item list gets a 6dp
        // top and 2dp bottom margin, or 0dp top for card position 3.
        if (position == getItemCount() - 1) {
            params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(6), DensityUtils.dp2px(1), DensityUtils.dip2px(2));
            if (item.getCardPosition() == 3) {
                params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(0), DensityUtils.dp2px(1), DensityUtils.dip2px(2));
            }
        } else {
            if (item.getCardPosition() == 1) {
                if (position == 0) {
                    if (labelType == 2) {
                        params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(-4), DensityUtils.dp2px(1), 0);
                    } else {
                        params.setMargins(DensityUtils.dp2px(1), DensityUtils.dip2px(4), DensityUtils.dp2px(1), 0);
                    }
                } else {
                    params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(-10), DensityUtils.dp2px(1), 0);
                }
            } else if (item.getCardPosition() == 2) {
                if (position == 0) {
                    params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(3), DensityUtils.dp2px(1), 0);
                } else {
                    params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(0), DensityUtils.dp2px(1), 0);
                }
            } else if (item.getCardPosition() == 3) {
                if (position == 0) {
                    params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(3), DensityUtils.dp2px(1), DensityUtils.dip2px(0));
                } else {
                    params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(0), DensityUtils.dp2px(1), -DensityUtils.dip2px(0));
                }
            } else {
                if (position == 0) {
                    if (labelType == 2) {
                        params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(-4), DensityUtils.dp2px(1), -DensityUtils.dip2px(0));
                    } else {
                        params.setMargins(DensityUtils.dp2px(1), DensityUtils.dip2px(4), DensityUtils.dp2px(1), -DensityUtils.dip2px(0));
                    }
                } else {
                    params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(-10), DensityUtils.dp2px(1), -DensityUtils.dip2px(0));
                }
            }
        }

        // Image layouts hold the content widget under infoView and video layouts under
        // infoVideoView, so the second id is tried when the first is missing.
        View viewImage = holder.getView(R.id.infoView);
        if (viewImage == null) {
            viewImage = holder.getView(R.id.infoVideoView);
        }

        View line = holder.getView(R.id.line);

        // Card positions 1, 2 and 3 select the bg_top, bg_center and bg_bottom drawables, and
        // anything else selects bg_all.
        int viewType = item.getCardPosition();
        if (viewImage != null) {
            if (viewType == 1) {
                viewImage.setBackgroundResource(R.drawable.bg_top);
                viewImage.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(8), DensityUtils.dp2px(10), 0);

            } else if (viewType == 2) {
                viewImage.setBackgroundResource(R.drawable.bg_center);
                viewImage.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);

            } else if (viewType == 3) {
                viewImage.setBackgroundResource(R.drawable.bg_bottom);
                viewImage.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), DensityUtils.dp2px(16));

            } else {
                viewImage.setBackgroundResource(R.drawable.bg_all);
                viewImage.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(16));
                // This repeats the margin choice for other card positions, so it also replaces the
                // last-row margins. A last row at position 7 with card position 0 first gets a 6dp
                // top, then a -10dp top and 0 bottom here.
                if (position == 0) {
                    if (labelType == 2) {
                        params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(-4), DensityUtils.dp2px(1), -DensityUtils.dip2px(0));
                    } else {
                        params.setMargins(DensityUtils.dp2px(1), DensityUtils.dip2px(4), DensityUtils.dp2px(1), -DensityUtils.dip2px(0));
                    }
                } else {
                    params.setMargins(DensityUtils.dp2px(1), DensityUtils.dp2px(-10), DensityUtils.dp2px(1), -DensityUtils.dip2px(0));
                }
            }
        }

        // Setting the params back makes the view lay out again with the new margins.
        view.setLayoutParams(params);

        if (line != null) {
            // The line view is shown only for card positions 1 and 2 and hidden for all other
            // values.
            line.setVisibility(viewType == 1 || viewType == 2 ? View.VISIBLE : View.GONE);
        }

    }

    //默认类型：点击跳转详情
    private void adapterItem(BaseViewHolder holder, InfoItem item, int position) {
        // Only the face click is wired, and it opens the detail page.
        InfoNoSpecialView itemView = holder.getView(R.id.infoView);
        itemView.setOnFaceClickListener(() -> jumpDetail(mContext, item, position));
    }

    private void adapterItemMultiImgWithHead(int type, BaseViewHolder holder, InfoItem item, int position) {
        InfoListItemView infoView = holder.getView(R.id.infoView);

        FeedItem feedItem = item.getFeedItem();
        // Only the avatar and the name open the user's home, using the feed item's user id. Taps
        // from other view ids are ignored.
        infoView.setUserClickListener(new UserClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_user_head_info
                        || viewId == R.id.tv_name_info) {
                    MatchNavigator.openUserHome(mContext, feedItem.user.getUserId());
                }
            }
        });
        infoView.setOnFunctionClickListener(new FunctionClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // The id checks are separate ifs rather than else-ifs, but each view has one id,
                // so at most one branch runs per tap.
                if (R.id.rlComment == viewId) {
                    //评论
                    jumpDetail(mContext, item, position);
                }

                if (R.id.rlLike == viewId) {
                    //点赞
                    if (UserManager.getUserInfo() == null) {//用户未登录跳到登录界面
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                    } else {
                        if (getOnInfoHotItemChildClickListener() != null) {
                            getOnInfoHotItemChildClickListener().onItemChildClick(InfoHotListAdapter.this, v, position);
                        }
                    }
                }

                if (R.id.rlShare == viewId) {
                    //分享
                    if (v.getContext() == null || !(v.getContext() instanceof Activity)) return;
                    ShareHelper.share((Activity) v.getContext(), (new ShareContent(item.getTitle(), item.getWebUrl(), item.getContent(), item.getImageUrl(), item.getWebUrl(), item.getId(), "1")));
                }

                if (R.id.baseLayout == viewId) {
                    //底部全局跳转
                    try {
                        String id;
                        id = item.getId();
                        int suspend = item.getDetailType();
                        if (mFragment != null) {
                            mFragment.navigateToDetail(id, suspend, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // position1 is the index of the tapped image inside the item, not the adapter position,
        // and it becomes the preview's starting index.
        infoView.setOnFaceClickListener(position1 -> MultiImgJump(mContext, type, item, position1));


        infoView.setData(feedItem);
    }

    /**
     * Builds the list of image URLs for the preview. For example, type 0 with a null or empty
     * image list gives a one-entry list holding the cover URL. Type 1 or 2 in the same case
     * returns without opening anything.
     */
    private void MultiImgJump(Context context, int type, InfoItem item, int position) {
        List<ImageItem> images = item.getImages();

        ArrayList<String> imgs = new ArrayList<>();
        if (images == null || images.size() == 0) {
            if (type == 0) {
                imgs.add(item.getImageUrl());
            } else {
                return;
            }
        } else {
            for (ImageItem i : images) {
                imgs.add(i.getUrl());
            }
        }

        String title = item.getTitle();
        String content = item.getContent();
        String infoWeb = item.getWebUrl();
        // The web URL is passed in two argument slots, as in the share content.
        MatchNavigator.openImagePreview(context, imgs, position, title, infoWeb, content, infoWeb, item.getId(), "1");
    }

    public void setGlobalNewsPrepareView(NewsPrepareView globalNewsPrepareView) {
        this.globalNewsPrepareView = globalNewsPrepareView;
    }

    //视频模版数据加载 布局不一样
    private void adapterItemVideo(int type, BaseViewHolder holder, InfoItem item, int position) {
        // Unlike image rows, video rows have no base-layout tap, and they add a play-URL handler,
        // a simple-mode detail tap and a player-container tap.
        InfoVideoListItemView infoVideoView = holder.getView(R.id.infoVideoView);
        FeedItem feedItem = item.getFeedItem();
        // Sets the flag on the item's own FeedItem before setData, so the widget reads the
        // small-video mode while binding.
        feedItem.smallVideo = (type == 0);

        infoVideoView.setUserClickListener(new UserClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_user_head_info
                        || viewId == R.id.tv_name_info) {
                    MatchNavigator.openUserHome(mContext, feedItem.user.getUserId());
                }
            }
        });
        infoVideoView.setOnFunctionClickListener(new FunctionClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (R.id.rlComment == viewId) {
                    //评论
                    jumpDetail(mContext, item, position);
                }

                if (R.id.rlLike == viewId) {
                    //点赞
                    if (UserManager.getUserInfo() == null) {//用户未登录跳到登录界面
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                    } else {
                        if (getOnInfoHotItemChildClickListener() != null) {
                            getOnInfoHotItemChildClickListener().onItemChildClick(InfoHotListAdapter.this, v, position);
                        }
                    }
                }

                if (R.id.rlShare == viewId) {
                    //分享
                    if (v.getContext() == null || !(v.getContext() instanceof Activity)) return;
                    ShareHelper.share((Activity) v.getContext(), (new ShareContent(item.getTitle(), item.getWebUrl(), item.getContent(), item.getImageUrl(), item.getWebUrl(), item.getId(), "1")));
                }

            }
        });

        // The prepare view may be absent. When it is present, a play click only passes its URL to
        // the global prepare view, and a simple-mode click opens the detail page using the clicked
        // view's context.
        NewsPrepareView newsPrepareView = infoVideoView.getNewsPrepareView();
        if (newsPrepareView != null) {
            newsPrepareView.setOnClickPlayListener((ImageView imageView, String playUrl) -> {
                if (globalNewsPrepareView != null) {
                    globalNewsPrepareView.setThumbURL(playUrl);
                }
            });

            newsPrepareView.setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpDetail(v.getContext(), item, position);
                }
            });
        }

        // The player container reports only the adapter position captured when this row was bound.
        if (infoVideoView.getPlayerContainer() != null) {
            infoVideoView.getPlayerContainer().setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (mOnPlayItemChildClickListener != null) {
                        mOnPlayItemChildClickListener.onPlayItemChildClick(position);
                    }
                }
            });
        }

        infoVideoView.setData(feedItem);
        // Stores the holder on the row view so code that has the view can get its holder back.
        holder.itemView.setTag(holder);
    }

    //刷新点赞状态
    public void changeLike(View infoView, InfoItem item) {
        ImageView ivLike = infoView.findViewById(R.id.ivLike);
        TextView tvLike = infoView.findViewById(R.id.tvLike);
        if (ivLike != null) {
            ivLike.setSelected(item.isLiked());
        }
        if (tvLike != null) {
            tvLike.setText(String.valueOf(item.getLikeCount()));
            tvLike.setSelected(item.isLiked());
        }
    }

    /**
     * The context argument is not used. The item's detail type is passed with its id and position,
     * and nothing happens while mFragment is null.
     */
    private void jumpDetail(Context context, InfoItem item, int position1) {
        String id = item.getId();
        int vip = item.getDetailType();

        if (mFragment != null) {
            mFragment.navigateToDetail(id, vip, position1);
        }
    }



    public void setOnInfoHotItemChildClickListener(OnInfoHotItemChildClickListener onInfoHotItemChildClickListener) {
        this.onInfoHotItemChildClickListener = onInfoHotItemChildClickListener;
    }

    public OnInfoHotItemChildClickListener getOnInfoHotItemChildClickListener() {
        return onInfoHotItemChildClickListener;
    }

    //item点击监听接口
    public interface OnPlayItemChildClickListener {
        /**
         * Receives the adapter position captured at bind time, not one looked up at click time.
         */
        void onPlayItemChildClick(int postion);
    }

    //item点击监听
    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener){
        mOnPlayItemChildClickListener = listener;
    }
}

/*
 * Binds InfoItem rows of a multi-type feed list to one of three kinds of item view and routes taps
 * on them to navigation, sharing or listeners. The constructor maps item types to layouts. convert
 * then picks a binder by type: types 2 to 4 go to the image-and-header binder with an image
 * variant of 0 to 2, types 5 and 6 go to the video binder with 6 marked live, and any other type
 * goes to the plain binder. Detail navigation is delegated to the fragment from setFragment, likes
 * to the child-click listener and player taps to the play listener, so the owner sets these for
 * those taps to act. The shared prepare view from setGlobalNewsPrepareView receives the thumbnail
 * URL of whichever video row is played.
 */
package com.galvarel.app.news.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MyTempView;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.galvarel.app.base.common.sharesdk.ShareHelper;
import com.galvarel.app.base.information.widget.InfoListItemView;
import com.galvarel.app.base.information.widget.InfoVideoListItemView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.view.BaseInfoListFragment;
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
import unnamed.TaskExecutor;
import unnamed.ThreadTask;
import unnamed.UserClickListener;
import unnamed.UserManager;

public class InfoNewsListAdapter extends BaseMultiItemQuickAdapter2<InfoItem, BaseViewHolder> {

    /**
     * Receives the row position when a video row's player container is tapped; while null, such
     * taps do nothing.
     */
    private OnNewsPlayItemClickListener mOnPlayItemChildClickListener;
    /**
     * Receives like taps from image and video rows, and is only reached once a user is logged in.
     */
    private OnNewsItemChildClickListener onInfoHotItemChildClickListener;

    private int dp5Margins;
    private int labelType;
    /**
     * Performs all detail navigation; while it is null, comment, body and simple-mode taps do
     * nothing.
     */
    private BaseInfoListFragment mFragment;
    /**
     * Shared prepare view whose thumbnail URL is replaced whenever any video row's play is
     * clicked; null until setGlobalNewsPrepareView is called.
     */
    private NewsPrepareView globalNewsPrepareView = null;

    public InfoNewsListAdapter(List<InfoItem> data, int labelType) {
        super(data);
        this.labelType = labelType;
        dp5Margins = DensityUtils.dp2px(2f);
        // Type 1 has its own layout and is bound by the default branch of convert. Types 2 to 4
        // share one layout, and 5 and 6 share the video layout, differing only in the variant flag
        // that convert passes.
        addItemType(1, R.layout.item_info_type_img_new);
        addItemType(2, R.layout.item_info_news);
        addItemType(3, R.layout.item_info_news);
        addItemType(4, R.layout.item_info_news);
        addItemType(6, R.layout.item_info_video_news);
        addItemType(5, R.layout.item_info_video_news);
    }

    /**
     * Refreshes only the like icon and count of a row already on screen without rebinding the rest
     * of it. Either view may be missing from the row's layout, and is then skipped.
     */
    public void changeLike(View itemView, InfoItem item) {
        ImageView ivLike = itemView.findViewById(R.id.ivLike);
        TextView tvLike = itemView.findViewById(R.id.tvLike);

        if (ivLike != null) {
            ivLike.setSelected(item.isLiked());
        }

        if (tvLike != null) {
            tvLike.setText(String.valueOf(item.getLikeCount()));
            tvLike.setSelected(item.isLiked());
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InfoItem item, int i) {
        // Placeholder rows carry none of the info views, so binding stops before any lookup.
        if (baseViewHolder.itemView instanceof MyTempView) {
            return;
        }
        final int itemViewType = item.getItemType();
        Logan.e("===z", "热门列表中的itemType = " + itemViewType);
        // For example, type 3 binds the image row with variant 1, and type 6 binds the video row
        // with variant 0, which marks it as a live video.
        switch (itemViewType) {
            case 2:
                adapterItemMultiImgWithHead(0, baseViewHolder, item, i);
                break;
            case 3:
                adapterItemMultiImgWithHead(1, baseViewHolder, item, i);
                break;
            case 4:
                adapterItemMultiImgWithHead(2, baseViewHolder, item, i);
                break;
            case 5:
                adapterItemVideo(1, baseViewHolder, item, i);
                break;
            case 6:
                adapterItemVideo(0, baseViewHolder, item, i);
                break;
            default:
                adapterItem(baseViewHolder, item, i);
        }

        // Runs after every binder, so the divider is hidden on each row type, including recycled
        // holders.
        handleItemBg(baseViewHolder, item, i);
    }

    /**
     * Layouts without a view with id line return null here and are left as they are.
     */
    private void handleItemBg(BaseViewHolder baseViewHolder, InfoItem item, int i) {
        View itemView = baseViewHolder.itemView;
        View lineView = baseViewHolder.getView(R.id.line);
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * A face tap on the default row opens the detail page through the fragment.
     */
    private void adapterItem(BaseViewHolder holder, InfoItem item, int i) {
        InfoNoSpecialView infoNoSpecialView = holder.getView(R.id.infoView);
        infoNoSpecialView.setDetailData(item);
        infoNoSpecialView.setOnFaceClickListener(() -> jumpDetail(mContext, item, i));
    }

    /**
     * type is only passed on to MultiImgJump, where 0 lets an item with no image list fall back to
     * its cover image.
     */
    private void adapterItemMultiImgWithHead(final int type, BaseViewHolder holder, InfoItem item, int i) {
        InfoListItemView infoVew = holder.getView(R.id.infoView);
        FeedItem feedItem = item.toFeedItem();
        // 设置用户点击
        infoVew.setUserClickListener(
                new UserClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        // Only the avatar and the name open the user home page; other ids reaching
                        // this listener are ignored.
                        if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                            MatchNavigator.toUserHomePage(mContext, feedItem.user.getUserId());
                        }
                    }
                });

        // 功能区点击
        infoVew.setOnFunctionClickListener(new FunctionClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (R.id.rlComment == id) {
                    jumpDetail(mContext, item, i);
                }

                if (R.id.rlLike == id) {
                    // Liking needs a logged-in user; without one, the login screen opens and the
                    // like listener is not called.
                    if (UserManager.getUser() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    // The adapter only checks login here; sending the like and any changeLike
                    // refresh are left to the listener.
                    if (getInfoNewsListItemChildClickListener() != null) {
                        getInfoNewsListItemChildClickListener().onItemChildClick(InfoNewsListAdapter.this, view, i);
                    }
                } else if (R.id.rlShare == id) {
                    // Sharing needs an Activity context; from any other context the tap is
                    // ignored.
                    if (view.getContext() != null && view.getContext() instanceof Activity) {
                        // The share URL fills both the second and the fifth arguments, and the
                        // literal "1" is the last, as in the other share calls in these adapters.
                        ShareContent shareContent = new ShareContent(
                                item.getTitle(),
                                item.getShareUrl(),
                                item.getContent(),
                                item.getCoverUrl(),
                                item.getShareUrl(),
                                item.getOnlyOneId(),
                                "1"
                        );
                        ShareHelper.share((Activity) view.getContext(), shareContent);
                    }
                } else if (R.id.baseLayout == id) {
                    // A body tap does the same as jumpDetail, but any exception while reading the
                    // item is printed instead of ending the tap handler.
                    try {
                        String onlyOneId = item.getOnlyOneId();
                        int infoType = item.getInfoType();
                        if (mFragment != null) {
                            mFragment.navigateToDetail(onlyOneId, infoType, i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 图片点击
        infoVew.setOnFaceClickListener((pos) -> MultiImgJump(mContext, type, item, pos));

        // 设置数据
        infoVew.setData(feedItem);
    }

    private void adapterItemVideo(final int type, BaseViewHolder holder, InfoItem item, int i) {
        InfoVideoListItemView infoView = holder.getView(R.id.infoVideoView);
        FeedItem feedItem = item.toFeedItem();
        // Variant 0 (item type 6) is flagged live and variant 1 (item type 5) is not.
        feedItem.isLiveVideo = (type == 0); // 直播视频
        // 设置用户点击
        infoView.setUserClickListener(new UserClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    MatchNavigator.toUserHomePage(mContext, feedItem.user.getUserId());
                }
            }
        });

        // 功能区点击
        infoView.setOnFunctionClickListener(new FunctionClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (R.id.rlComment == id) {
                    jumpDetail(mContext, item, i);
                }

                if (R.id.rlLike == id) {
                    if (UserManager.getUser() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                        return;
                    }
                    if (getInfoNewsListItemChildClickListener() != null) {
                        getInfoNewsListItemChildClickListener().onItemChildClick(InfoNewsListAdapter.this, view, i);
                    }
                } else if (R.id.rlShare == id) {
                    if (view.getContext() != null && view.getContext() instanceof Activity) {
                        ShareContent shareContent = new ShareContent(
                                item.getTitle(),
                                item.getShareUrl(),
                                item.getContent(),
                                item.getCoverUrl(),
                                item.getShareUrl(),
                                item.getOnlyOneId(),
                                "1"
                        );
                        ShareHelper.share((Activity) view.getContext(), shareContent);
                    }
                }
            }
        });

        // 设置prepareView
        if (infoView.getNewsPrepareView() != null) {
            infoView.getNewsPrepareView().setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
                @Override
                public void onClickPlay(ImageView mThumb, String url) {
                    //全局的播放器初始化成功，那么更新为这个
                    if (globalNewsPrepareView != null) {
                        globalNewsPrepareView.setThumbURL(url);
                    }
                }
            });

            // In simple mode, tapping the prepare view opens the detail page instead of playing.
            infoView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpDetail(view.getContext(), item, i);
                }
            });

        }

        // 设置播放控制器的onClick事件
        if (infoView.getPlayerContainer() != null) {
            // The play listener gets only the position and decides what to play.
            infoView.getPlayerContainer().setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (mOnPlayItemChildClickListener != null) {
                        mOnPlayItemChildClickListener.onPlayItemClick(i);
                    }
                }
            });
        }

        // 视频设置数据
        infoView.setData(feedItem);
        // 打标
        holder.itemView.setTag(holder);
    }


    /**
     * Builds the preview URL list on a worker thread, then opens the image preview on the UI
     * thread at pos. An item with three images gives three URLs. With no images, variant 0 gives
     * just the cover URL, and any other variant gives an empty list.
     */
    private void MultiImgJump(Context context, final int type, InfoItem item, int pos) {

        TaskExecutor.execute(new ThreadTask<InfoItem, ArrayList<String>>(item) {
            @Override
            public ArrayList<String> doInThread(InfoItem input) {
                List<ImageItem> contents = input.getImageList();
                ArrayList<String> multiImgList = new ArrayList<>();

                // 数据不存在需要特殊处理
                if (contents == null || contents.size() == 0) {
                    if (type == 0) {
                        // 采用加载封面;
                        multiImgList.add(input.getCoverUrl());
                    }
                } else {
                    // 采用后台填入的数据
                    for (ImageItem imageItem :
                            contents) {
                        multiImgList.add(imageItem.getUrl());
                    }
                }

                return multiImgList;
            }

            @Override
            public void doInUIThread(ArrayList<String> arrayList) {
                // Reads the same item that was handed to the worker, now on the UI thread.
                String title = item.getTitle();
                String content = item.getContent();
                String shareUrl = item.getShareUrl();
                String link = item.getOnlyOneId();

                // shareUrl is passed twice, the item id goes in as the link, and the literal "1"
                // is last, as in the share calls above.
                MatchNavigator.toImagePreview(context, arrayList, pos, title, shareUrl, content, shareUrl, link, "1");

            }
        });
    }


    /**
     * Opens detail with the item id, info type and row position; nothing happens until a fragment
     * has been set.
     */
    private void jumpDetail(Context mContext, InfoItem item, int i) {
        String onlyOneId = item.getOnlyOneId();
        int infoType = item.getInfoType();
        if (mFragment != null) {
            mFragment.navigateToDetail(onlyOneId, infoType, i);
        }
    }

    public void setFragment(BaseInfoListFragment fragment) {
        this.mFragment = fragment;
    }

    public OnNewsItemChildClickListener getInfoNewsListItemChildClickListener() {
        return onInfoHotItemChildClickListener;
    }

    public void setOnInfoNewsListItemChildClickListener(OnNewsItemChildClickListener onInfoHotItemChildClickListener) {
        this.onInfoHotItemChildClickListener = onInfoHotItemChildClickListener;
    }

    public void setOnPlayItemChildClickListener(OnNewsPlayItemClickListener mOnPlayItemChildClickListener) {
        this.mOnPlayItemChildClickListener = mOnPlayItemChildClickListener;
    }

    // 点赞回调接口
    public interface OnNewsItemChildClickListener {
        /**
         * Called with this adapter, the tapped like view and the row position.
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnNewsPlayItemClickListener {
        /**
         * position is the row whose player container was tapped.
         */
        void onPlayItemClick(int position);
    }

    /**
     * Only play taps after this call update the given view.
     */
    public void setGlobalNewsPrepareView(NewsPrepareView globalNewsPrepareView) {
        this.globalNewsPrepareView = globalNewsPrepareView;
    }
}

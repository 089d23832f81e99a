/*
 * Shows a vertically paged, full-screen feed of short videos and plays the page in view. Its items
 * arrive from a view model or a cached list, and each arriving list is added to the adapter's
 * backing list. The paging layout manager reports page changes to a listener, which sets the
 * current index and current video, starts playback and asks for more items at the last page. Like,
 * follow, comment, share, favorite, save, report and delete actions all act on that current index
 * and video; they update the model, and the on-screen row when it is found, only after the server
 * replies. Double taps, left flings and single taps come from a gesture detector that is built
 * before the adapter and handed to it.
 */
package com.galvarel.app.news.micro_video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videocontroller.MicroVideoController;
import com.dueeeke.videocontroller.component.micro.video.MicroVideoVodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.sharesdk.MissionListAdapter;
import com.galvarel.app.base.common.sharesdk.ItemTapListener;
import com.galvarel.app.base.common.widget.FollowLayout;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.vm.CommentVM;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.micro_video.adapter.MicroVideoAdapter;
import com.galvarel.app.news.micro_video.presenter.MicroVideoVM;
import com.galvarel.app.news.micro_video.widget.LoveAnimationView;
import com.galvarel.app.news.micro_video.widget.PagerLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.CommentHelper;
import unnamed.ConfirmDialog;
import unnamed.DownloadCallback;
import unnamed.DownloadProgress;
import unnamed.HttpCallback;
import unnamed.MatchNavigator;
import unnamed.MicroVideo2;
import unnamed.NumberFormatter;
import unnamed.NumberUtils;
import unnamed.ParamsUtils;
import unnamed.PermissionRequestCode;
import unnamed.PreloadManager;
import unnamed.ReportProvider;
import unnamed.ScreenUtils2;
import unnamed.SaveProgressDialog;
import unnamed.ShareContent;
import unnamed.SoftKeyBoardListener;
import unnamed.SpUtil;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;
import unnamed.ViewPagerListener;
import unnamed.ApiResult;

@Route(path = "/INFORMATION/UserVedioDetail")
public class MicroVideoActivity extends BaseRefreshActivity {

    /**
     * Paged list of video rows; each row holds its own player view, found by id when that page is
     * selected.
     */
    private RecyclerView rvVideo;
    private PagerLayoutManager rvVideoLayoutManager;
    private MicroVideoAdapter videoAdapter;
    /**
     * Backing list that is handed to the adapter, so refresh, load-more and delete all change the
     * rows the adapter shows.
     */
    private List<MicroVideo2> videoDataList = new ArrayList<>();
    private ViewPagerListener viewPagerListener;
    private DKVideoView dkVideoView;
    /**
     * Index of the page now on screen. The page-selected callback sets it, and the follow,
     * share-count, comment-count, double-tap and delete handlers all read it to find their row.
     */
    private int positionClick = 0;
    private boolean isScroll = true;
    private ShareContent mShareSdkParamBean = new ShareContent("", "", "", "", "");
    private ReportProvider reportProvider;
    /**
     * Video of the current page. It is replaced each time a page starts playing, and comment,
     * share, favorite and save all read it.
     */
    private MicroVideo2 currentMicroVideo = new MicroVideo2();
    private ConfirmDialog deleteDialog = null;
    private SaveProgressDialog saveDialog = null;
    /**
     * Height of the list in pixels; it stays -1 until the list has been laid out and measured.
     */
    private int recyclerHeight = -1;
    private LifecycleHandler mHandler = new LifecycleHandler(this);

    /**
     * Kept as a field so that initData can feed a cached list through the same path that handles a
     * refresh result.
     */
    private Observer<ApiResult<List<MicroVideo2>>> refreshObserver;
    /**
     * Both flags belong to the page listener: isRelease skips the very first page-release callback
     * and lets every later one release its player.
     */
    private boolean isInit = false;
    private boolean isRelease = false;
    private PreloadManager mPreloadManager;
    private GestureDetector gestureDetector;
    private LoveAnimationView loveAnimationView;
    private RelativeLayout rlBottom;
    private ProgressBar bottomProgress;
    private MicroVideoVM microVideoVM;
    private CommentVM commentVM;
    /**
     * Extras from the launching intent; initVM makes it non-null before anything else reads it.
     */
    Map<String, String> params;

    // 控制上下滑与左右滑的距离
    private static final int FLING_MIN_DISTANCE = 50;
    // 控制上下滑与左右滑的速度
    private static final int FLING_MIN_VELOCITY = 0;
    private SoftKeyBoardListener softKeyBoardListener;
    private CommentHelper commentHelper;
    private RelativeLayout rlGuide;
    private LinearLayout llBack;
    private ImageView ivGuide;
    private TextView tvGuide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_micro_video;
    }

    @Override
    protected void initData() {
        // A list cached by the caller takes the place of a network refresh. It is only delivered
        // when bindEvent has already built refreshObserver; otherwise the cached list is neither
        // shown nor fetched.
        List<MicroVideo2> cachedData = ParamsUtils.getCachedData();
        if (cachedData != null && !cachedData.isEmpty()) {
            if (refreshObserver != null) {
                ApiResult<List<MicroVideo2>> apiResult = new ApiResult<>();
                apiResult.setData(cachedData);
                refreshObserver.onChanged(apiResult);
            }
        } else {
            // With no cached list, the view model loads the first page, and its result arrives
            // through refreshData.
            microVideoVM.refresh();
        }
    }

    @Override
    protected void initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
                .transparentStatusBar().init();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // initView and bindEvent both use these view models, so this method has to run before
        // them.
        microVideoVM = getViewModel(MicroVideoVM.class);
        commentVM = getViewModel(CommentVM.class);

        Intent intent = getIntent();
        if (intent != null) {
            // The launch helper at the bottom of the class stores the map under this key as a
            // Serializable. A missing extra becomes an empty map, so ParamsUtils never receives
            // null.
            params = (Map<String, String>) intent.getSerializableExtra("params");
        }
        if (params == null) {
            params = new HashMap<>();
        }
        microVideoVM.setParams(params);
    }

    @Override
    protected void initView() {
        commentHelper = new CommentHelper(this);
        // The comment view model receives the helper that commentAction later opens with the
        // current video's id.
        commentVM.setHelper(commentHelper);

        // The gesture detector has to exist before initVideoAdapter, which passes it to the
        // adapter; if the two calls were swapped, the adapter would receive null.
        initGesture();
        initStatusBar();
        rvVideo = findViewById(R.id.rvVideo);
        microVideoVM.setRecyclerView(rvVideo);
        // The height is unknown until layout has run, so it is read in a posted runnable;
        // moveToPostion checks it and waits the same way if it is still unset.
        rvVideo.post(new Runnable() {
            @Override
            public void run() {
                recyclerHeight = rvVideo.getHeight();
            }
        });
        loveAnimationView = findViewById(R.id.loveAnimationView);
        rlBottom = findViewById(R.id.rlBottom);
        bottomProgress = findViewById(R.id.bottomProgress);
        rlGuide = findViewById(R.id.rlGuide);
        ivGuide = findViewById(R.id.ivGuide);
        tvGuide = findViewById(R.id.tvGuide);
        llBack = findViewById(R.id.llBack);

        // Pushes the back button below the transparent status bar by setting its top margin to the
        // status bar height.
        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) llBack.getLayoutParams();
        backLayoutParams.topMargin = getStatusHeight();
        llBack.setLayoutParams(backLayoutParams);

        initVideoAdapter();
        setSoftKeyBoardListener();

        // The report provider is looked up by route path and may be null. Only the share dialog's
        // report option uses it, and it checks for null first.
        reportProvider = (ReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            reportProvider.init(this);
        }

        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the bottom bar opens the comment input directly (isOnlyShow true),
                // while the row's comment icon opens the comment dialog.
                commentAction(true);
            }
        });

        rlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuide.setVisibility(View.GONE);
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last, because it needs the guide views found above.
        ifShowGuide();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        MicroVideoActivity activity = this;
        // A follow change raised anywhere is applied to the current page's video and its follow
        // button. For example, following the author of the video at index 3 marks index 3 as
        // followed, whichever screen sent the event.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState != null) {
                    boolean isFollow = followState.isFollow();
                    // 关注状态变化
                    MicroVideo2 video = activity.videoAdapter.getData().get(activity.positionClick);
                    if (video != null) {
                        video.getFollowInfo().setFollowed(isFollow);
                    }
                    FollowLayout followLayout = (FollowLayout) activity.videoAdapter.getViewByPosition(activity.rvVideo, activity.positionClick, R.id.follow_attention);
                    if (followLayout != null) {
                        followLayout.setSelected(isFollow);
                    }
                }
            }
        });

        // Successful results are appended to videoDataList and never replace it, so a second
        // refresh would add its items after the first batch. A failed or empty result shows the
        // no-data page.
        refreshObserver = new Observer<ApiResult<List<MicroVideo2>>>() {
            @Override
            public void onChanged(ApiResult<List<MicroVideo2>> apiResult) {
                if (apiResult == null) {
                    return;
                }

                try {
                    if (apiResult.isSuccess()) {
                        List<MicroVideo2> data = apiResult.getData();
                        if (data == null || data.isEmpty()) {
                            showPageEmpty(getString(R.string.info_place_holder_no_data));
                        } else {
                            videoDataList.addAll(data);
                            videoAdapter.notifyDataSetChanged();
                            // 移动到指定位置
                            if (params != null) {
                                // The start index comes from the launch params. It is used only
                                // when it falls inside the list; for example, with 10 items, 7 is
                                // used and 12 is ignored, and no move is requested.
                                int position = ParamsUtils.getPosition(params);
                                if (position >= 0 && position < videoAdapter.getData().size()) {
                                    moveToPostion(rvVideo, position);
                                }
                            } else {
                                moveToPostion(rvVideo, 0);
                            }
                        }
                    } else {
                        showPageEmpty(getString(R.string.info_place_holder_no_data));
                    }
                } catch (Exception e) {
                    // Any exception thrown while applying the result is printed and dropped, so a
                    // bad payload leaves the screen as it was.
                    e.printStackTrace();
                }
            }
        };
        microVideoVM.refreshData.observe(this, refreshObserver);

        microVideoVM.loadMoreData.observe(this, new Observer<ApiResult<List<MicroVideo2>>>() {
            @Override
            public void onChanged(ApiResult<List<MicroVideo2>> apiResult) {
                if (apiResult == null) {
                    return;
                }

                if (apiResult.isSuccess()) {
                    List<MicroVideo2> data = apiResult.getData();
                    // The insert position is the old size. For example, 10 existing items plus 5
                    // new ones notify an insert at 10 with a count of 5, and the rows already
                    // bound are not rebound. An empty page notifies a full change.
                    int positionStart = videoDataList.size();
                    if (data == null || data.isEmpty()) {
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        videoDataList.addAll(data);
                        videoAdapter.notifyItemRangeInserted(positionStart, data.size());
                    }
                } else {
                    apiResult.getError();
                }
            }
        });

        refreshCommentCount();

        // A share statistics event adds one to the current video's share count. For example, "12"
        // becomes "13", formatted for display. The model is only updated when the row's count view
        // is found on screen.
        LiveEventBus.get("KEY_MICRO_SHARE_STATISTICS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String event) {
                TextView textView = (TextView) videoAdapter.getViewByPosition(rvVideo, positionClick, R.id.tvShareCount);
                if (textView != null) {
                    int shareCount = NumberUtils.parseInt(currentMicroVideo.getShareCount());
                    shareCount += 1;
                    String countStr = String.valueOf(shareCount);
                    textView.setText(NumberFormatter.format(countStr));
                    currentMicroVideo.setShareCount(countStr);
                }
            }
        });
    }

    /**
     * The comment count event carries the new total for the current video. A total of zero or less
     * shows the info_match_notice string in place of a number, and the model always stores the
     * total as a string.
     */
    private void refreshCommentCount() {
        LiveEventBus.get("KEY_MICVIDEO_COMMENT_COUNT", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer count) {
                        TextView textView = (TextView) videoAdapter.getViewByPosition(rvVideo, positionClick, R.id.tvCommentCount);
                        if (textView != null) {
                            textView.setText(count > 0 ? NumberFormatter.format(String.valueOf(count)) : getString(R.string.info_match_notice));
                        }
                        currentMicroVideo.setCommentCount(String.valueOf(count));
                    }
                });
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    /**
     * The player and every preload task are released before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (dkVideoView != null) {
            dkVideoView.release();
        }
        if (mPreloadManager != null) {
            mPreloadManager.removeAllPreloadTask();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dkVideoView != null) {
            dkVideoView.pause();
            dkVideoView.setMute(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dkVideoView != null) {
            dkVideoView.resume();
            dkVideoView.setMute(false);
        }
    }

    private void initVideoAdapter() {
        videoAdapter = new MicroVideoAdapter(videoDataList);
        rvVideo.setAdapter(videoAdapter);
        // One preload manager is shared with the layout manager, and playVideo also queues the
        // current video's URL on it.
        mPreloadManager = PreloadManager.getInstance(this);
        rvVideoLayoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvVideoLayoutManager.setPreloadManager(mPreloadManager);
        rvVideo.setLayoutManager(rvVideoLayoutManager);
        viewPagerListener = new ViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                if (isRelease) {
                    DKVideoView com = view.findViewById(R.id.dkVideoView);
                    if (com != null) {
                        com.release();
                    }
                }
                isRelease = true;
            }

            @Override
            public void onPageInit(View itemView) {
                if (!isInit) {
                    isInit = true;
                }
            }

            // Every path to playback goes through here: user paging, delayMove after the first
            // load, and the re-selection after a delete. The index is stored before playVideo
            // reads it, and the bottom progress bar is reset for the new video.
            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                positionClick = position;
                bottomProgress.setProgress(0);

                playVideo(itemView, isBottom);
            }
        };
        rvVideoLayoutManager.setOnViewPagerListener(viewPagerListener);
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are routed by view id. Avatar and nickname go to the author page,
                // share and more both open the share sheet, and any other id is ignored.
                int id = view.getId();
                if (R.id.ivAvatar == id || R.id.tvNickname == id) {
                    headerAction();
                } else if (R.id.ivLike == id) {
                    likeAction(view, position);
                } else if (R.id.ivComment == id) {
                    commentAction(false);
                } else if (R.id.ivShare == id || R.id.ivMore == id) {
                    shareAction();
                } else if (R.id.follow_attention == id) {
                    attentionAction(view, position);
                }
            }
        });
        videoAdapter.setGestureDetector(gestureDetector);
    }

    /**
     * Toggles following the video's author. The old state is captured before the request, and the
     * button stays disabled until the reply arrives, so repeated taps can't send a second request.
     * If the user is logged out, only the login screen opens.
     */
    private void attentionAction(View view, int position) {
        if (!MatchNavigator.isLogin()) {
            MatchNavigator.goToLogin((Activity) mContext);
            return;
        }

        MicroVideo2 video = videoAdapter.getData().get(position);
        boolean isFollow = video.getFollowInfo().isFollowed();
        FollowLayout followLayout = (FollowLayout) videoAdapter.getViewByPosition(rvVideo, position, R.id.follow_attention);
        view.setEnabled(false);

        microVideoVM.attention(isFollow, video.getUserId(), new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String entity) {
                // On success both the button and the model flip. For example, followed true
                // becomes false, and the model changes even when the row has scrolled off and
                // followLayout is null.
                if (followLayout != null) {
                    followLayout.setSelected(!isFollow);
                }
                video.getFollowInfo().setFollowed(!isFollow);
                ToastUtils.showToast(entity);
                view.setEnabled(true);
            }

            @Override
            public void onFailed(int code, String des) {
                ToastUtils.showToast(des);
                view.setEnabled(true);
            }
        });
    }

    /**
     * Toggles the like on one row. The liked flag, the count string and the row views are all
     * captured before the request, and the tapped view stays disabled until the reply.
     */
    private void likeAction(View view, int position) {
        if (!MatchNavigator.isLogin()) {
            MatchNavigator.goToLogin((Activity) mContext);
            return;
        }

        MicroVideo2 video = videoAdapter.getData().get(position);
        String id = video.getId();
        boolean isLike = video.isLiked();
        String likeCount = video.getLikeCount();
        ImageView ivLike = (ImageView) videoAdapter.getViewByPosition(rvVideo, position, R.id.ivLike);
        TextView tvLikeCount = (TextView) videoAdapter.getViewByPosition(rvVideo, position, R.id.tvLikeCount);
        view.setEnabled(false);

        microVideoVM.like(id, isLike, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String entity) {
                if (ivLike != null) {
                    ivLike.setSelected(!isLike);
                }

                // The new count is computed from the count captured before the request. For
                // example, "9" not yet liked gives 10, and "1" already liked gives 0, which shows
                // the info_prize string in place of a number.
                int count = NumberUtils.parseInt(likeCount);
                if (!isLike) {
                    count += 1;
                } else {
                    count -= 1;
                }
                if (tvLikeCount != null) {
                    tvLikeCount.setText(count > 0 ? NumberFormatter.format(String.valueOf(count)) : getString(R.string.info_prize));
                }

                // The model's liked flag and count are updated whether or not the count view
                // was found on screen.
                video.setLiked(!isLike);
                video.setLikeCount(String.valueOf(count));

                view.setEnabled(true);
            }

            @Override
            public void onFailed(int code, String des) {
                ToastUtils.showToast(des);
                view.setEnabled(true);
            }
        });
    }

    /**
     * Both branches open the comment helper for the current video with its stored count; an empty
     * count becomes 0. isOnlyShow chooses showInputDialog over showDialog, and a logged-out user
     * in either branch falls through to the login screen.
     */
    private void commentAction(boolean isOnlyShow) {
        if (isOnlyShow) {
            if (MatchNavigator.isLogin()) {
                int commentCount = 0;
                if (!TextUtils.isEmpty(currentMicroVideo.getCommentCount())) {
                    commentCount = Integer.parseInt(currentMicroVideo.getCommentCount());
                }
                commentHelper.open(currentMicroVideo.getId(), commentCount, commentVM);
                commentHelper.showInputDialog();
                return;
            }
        } else {
            if (MatchNavigator.isLogin()) {
                int commentCount = 0;
                if (!TextUtils.isEmpty(currentMicroVideo.getCommentCount())) {
                    commentCount = Integer.parseInt(currentMicroVideo.getCommentCount());
                }
                commentHelper.open(currentMicroVideo.getId(), commentCount, commentVM);
                commentHelper.showDialog();
                return;
            }
        }

        MatchNavigator.goToLogin(this);
    }

    private void shareAction() {
        // The share payload is rebuilt from the current video on every tap, so it always describes
        // the page on screen.
        mShareSdkParamBean = new ShareContent(
                currentMicroVideo.getTitle(), currentMicroVideo.getCoverUrl(), currentMicroVideo.getTitle(),
                currentMicroVideo.getDescription(), currentMicroVideo.getCoverUrl(), currentMicroVideo.getId(), "4");

        if (MatchNavigator.isLogin()) {
            // The dialog only opens for a video with an id. Without one, the info_refresh_no_net
            // string is shown as a toast.
            if (!TextUtils.isEmpty(currentMicroVideo.getId())) {
                mShareSdkParamBean.setFavoriteEnabled(true);
                mShareSdkParamBean.setShareType(1);
                mShareSdkParamBean.setShareId(currentMicroVideo.getId());
                MissionListAdapter.showShareDialog(this, mShareSdkParamBean, MatchNavigator.getShareUrl(currentMicroVideo.getUserId()), false, currentMicroVideo.isFavorite(), new ItemTapListener.OnShareItemClickListener() {
                    @Override
                    public void onClick(int operationID, View view) {
                        // Each operation id from the share sheet starts one action on the current
                        // video: 6 toggles favorite, 7 saves the video file, 8 reports it and 9
                        // deletes it. Other ids do nothing.
                        if (operationID == 6) {
                            favorite(currentMicroVideo.isFavorite(), currentMicroVideo.getId());
                        } else if (operationID == 7) {
                            // 获取存储空间权限
                            saveUrl = currentMicroVideo.getVideoUrl();
                            if (hasPermissions()) {
                                save(saveUrl);
                            } else {
                                // Request code 1204 is the same value that annotates saveImage.
                                EasyPermissions.requestPermissions(MicroVideoActivity.this, "这个应用程序需要申请以下权限", 1204, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        } else if (operationID == 8) {
                            if (reportProvider != null) {
                                reportProvider.report(currentMicroVideo.getId(), 6);
                            }
                        } else if (operationID == 9) {
                            delete(currentMicroVideo.getId());
                        }
                    }
                });
            } else {
                showToastMsgShort(getString(R.string.info_refresh_no_net));
            }
        } else {
            MatchNavigator.goToLogin(this);
        }
    }

    private void delete(String id) {
        // The dialog is built once and reused. Its listener is replaced on every call so that
        // confirming deletes the id passed this time, not an id from an earlier call.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(MicroVideoActivity.this, "", getString(R.string.info_are_u_sure_delete_content));
        }
            deleteDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    deleteDialog.dismiss();

                    microVideoVM.delete(id, new HttpCallback<String>(MicroVideoActivity.this) {
                        @Override
                        public void onSuccess(String entity) {
                            ToastUtils.showToast(entity);
                            // Deletion only changes the list after the server has confirmed it.
                            deleterSu();
                        }

                        @Override
                        public void onFailed(int code, String des) {
                            ToastUtils.showToast(des);
                        }
                    });
                }

                @Override
                public void cancel() {
                    deleteDialog.dismiss();
                }
            });
        deleteDialog.show();
    }

    /**
     * Removes the current item after a successful delete and selects a neighbour after 500 ms,
     * which gives the adapter time to lay out the change. If the list held one item, the screen
     * closes.
     */
    private void deleterSu() {
        if (videoDataList.size() == 1) {
            finish();
        } else {
            try {
                // The index is copied because the delayed runnable needs the value from before the
                // removal.
                int d = positionClick;
                // Deleting the last item selects the one before it. For example, with 5 items and
                // index 4, index 3 is selected and, as the new last item, is reported as the
                // bottom page, which triggers loadMore.
                if (d == videoDataList.size() - 1) {
                    videoAdapter.remove(positionClick);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                View firstChild = videoAdapter.getViewByPosition(rvVideo, d - 1, R.id.rlRoot);
                                if (firstChild != null && viewPagerListener != null) {
                                    viewPagerListener.onPageSelected(d - 1, (d - 1) == videoAdapter.getData().size() - 1, firstChild);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                } else {
                    // Deleting an item in the middle re-selects the same index, which now holds
                    // the next video. For example, with index 2 of 5, the former index 3 moves to
                    // 2 and plays.
                    videoAdapter.remove(positionClick);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                View firstChild = videoAdapter.getViewByPosition(rvVideo, d, R.id.rlRoot);
                                if (firstChild != null && viewPagerListener != null) {
                                    viewPagerListener.onPageSelected(d, d == videoAdapter.getData().size() - 1, firstChild);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If the launch params name the same user as the current video's author, the screen closes
     * instead of opening that author's page again on top of it; any other author's page opens with
     * mode 2.
     */
    private void headerAction() {
        String id = ParamsUtils.getUserId(params);
        if (!TextUtils.isEmpty(id) && id.equals(currentMicroVideo.getUserId())) {
            finish();
        } else {
            InformationPersonalActivityNew.startActivity(this, currentMicroVideo.getUserId(), 2);
        }
    }

    /**
     * Creates the progress dialog on first use and makes it non-cancelable, then shows it if it is
     * hidden and sets the progress. It is called with 0 first, and then once for each download
     * progress update.
     */
    private void updateSaveProgress(int progress) {
        if (saveDialog == null) {
            saveDialog = new SaveProgressDialog(this);
            saveDialog.setCancelable(false);
        }

        if (!saveDialog.isShowing()) {
            saveDialog.show();
        }

        saveDialog.setProgress(progress);
    }

    private void dismissSaveDialog() {
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
    }

    /**
     * isFavorite is the state from before the request, so a success stores its inverse on the
     * current video. A failure shows the server message and changes nothing.
     */
    private void favorite(boolean isFavorite, String itemId) {
        microVideoVM.favorite(isFavorite, itemId, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String entity) {
                ToastUtils.showToast(entity);
                currentMicroVideo.setFavorite(!isFavorite);
            }

            @Override
            public void onFailed(int code, String des) {
                ToastUtils.showToast(des);
            }
        });
    }

    /**
     * Builds a new controller for each selected page, with rotation turned off and the stock
     * bottom progress hidden. An extra view-less component drives the activity's own bottom
     * progress bar and restarts playback on state 5.
     */
    private void playVideo(View itemView, boolean isBottom) {
        if (itemView != null) {
            dkVideoView = itemView.findViewById(R.id.dkVideoView);

            BaseVideoController mVideoController = new MicroVideoController(this);
            mVideoController.setEnableOrientation(false);
            MicroVideoVodControlView vodControlView = new MicroVideoVodControlView(this);
            vodControlView.showBottomProgress(false);
            mVideoController.addControlComponent(vodControlView);
            // The true argument goes to addControlComponent together with this view-less
            // component.
            mVideoController.addControlComponent(new IControlComponent() {
                @Override
                public void attach(@NonNull ControlWrapper controlWrapper) {
                }

                @Override
                public View getView() {
                    return null;
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // 播放完成后重新播放
                    if (playState == 5) {
                        dkVideoView.replay(true);
                    }
                }

                @Override
                public void onPlayerStateChanged(int playerState) {
                }

                @Override
                public void setProgress(int total, int current) {
                    // Playback progress is scaled to the bar's maximum. For example, current 3000
                    // of total 12000 with a maximum of 100 gives 25. A total of zero or less
                    // leaves the bar as it is.
                    if (total > 0) {
                        int progress = (int) (current * 1.0 / total * bottomProgress.getMax());
                        bottomProgress.setProgress(progress);
                    }

                    // A buffer of at least 95 percent fills the secondary bar to its maximum.
                    // Below that, the bar is set to the percentage times ten, for example 400 for
                    // 40 percent.
                    int percent = dkVideoView.getBufferedPercentage();
                    if (percent >= 95) {
                        bottomProgress.setSecondaryProgress(bottomProgress.getMax());
                    } else {
                        bottomProgress.setSecondaryProgress(percent * 10);
                    }
                }

                @Override
                public void onLockStateChanged(boolean isLocked) {
                }

                @Override
                public void adjustView(int orientation, int vid横竖) {
                }

                @Override
                public void show(Animation anim) {
                }

                @Override
                public void hide(Animation anim) {
                }
            }, true);
            dkVideoView.setVideoController(mVideoController);
            // The video is taken by positionClick, which the page-selected callback sets before it
            // calls here.
            currentMicroVideo = videoDataList.get(positionClick);
            mPreloadManager.addPreloadTask(currentMicroVideo.getVideoUrl());
            dkVideoView.setUrl(currentMicroVideo.getVideoUrl());
            dkVideoView.start();

            // A view is counted each time a page starts playing, and the callbacks ignore the
            // result.
            microVideoVM.addScanCount(currentMicroVideo.getId(), new HttpCallback<String>(this) {
                @Override
                public void onSuccess(String entity) {
                }

                @Override
                public void onFailed(int code, String des) {
                }
            });

            // Reaching the last page asks the view model for more, and the result arrives through
            // loadMoreData.
            if (isBottom) {
                microVideoVM.loadMore();
            }
        }
    }

    /**
     * Carries the same code, 1204, that shareAction passes when it requests storage permission. It
     * saves the URL stored in saveUrl and does nothing when that URL is empty.
     */
    @PermissionRequestCode(1204)
    protected void saveImage() {
        if (!TextUtils.isEmpty(saveUrl)) {
            save(saveUrl);
        }
    }

    String saveUrl = "";

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * SpUtil maps each video URL to the local path where it was last saved. If that path still
     * names an existing file, only a toast is shown and nothing is downloaded again.
     */
    private void save(String url) {
        String localFilePath = SpUtil.getString(url, "");
        if (!TextUtils.isEmpty(localFilePath)) {
            try {
                File file = new File(localFilePath);
                if (file.isFile() && file.exists()) {
                    ToastUtils.showToast(getString(R.string.info_video_save_to_local));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        updateSaveProgress(0);

        // The download reports progress into the dialog. On success the file is sent to the media
        // scanner and its path is recorded under the URL, which makes the check above skip it next
        // time.
        microVideoVM.save(this, url, new DownloadCallback<String>(this) {
            @Override
            public void onProgress(DownloadProgress progress) {
                updateSaveProgress(progress.getProgress());
            }

            @Override
            public void onSuccess(String filePath) {
                dismissSaveDialog();
                ToastUtils.showToast(getString(R.string.info_video_save_to_local));
                Uri localUri = Uri.fromFile(new File(filePath));
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                sendBroadcast(localIntent);

                SpUtil.putString(url, filePath);
            }

            @Override
            public void onFailed(int code, String des) {
                dismissSaveDialog();
                ToastUtils.showToast(getString(R.string.info_save_fail_please_try_again));
            }
        });
    }

    /**
     * Moves at once if the list height is known. Otherwise the move is posted until after layout,
     * and the height is measured there first.
     */
    private void moveToPostion(RecyclerView recyclerView, int position) {
        if (recyclerHeight > 0) {
            delayMove(recyclerView, position);
        } else {
            rvVideo.post(new Runnable() {
                @Override
                public void run() {
                    recyclerHeight = rvVideo.getHeight();
                    delayMove(recyclerView, position);
                }
            });
        }
    }

    /**
     * Jumps to a page by scrolling list height times index from the current offset. For example,
     * with a height of 1920 and index 3, the list scrolls 5760 px. The page is then selected by
     * hand through the listener. Indexes outside the list do nothing, and exceptions are printed
     * and dropped.
     */
    private void delayMove(RecyclerView recyclerView, int position) {
        try {
            List<MicroVideo2> dataList = videoAdapter.getData();
            if (dataList != null && !dataList.isEmpty() && position >= 0 && position < dataList.size()) {
                if (position == positionClick) {
                    recyclerView.scrollBy(0, recyclerView.getHeight() * position);
                    View firstChild = videoAdapter.getViewByPosition(recyclerView, position, R.id.rlRoot);
                    if (firstChild != null && viewPagerListener != null) {
                        viewPagerListener.onPageSelected(position, position == dataList.size() - 1, firstChild);
                    }
                } else {
                    // When the jump leaves a page other than index 0, that page is released
                    // through the listener before the scroll.
                    if (positionClick > 0 && positionClick < dataList.size()) {
                        View oldItem = videoAdapter.getViewByPosition(recyclerView, positionClick, R.id.rlRoot);
                        if (oldItem != null && viewPagerListener != null) {
                            viewPagerListener.onPageRelease(false, positionClick, oldItem);
                        }
                    }

                    recyclerView.scrollBy(0, recyclerView.getHeight() * position);
                    View firstChild = videoAdapter.getViewByPosition(recyclerView, position, R.id.rlRoot);
                    if (firstChild != null && viewPagerListener != null) {
                        viewPagerListener.onPageSelected(position, position == dataList.size() - 1, firstChild);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前，滑动一屏的高度（减去状态栏高度）
            mRecyclerView.smoothScrollBy(0, ScreenUtils2.getScreenHeight(this) - Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")));
        } else {
            // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Shows one hint per visit, driven by the stored step: 1 gives the first hint and stores 2, 2
     * gives the second and stores 3, and 3 gives the third and stores -1. At -1, or at any other
     * value, the overlay stays hidden. The default of 1 means a first visit starts at step one.
     */
    private void ifShowGuide() {
        int guide = SpUtil.getInt("guide_int", 1);
        if (guide == 1) {
            ivGuide.setImageResource(R.drawable.cz_2);
            tvGuide.setText(getString(R.string.info_up_glide_more_recommend));
            rlGuide.setVisibility(View.VISIBLE);
            SpUtil.putInt("guide_int", 2);
        } else if (guide == 2) {
            ivGuide.setImageResource(R.drawable.cz_4);
            tvGuide.setText(getString(R.string.info_left_glide_author_page));
            rlGuide.setVisibility(View.VISIBLE);
            SpUtil.putInt("guide_int", 3);
        } else if (guide == 3) {
            ivGuide.setImageResource(R.drawable.cz_7);
            tvGuide.setText(getString(R.string.info_try_double_prise));
            rlGuide.setVisibility(View.VISIBLE);
            SpUtil.putInt("guide_int", -1);
        } else {
            rlGuide.setVisibility(View.GONE);
        }
    }

    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(this);
        // 设置软键盘的监听
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnKeyboardListener() {

            @Override
            public void onKeyboardShow(int height) {
            }

            @Override
            public void onKeyboardHide(int height) {
            }
        });
    }

    /**
     * Counts double taps so that onSingleTapConfirmed can swallow the next confirmed single tap.
     */
    private int count = 0;

    private void initGesture() {
        // 手势
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            // 双击的第二下Touch down时触发
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only ever likes and never unlikes. A logged-out user is sent to
                // login by likeAction.
                View itemLikeView = videoAdapter.getViewByPosition(rvVideo, positionClick, R.id.ivLike);
                if (!currentMicroVideo.isLiked()) {
                    likeAction(itemLikeView, positionClick);
                }

                if (MatchNavigator.isLogin()) {
                    // The heart animation is rate-limited to one per 500 ms through the single
                    // timestamp, and only runs when the user is logged in.
                    if (single == 0 || System.currentTimeMillis() - single > 500) {
                        // 显示点赞爱心动画
                        loveAnimationView.showLikeAnimation(e);
                        single = System.currentTimeMillis();
                    }
                }
                count++;
                return true;
            }

            private long single = 0;

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A vertical move of more than 50 px is consumed here and does nothing. A leftward
                // move of more than 50 px at any nonzero speed opens the author page. For example,
                // x going from 400 to 300 with y changing by 20 opens it.
                if (Math.abs(e1.getY() - e2.getY()) > FLING_MIN_DISTANCE) {
                    // 上下滑动不处理
                } else if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // Fling left
                    headerAction();
                } else {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                return true;
            }

            // 单击，触摸屏上压下后立即抬起，可以看到在ACTION_UP时触发
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // After a double tap the next confirmed single tap only clears the counter. Any
                // other confirmed tap toggles between pause and resume.
                if (count > 0) {
                    count = 0;
                    return true;
                }
                if (dkVideoView.isPlaying()) {
                    dkVideoView.pause();
                } else {
                    dkVideoView.resume();
                }
                return true;
            }
        });
    }

    private void initStatusBar() {
        try {
            Window window = getWindow();
            StatusBarUtils2.transparentStatusBar(window);
            StatusBarUtils2.setLightStatusBar(window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts this screen for a result from an activity or a fragment, with the params stored as a
     * Serializable extra. A null owner, or one that is neither an activity nor a fragment, starts
     * nothing, and a map that isn't Serializable fails the cast.
     */
    public static void lunch(LifecycleOwner lifecycleOwner, Map<String, String> params, int requestCode) {
        if (lifecycleOwner == null) {
            return;
        }
        if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            Intent intent = new Intent(activity, MicroVideoActivity.class);
            intent.putExtra("params", (Serializable) params);
            activity.startActivityForResult(intent, requestCode);
        } else if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            Intent intent = new Intent(fragment.getActivity(), MicroVideoActivity.class);
            intent.putExtra("params", (Serializable) params);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}

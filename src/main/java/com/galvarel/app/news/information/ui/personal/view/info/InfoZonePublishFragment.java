/*
 * Lists the items a user has published, optionally only videos, with pull-to-refresh, paging,
 * likes and inline video play. initView reads userId, type, tab index and parent hash from the
 * arguments and builds the views and adapter, and initVM obtains InfoZonePublishPresenter.
 * bindEvent attaches LiveData observers plus event-bus and click listeners, so it needs both of
 * those to have run first. initData sets the request parameters and starts the first refresh, and
 * each refresh result is answered by posting the presenter's total count with the tab index on the
 * parent's count channel. For the logged-in user's own list, a profile request decides whether
 * btPublish or ktBt is shown.
 */
package com.galvarel.app.news.information.ui.personal.view.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.auth.SpecialAuthActivity;
import com.galvarel.app.news.information.ui.community.bean.InfoPlayInfo;
import com.galvarel.app.news.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.galvarel.app.news.information.ui.personal.vm.info.InfoZonePublishPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.ApiResult;
import unnamed.CommunityZoneCountEvent;
import unnamed.ContentFormatter;
import unnamed.EditorPopupWindow;
import unnamed.ExpertRequest;
import unnamed.FloatingLikeView;
import unnamed.InfoItem;
import unnamed.InfoListParams;
import unnamed.LikeHelper2;
import unnamed.MatchNavigator;
import unnamed.NetworkUtils2;
import unnamed.PersonalInfo;
import unnamed.PraiseCallback;
import unnamed.PraisePresenter;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VideoPlayPresenter2;
import unnamed.AppContextHolder;
import unnamed.HttpCallback;
import unnamed.ElementClickListener;

@Route(path = "/INFORMATION/InfoZonePublishFragment")
public class InfoZonePublishFragment extends BaseRefreshFragment {

    private static final String PERSONAL_ID = "personal_user_id";
    /**
     * Passing this as type makes initData send "1" as the second list parameter. Any other value,
     * such as the -1 used for the main tab, sends an empty string.
     */
    public static final int KEY_TYPE_VIDEO = 100;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private InfoZonePublishPresenter mPresenter;
    private FloatingLikeView goodView;
    /**
     * Used by the like-button handler; LikeHelper2 is bound with a separate PraisePresenter
     * instance.
     */
    private PraisePresenter praisePresenter = new PraisePresenter();
    private InfoZonePublishAdapter adapter;
    private VideoPlayPresenter2 playPresenter;

    private String userId;
    private int type;
    private EditorPopupWindow popupWindow;
    private Button ktBt;
    private ImageView btPublish;
    /**
     * Position of this list's tab in the parent, echoed in every count event so the parent updates
     * the right title.
     */
    private int index;
    /**
     * The parent's hashCode, which completes the event channel name the parent observes.
     */
    private int parentHashCode;
    /**
     * Set only by a successful profile check in getSelfUserInfo. While it is false, the scroll
     * listener leaves btPublish alone.
     */
    private boolean isShowPublishBt;
    /**
     * Read from the arguments but never put there by newInstance, so it stays false unless another
     * caller supplies it. When true, btPublish stays hidden.
     */
    private boolean isHomePageJump;

    private void initDataObserver() {
        // Each refresh result replaces the whole list. Selection flags are cleared first, and
        // paging is allowed only when the new list is non-empty; otherwise the empty page is
        // shown.
        mPresenter.refreshData.observe(
                this,
                new Observer<ApiResult<List<InfoItem>>>() {
                    @Override
                    public void onChanged(ApiResult<List<InfoItem>> mt) {
                        // Runs before the null check, so the loading view and both refresh-layout
                        // spinners stop even when the result is null.
                        onDataLoadComplete();

                        if (mt == null) {
                            return;
                        }

                        if (mt.isSuccess()) {
                            final List<InfoItem> result = mt.getData();

                            if (result != null && result.size() > 0) {
                                final int size = result.size();

                                for (int i = 0; i < size; i++) {
                                    result.get(i).setSelected(false);
                                }
                                adapter.setNewData(result);
                            } else {
                                adapter.setNewData(new ArrayList<InfoItem>());
                            }
                            boolean hasMore = adapter.getData() != null && adapter.getData().size() > 0;
                            enableLoadMore(hasMore);
                            if (!hasMore) {
                                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                            }
                        } else {
                            // A failure whose code equals Integer.MIN_VALUE, or any failure while
                            // the network is up, is shown as an empty list. Only a failure with no
                            // network shows the error page, whose retry listener calls
                            // mPresenter.refresh.
                            if (mt.getCode() == Integer.MIN_VALUE) {
                                adapter.setNewData(new ArrayList<InfoItem>());
                                enableLoadMore(false);
                                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));

                            } else if (!NetworkUtils2.isNetworkAvailable(
                                    AppContextHolder.getAppContext())) {
                                showPageError(mt.getMessage());
                            } else {
                                adapter.setNewData(new ArrayList<InfoItem>());
                                enableLoadMore(false);
                                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                            }
                        }

                        // Posted after success and failure alike; only a null result skips it. The
                        // parent rewrites the title at index, so index 2 with a total of 7 sets
                        // the third title's count to 7.
                        LiveEventBus.get(
                                        "KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode,
                                        CommunityZoneCountEvent.class)
                                .post(
                                        new CommunityZoneCountEvent(
                                                mPresenter.getTotalCount(), index));
                    }
                });

        // Paged results are appended to the current list instead of replacing it; an empty page
        // changes nothing.
        mPresenter.loadMoreData.observe(
                this,
                new Observer<ApiResult<List<InfoItem>>>() {
                    @Override
                    public void onChanged(ApiResult<List<InfoItem>> mt) {
                        onDataLoadComplete();

                        if (mt == null) {
                            return;
                        }
                        if (mt.isSuccess()) {
                            final List<InfoItem> result = mt.getData();

                            if (result != null && result.size() > 0) {
                                final int size = result.size();

                                for (int i = 0; i < size; i++) {
                                    result.get(i).setSelected(false);
                                }
                                if (adapter.getData() == null) {
                                    adapter.replaceData(result);
                                } else {
                                    adapter.getData().addAll(result);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } else if (mt.getCode() == Integer.MAX_VALUE) {
                            // A failure with code Integer.MAX_VALUE marks the list as fully
                            // loaded, so the footer stops asking for more. Other failures only end
                            // the spinner.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    public static InfoZonePublishFragment newInstance() {
        return new InfoZonePublishFragment();
    }

    /**
     * Same test as the tab host's: true only for a non-empty id equal to the decimal form of a
     * non-zero login id.
     */
    private boolean isSelf(final String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        final long currentLoginUserId = UserManager.getUserId();
        if (currentLoginUserId == 0) {
            return false;
        }
        return String.valueOf(currentLoginUserId).equals(userId);
    }

    /**
     * Stores the values that initView reads back under the same keys. A null userId makes initData
     * show the empty page instead of loading.
     */
    public static InfoZonePublishFragment newInstance(String userId, int type, int index, int parentHashCode) {
        InfoZonePublishFragment fragment = new InfoZonePublishFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString(PERSONAL_ID, userId);
            bundle.putInt("type", type);
            bundle.putInt("index", index);
            bundle.putInt("parentHashCode", parentHashCode);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Only hiding has an effect: playback is paused, and becoming visible again does not resume
     * it.
     */
    private void onVisibility(final boolean isVisible) {
        if (playPresenter != null && !isVisible) {
            playPresenter.pause();
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Any value posted on this channel, true or false, triggers a full refresh.
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onRefreshData();
            }
        });
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        // The posted string is an item id. The first item with that id has its comment count
        // raised by one, and only that row is redrawn.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    List<InfoItem> list = adapter.getData();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoItem data = list.get(i);
                        String curId = data.getId();
                        int comCount = data.getCommentCount();
                        if (s.equals(curId)) {
                            comCount++;
                            data.setCommentCount(comCount);
                            try {
                                adapter.notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        });

        // Paging stays off until a refresh returns a non-empty list.
        placeholder.setPageErrorRetryListener(view -> mPresenter.refresh());
        smartRefreshLayout.setEnableLoadMore(false);
        LikeHelper2.bind(adapter, new PraisePresenter(), goodView);

        // Marks the first item with the posted id as liked, without changing its like count.
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    List<InfoItem> list = adapter.getData();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoItem data = list.get(i);
                        String curId = data.getId();
                        if (s.equals(curId)) {
                            data.setLiked(true);
                            try {
                                adapter.notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        });

        // Opens the info viewer with the row's image list and the tapped image position pos2; any
        // exception is only logged.
        adapter.setOnElementClickListener(
                new ElementClickListener<InfoItem>() {
                    @Override
                    public void onElementClick(InfoItem item, String text, int pos, int pos2, List<String> imgs) {
                        try {
                            String title = item.getContent();
                            String content = item.getTitle();
                            MatchNavigator.navigateToInfo(
                                    getContext(),
                                    imgs,
                                    pos2,
                                    ContentFormatter.format(title),
                                    content,
                                    item.getContent(),
                                    item.getTitle(),
                                    item.getId(),
                                    "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Only taps on the rlLike view of an InfoItem row count. A logged-out user is sent to the
        // login screen, and an item that is already liked is left alone.
        adapter.setOnElementLikeClickListener(
                new InfoZonePublishAdapter.ElementLikeClickListener() {
                    @Override
                    public void onLikeClick(BaseQuickAdapter adapter, View view, int position) {
                        Object object = adapter.getItem(position);

                        if ((object instanceof InfoItem) && view.getId() == R.id.rlLike) {
                            if (UserManager.getUserInfo() == null) {
                                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                                return;
                            }
                            InfoItem item = (InfoItem) object;

                            String id = item.getId();
                            int likeCount = item.getLikeCount();
                            boolean isLiked = item.isLiked();

                            ImageView icon = (ImageView) view.findViewById(R.id.ivLike);
                            if (icon == null) {
                                return;
                            }

                            // The count, liked flag, toast and floating +1 are applied before the
                            // request is sent. Both callbacks are empty, so the local change stays
                            // whatever the server answers.
                            if (!isLiked) {
                                likeCount++;
                                item.setLikeCount(likeCount);
                                item.setLiked(true);
                                adapter.notifyItemChanged(position);
                                ToastUtils.show(ResourceUtils.getString(R.string.info_prize_success));
                                goodView.show(view);
                                praisePresenter.praise(id, 0, new PraiseCallback() {
                                    @Override
                                    public void onSuccess(ApiResponse response) {

                                    }

                                    @Override
                                    public void onFailed(String message) {

                                    }
                                });
                            }
                        }
                    }
                });
        adapter.setOnPlayItemChildClickListener(
                new InfoZonePublishAdapter.PlayItemClickListener() {
                    @Override
                    public void onItemClick(final int position) {
                        if (playPresenter != null) {
                            playPresenter.playItem(position);
                        }
                    }
                });

        // Requires login; otherwise it opens SpecialAuthActivity.
        ktBt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserManager.isLogin()) {
                            MatchNavigator.navigateToLogin(getActivity());
                            return;
                        }
                        SpecialAuthActivity.launch(getActivity());
                    }
                });

        btPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!UserManager.isLogin()) {
                    MatchNavigator.navigateToLogin(getActivity());
                    return;
                }

                // The popup is built once, with the uid at the first tap, and is reused afterward.
                if (popupWindow == null) {
                    UserInfo userInfo = UserManager.getUserInfo();
                    popupWindow = new EditorPopupWindow(getActivity(), userInfo.getUid() + "");
                }

                popupWindow.show(v);
            }
        });

        // After a login, and after the special-auth success event below, the buttons are decided
        // again, but only when this list belongs to the current user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (isSelf(userId)) {
                    getSelfUserInfo();
                }
            }
        });

        // Video lists never toggle btPublish while scrolling.
        if (type != KEY_TYPE_VIDEO) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (isHomePageJump) {
                        return;
                    }
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING.
                    // The button hides when a drag starts and returns when scrolling stops, and
                    // settling (2) is ignored.
                    switch (newState) {
                        case 0:
                            if (!isShowPublishBt) {
                                return;
                            }
                            btPublish.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            if (!isShowPublishBt) {
                                return;
                            }
                            btPublish.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }

        LiveEventBus.get("KEY_SPECIAL_AUTH_SUCCESS_EVENT", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                if (isSelf(userId)) {
                    getSelfUserInfo();
                }
            }
        });
    }

    /**
     * Skipped for video lists and when no user info is cached. A user type of 1 hides ktBt, shows
     * btPublish unless isHomePageJump is set, and enables the scroll toggling. Any other type
     * shows ktBt and hides btPublish. Failures and null profiles leave the buttons as they were.
     */
    private void getSelfUserInfo() {
        if (type == KEY_TYPE_VIDEO) {
            return;
        }
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            new ExpertRequest().getPersonalInfo("" + userInfo.getUid(), new HttpCallback<PersonalInfo>(this) {
                @Override
                public void onSuccess(PersonalInfo personalInfo) {
                    if (personalInfo != null) {
                        if (personalInfo.getUserType() == 1) {
                            ktBt.setVisibility(View.GONE);
                            if (!isHomePageJump) {
                                btPublish.setVisibility(View.VISIBLE);
                            }
                            isShowPublishBt = true;
                        } else {
                            ktBt.setVisibility(View.VISIBLE);
                            btPublish.setVisibility(View.GONE);
                            isShowPublishBt = false;
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                }
            });
        }

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.information_fragment_publish;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {
        // Without a user id, no request is made and the empty page stays.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The player is bound to this recyclerView, so play taps from the adapter start items by
        // position. It is paused on hide and released in onDestroy.
        playPresenter = new VideoPlayPresenter2(new InfoPlayInfo());
        playPresenter.bind(getActivity(), recyclerView);
        // The second parameter is "1" only for the video type, and the third is "2" only when
        // viewing someone else's list; both are otherwise empty. For example, one's own video tab
        // gives (userId, "1", "").
        InfoListParams params = new InfoListParams(
                userId,
                KEY_TYPE_VIDEO == type ? "1" : "", !isSelf(userId) ? "2" : ""

        );

        mPresenter.setLoadParams(params);
        mPresenter.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(InfoZonePublishPresenter.class);
    }

    @Override
    protected void initView() {

        // The no-argument newInstance leaves the arguments null, so userId stays null and initData
        // shows the empty page.
        Bundle bundle = getArguments();

        if (bundle != null) {
            userId = bundle.getString(PERSONAL_ID);
            type = bundle.getInt("type");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
            isHomePageJump = bundle.getBoolean("isHomePageJump", false);
        }

        ktBt = (Button) findView(R.id.bt_kt);
        btPublish = (ImageView) findView(R.id.iv_publish);
        if (isHomePageJump) {
            btPublish.setVisibility(View.GONE);
        }
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        findView(R.id.lyPlaceView).setVisibility(View.GONE);
        initRefreshView();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new InfoZonePublishAdapter(getContext(), new ArrayList<>(), false, userId);
        recyclerView.setAdapter(adapter);

        goodView = new FloatingLikeView(mContext);
        goodView.setText("+1");
        goodView.setIcon(getResources().getDrawable(R.drawable.icon_priase_info_v1));

        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        // Only the logged-in user's own list asks for the profile that decides between btPublish
        // and ktBt.
        if (UserManager.isLogin() && isSelf(userId)) {
            getSelfUserInfo();
        }
    }

    @Override
    protected void processClick(View v) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    /**
     * Pausing here as well as on hint changes stops playback when the host screen goes to the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        onVisibility(false);
    }

    /**
     * Tab switches in the parent pager arrive here, and losing visibility pauses the video.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibility(isVisibleToUser);
    }

    /**
     * A pull-to-refresh reloads the first page and, for one's own list, checks the profile again
     * so the buttons follow any change in user type.
     */
    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
        if (UserManager.isLogin() && isSelf(userId)) {
            getSelfUserInfo();
        }
    }

}

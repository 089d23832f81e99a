/*
 * Builds the combined search-results page for one keyword, with up to six sections: anchors, live
 * rooms, matches, teams, news and posts. The keyword arrives through the fragment arguments or
 * refreshSearch and is handed to LiveSearchResultComplexVM, whose startSearch fires the queries.
 * Their results come back through six LiveData streams observed in bindEvent. Each observer trims
 * its list to a section limit, fills that section's adapter and then calls showPage, which
 * recomputes section visibility from all six adapters and picks the loading, empty or error state.
 * Taps route to live rooms and to match, team, news or topic screens, and anchor follow state is
 * kept in step with other screens through FollowState events.
 */
package com.galvarel.app.live.search.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchAnchor;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchLive;
import com.galvarel.app.base.baselib.data.live.data.entity.Teams;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.sticky.PowerfulStickyDecoration;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.adapter.AnchorSearchMatchAdapter;
import com.galvarel.app.live.anchor.adapter.AnchorSearchNewsAdapter;
import com.galvarel.app.live.anchor.adapter.AnchorSearchPostAdapter;
import com.galvarel.app.live.anchor.adapter.AnchorSearchTeamAdapter;
import com.galvarel.app.live.search.activity.LiveSearchResultActivity;
import com.galvarel.app.live.search.vm.LiveSearchResultComplexVM;
import com.galvarel.app.live.ui.adapter.LiveSearchResultAnchorAdapter;
import com.galvarel.app.live.ui.adapter.LiveSearchResultLiveAdapter;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CircleConstants;
import unnamed.ClickTracker;
import unnamed.CommunityPost2;
import unnamed.ColorResolver;
import unnamed.ContentFilterSwitch;
import unnamed.InfoItem;
import unnamed.LiveNavigator;
import unnamed.LiveRoomNavigator;
import unnamed.NetworkUtils2;
import unnamed.NumberUtils;
import unnamed.RecyclerLayoutUtil;
import unnamed.StickyHeaderCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;

/** 直播搜索结果--综合 */
public class LiveSearchResultComplexFragment extends BaseRefreshFragment {
    /**
     * View model that runs the searches and the follow request. It is assigned in initVM, and
     * every observer and the retry listener in bindEvent dereference it, so initVM has to run
     * before bindEvent.
     */
    private LiveSearchResultComplexVM mPresenter;
    private PlaceholderView placeholder;

    private LinearLayout llMoreAnchor;
    private RecyclerView rvAnchor;

    private RecyclerView rvLive;

    private RecyclerView rvMatch;

    private RecyclerView rvNews;

    private RecyclerView rvPost;

    /**
     * Anchor whose follow request is in flight. It is set just after mPresenter.attention is
     * called and read by the attentionDelete observer to flip that same object's follow flag and
     * fan count. A second follow tap before the reply overwrites it, so only the latest anchor is
     * updated.
     */
    private LiveSearchAnchor lastDelete;

    private ViewGroup layoutTeamTitle;
    private ViewGroup llMoreTeam;
    private RecyclerView rvTeam;

    /**
     * Every adapter is created with an empty list, so showPage can read getData() before any
     * result arrives and counts each section as empty until its observer fills it.
     */
    private LiveSearchResultAnchorAdapter anchorAdapter = new LiveSearchResultAnchorAdapter(new ArrayList<>());
    private LiveSearchResultLiveAdapter liveAdapter = new LiveSearchResultLiveAdapter(new ArrayList<>());
    private AnchorSearchMatchAdapter matchAdapter = new AnchorSearchMatchAdapter(new ArrayList<>());
    private AnchorSearchNewsAdapter newsAdapter = new AnchorSearchNewsAdapter(new ArrayList<>());
    private AnchorSearchPostAdapter postAdapter = new AnchorSearchPostAdapter(new ArrayList<>());
    private AnchorSearchTeamAdapter teamAdapter = new AnchorSearchTeamAdapter(new ArrayList<>());

    private RelativeLayout rlNoAnchor;
    private RelativeLayout rlNoLive;

    private LinearLayout llMoreLive;
    private ViewGroup layoutLiveTitle;
    private ViewGroup layoutAnchorTitle;
    private ViewGroup layoutMatchTitle;
    private ViewGroup layoutNewsTitle;
    private ViewGroup layoutPostTitle;

    private ViewGroup llMoreMatch;
    private ViewGroup llMoreNews;
    private ViewGroup llMorePost;

    /**
     * Stores the keyword under the "search" key. initVM reads the same key and passes it to the
     * view model, so the two key strings have to match.
     */
    public static LiveSearchResultComplexFragment newInstance(String search) {
        Bundle args = new Bundle();
        args.putString("search", search);
        LiveSearchResultComplexFragment fragment = new LiveSearchResultComplexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the host activity to switch to the tab with the given label. When the fragment is
     * detached or hosted by another activity, nothing happens, so the "more" rows do nothing
     * there.
     */
    private void setSelectTab(String selectTab) {
        if (getActivity() != null && getActivity() instanceof LiveSearchResultActivity) {
            LiveSearchResultActivity liveSearchResultActivity = (LiveSearchResultActivity) getActivity();
            liveSearchResultActivity.setSelectTab(selectTab);
        }
    }

    @Override
    protected void bindEvent() {
        // Retrying from the error placeholder reruns the whole search with the view model's
        // current keyword. The loading page is shown first so the placeholder stays busy until
        // showPage settles the state.
        placeholder.setPageErrorRetryListener(
                v -> {
                    showPageLoading();
                    mPresenter.startSearch();
                });
        // Each "more" row passes its section's tab label unchanged to setSelectTab.
        llMoreAnchor.setOnClickListener(v -> {
            setSelectTab("主播");
        });
        llMoreLive.setOnClickListener(v -> {
            setSelectTab("直播");
        });
        llMoreMatch.setOnClickListener(v -> {
            setSelectTab("赛程");
        });
        llMoreTeam.setOnClickListener(v -> {
            setSelectTab("球队");
        });

        llMoreNews.setOnClickListener(v -> {
            setSelectTab("头条");
        });
        llMorePost.setOnClickListener(v -> {
            setSelectTab("社区");
        });

        // Every section observer follows one pattern. On a non-null successful result with data,
        // it cuts the list to the section limit and replaces the adapter rows. On failure the
        // previous rows stay. In both cases showPage runs afterwards.
        mPresenter.anchorData.observe(
                this,
                result -> {
                    if (result != null
                            && result.isSuccess()
                            && result.getData() != null) {
                        List<LiveSearchAnchor> resultData = result.getData();
                        // Only the first three anchors are shown. subList returns a view of the
                        // result's list, not a copy.
                        if (resultData.size() > 3) {
                            resultData = resultData.subList(0, 3);
                        }
                        this.anchorAdapter.setNewData(resultData);
                    }
                    // The message is empty when the result is null or carries no error text, and
                    // then the default network message is used. showPage only displays it when
                    // every section is empty and the device is offline.
                    String message = result != null ? result.getErrorMsg() : "";
                    showPage(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                });

        mPresenter.liveData.observe(
                this,
                result -> {
                    if (result != null
                            && result.isSuccess()
                            && result.getData() != null) {
                        List<LiveSearchLive> resultData = result.getData();
                        // Live rooms are capped at six, which fills three rows of the two-column
                        // grid set up in initView.
                        if (resultData.size() > 6) {
                            resultData = resultData.subList(0, 6);
                        }
                        this.liveAdapter.setNewData(resultData);
                    }
                    String message = result != null ? result.getErrorMsg() : "";
                    showPage(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                });

        mPresenter.matchData.observe(
                this,
                result -> {
                    if (result != null
                            && result.isSuccess()
                            && result.getData() != null) {
                        List<MatchInfo> resultData = result.getData();
                        // Matches are capped at three, and the sticky date headers in initView are
                        // computed from these rows.
                        if (resultData.size() > 3) {
                            resultData = resultData.subList(0, 3);
                        }
                        this.matchAdapter.setNewData(resultData);
                    }
                    String message = result != null ? result.getErrorMsg() : "";
                    showPage(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                });

        mPresenter.newsData.observe(
                this,
                result -> {
                    if (result != null
                            && result.isSuccess()
                            && result.getData() != null) {
                        List<InfoItem> resultData = result.getData();
                        // News is capped at five, and setNewsShadowType then marks the rows in
                        // place before they reach the adapter.
                        if (resultData.size() > 5) {
                            resultData = resultData.subList(0, 5);
                        }
                        this.newsAdapter.setNewData(setNewsShadowType(resultData));
                    }
                    String message = result != null ? result.getErrorMsg() : "";
                    showPage(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                });

        mPresenter.postData.observe(
                this,
                result -> {
                    if (result != null
                            && result.isSuccess()
                            && result.getData() != null) {
                        List<CommunityPost2> resultData = result.getData();
                        // Posts are capped at five before filtering, so ifShowCircleJc may leave
                        // fewer than five rows. When the list was cut, removals go through the
                        // subList view into the result's own list.
                        if (resultData.size() > 5) {
                            resultData = resultData.subList(0, 5);
                        }
                        ifShowCircleJc(resultData);
                        this.postAdapter.setNewData(resultData);
                    }
                    String message = result != null ? result.getErrorMsg() : "";
                    showPage(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                });

        mPresenter.teamData.observe(
                this,
                result -> {
                    if (result != null
                            && result.isSuccess()
                            && result.getData() != null) {
                        List<Teams> resultData = result.getData();
                        // Teams are capped at five.
                        if (resultData.size() > 5) {
                            resultData = resultData.subList(0, 5);
                        }
                        // A non-empty list replaces the rows and shows the title. An empty list
                        // clears the rows and hides the title. Unlike the other sections, the
                        // team title is not handled in showPage.
                        if(resultData.size()>0) {
                            this.teamAdapter.setNewData(resultData);
                            this.layoutTeamTitle.setVisibility(View.VISIBLE);
                        }else{
                            this.teamAdapter.setNewData(resultData);
                            this.layoutTeamTitle.setVisibility(View.GONE);
                        }
                    }
                    String message = result != null ? result.getErrorMsg() : "";
                    showPage(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                });


        // A tap on a live room always opens the room with the "聊天" type. The position check skips
        // taps whose index is past the current data, for example after the rows were replaced.
        liveAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        List<LiveSearchLive> data = liveAdapter.getData();
                        if (data != null && position < data.size()) {
                            LiveSearchLive liveSearchLive = data.get(position);
                            if (liveSearchLive != null) {
                                LiveNavigator.navigateToLive(
                                        getActivity(),
                                        new LiveParams(liveSearchLive.getAnchorId(), "聊天"));
                            }
                        }
                    }
                });

        anchorAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        // The rows are read from the adapter passed in rather than the field,
                        // which is the same anchorAdapter here, so the cast holds.
                        List<LiveSearchAnchor> data = ((LiveSearchResultAnchorAdapter) adapter).getData();
                        if (data != null && position < data.size()) {
                            LiveSearchAnchor liveSearchAnchor = data.get(position);
                            if (liveSearchAnchor != null) {
                                // When getIsLive is "1" the anchor opens with type "聊天"; any other
                                // value, including null, gives "主播".
                                String type = "1".equals(liveSearchAnchor.getIsLive()) ? "聊天" : "主播";

                                LiveNavigator.navigateToLive(
                                        getActivity(),
                                        new LiveParams(liveSearchAnchor.getAnchorId(), type));
                            }
                        }
                    }
                });

        // Handles the follow button in an anchor row. An anchor that is already followed is not
        // unfollowed here; the tap is forwarded to the item click listener, which opens the
        // anchor. Otherwise a signed-in user starts the follow request and lastDelete records the
        // row, while a signed-out user is sent to login. A bad cast or index is caught and
        // printed.
        anchorAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        try {
                            LiveSearchAnchor anchorItem =
                                    (LiveSearchAnchor) adapter.getData().get(position);
                            final int viewId = view.getId();
                            if (viewId == R.id.layout_follow) {
                                ClickTracker.instance.trackClick();
                                if ("1".equals(anchorItem.getIsAttention())) {
                                    BaseQuickAdapter.OnItemClickListener listener =
                                            anchorAdapter.getOnItemClickListener();
                                    if (listener != null) {
                                        listener.onItemClick(adapter, view, position);
                                    }
                                } else {
                                    UserInfo userInfo = UserManager.getUserInfo();
                                    if (userInfo != null) {
                                        showDialogLoading();
                                        mPresenter.attention(
                                                userInfo.getUid(), anchorItem.getUserId());
                                        lastDelete = anchorItem;
                                    } else {
                                        toLogin();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // On success, flips lastDelete's follow flag and moves its fan count by one. For example,
        // fans "12" with flag "0" become flag "1" and fans "13". Nothing changes if lastDelete is
        // null or no longer found in the anchor list by contains, for instance after a new search
        // replaced the rows.
        mPresenter
                .attentionDelete()
                .observe(
                        this,
                        new LiveDataObserver<String>() {
                            @Override
                            public void onSuccess(String success) {
                                try {
                                    hideDialogLoading();
                                    List<LiveSearchAnchor> liveSearchAnchors =
                                            anchorAdapter.getData();
                                    if (lastDelete != null
                                            && liveSearchAnchors.contains(lastDelete)) {
                                        String lastDeleteIsAttention = lastDelete.getIsAttention();
                                        lastDelete.setIsAttention(
                                                "1".equals(lastDeleteIsAttention) ? "0" : "1");
                                        boolean isAttention =
                                                "1".equals(lastDelete.getIsAttention());
                                        long fansCount =
                                                NumberUtils.parseLong(lastDelete.getFans());
                                        fansCount = isAttention ? fansCount + 1 : fansCount - 1;
                                        lastDelete.setFans(String.valueOf(fansCount));
                                        anchorAdapter.notifyDataSetChanged();

                                        // The event is posted with this fragment's hashCode. The
                                        // receiver below skips events whose hashCode() equals this
                                        // fragment's, so a matching event is not applied a second
                                        // time to these rows.
                                        FollowState.postFollowChangeEvent(
                                                "1".equals(lastDelete.getIsAttention()),
                                                lastDelete.getUserId(),
                                                LiveSearchResultComplexFragment.this.hashCode());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(int code, String error) {
                                // On failure the loading dialog closes and the error text is
                                // toasted. lastDelete keeps its value until the next follow tap
                                // overwrites it.
                                hideDialogLoading();
                                ToastUtils.showToast(error);
                            }
                        });

        // Applies follow changes made elsewhere. It finds the first anchor with the event's userId
        // whose flag differs from the event, sets the flag to "1" or "0", moves the fan count by
        // one and refreshes. It stops at that first row, so later duplicates of the same user keep
        // their old state. Rows already in the event's state are skipped, which keeps the count
        // from changing twice.
        FollowState.registerFollowChangeEvent(
                this,
                followState -> {
                    if (followState != null
                            && anchorAdapter != null
                            && hashCode() != followState.hashCode()) {
                        List<LiveSearchAnchor> recommendAdapterData = anchorAdapter.getData();
                        if (recommendAdapterData == null || recommendAdapterData.size() <= 0) {
                            return;
                        }
                        for (LiveSearchAnchor data : recommendAdapterData) {
                            if (data == null) {
                                continue;
                            }
                            String userId = data.getUserId();
                            if (!TextUtils.isEmpty(userId)
                                    && userId.equals(followState.getUserId())
                                    && followState.isFollow() != "1".equals(data.getIsAttention())) {
                                data.setIsAttention(followState.isFollow() ? "1" : "0");
                                boolean isAttention = "1".equals(data.getIsAttention());

                                long fansCount = NumberUtils.parseLong(data.getFans());
                                fansCount = isAttention ? fansCount + 1 : fansCount - 1;
                                data.setFans(String.valueOf(fansCount));
                                anchorAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                });

        matchAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            MatchInfo data = (MatchInfo) adapter.getData().get(position);
                            String status = data.getStatus();
                            // A match with status "2" and at least one anchor opens the live room
                            // of the anchor chosen by getHotAnchorId. Any other status, or an
                            // empty or null anchor list, opens match detail with the match and
                            // sport ids parsed to int.
                            if ("2".equals(status)
                                    && data.getAnchors() != null
                                    && !data.getAnchors().isEmpty()) {
                                List<AnchorInfo2> anchors = data.getAnchors();
                                String anchorId = mPresenter.getHotAnchorId(anchors);
                                LiveNavigator.navigateToLive(
                                        getActivity(), new LiveParams(anchorId));
                            } else {
                                LiveRoomNavigator.navigateToMatchDetail(
                                        getActivity(),
                                        NumberUtils.parseInt(data.getMatchId()),
                                        NumberUtils.parseInt(data.getSportType()),
                                        "直播");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        newsAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        try {
                            List<InfoItem> data = newsAdapter.getData();
                            if (data != null && position < data.size()) {
                                InfoItem infoItem = data.get(position);
                                if (infoItem != null) {
                                    // News of type 1 opens InformationDetailActivity. Any other
                                    // type opens the text detail page, which has a separate route
                                    // for API level 21 and below. Both routes pass IS_REVIEW "2".
                                    if (1 == infoItem.getType()) {
                                        ARouter.getInstance()
                                                .build("/INFORMATION/InformationDetailActivity")
                                                .withString("NEWS_ID", infoItem.getNewsId())
                                                .withString("IS_REVIEW", "2")
                                                .navigation(getContext());
                                    } else {
                                        String targetPath =
                                                Build.VERSION.SDK_INT > 21
                                                        ? "/INFORMATION/NewsTextDetailActivity"
                                                        : "/INFORMATION/NewsTextDetailActivityLollipop";
                                        ARouter.getInstance()
                                                .build(targetPath)
                                                .withString("NEWS_ID", infoItem.getNewsId())
                                                .withString("IS_REVIEW", "2")
                                                .navigation(getContext());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        newsAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        // Taps on child views of a news row act like a tap on the row itself, and
                        // do nothing if no item listener is set.
                        BaseQuickAdapter.OnItemClickListener listener = newsAdapter.getOnItemClickListener();
                        if (listener != null) {
                            listener.onItemClick(adapter, view, position);
                        }
                    }
                });

        postAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        List<CommunityPost2> data = postAdapter.getData();
                        if (data != null && position < data.size()) {
                            CommunityPost2 communityPost = data.get(position);
                            if (communityPost != null) {
                                // Opens the post's topic detail with isToFirst set to true. Null
                                // posts and positions past the data are ignored.
                                ARouter.getInstance()
                                        .build("/INFORMATION/TopicDetailActivity")
                                        .withString("topicId", communityPost.topicId)
                                        .withBoolean("isToFirst", true)
                                        .navigation(getContext());
                            }
                        }
                    }
                });
        postAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        // Taps on child views of a post row are forwarded to the row's item click
                        // listener.
                        BaseQuickAdapter.OnItemClickListener listener = postAdapter.getOnItemClickListener();
                        if (listener != null) {
                            listener.onItemClick(adapter, view, position);
                        }
                    }
                });
        teamAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        List<Teams> data = teamAdapter.getData();
                        if (data != null && position < data.size()) {
                            Teams teams = data.get(position);
                            if (teams != null) {
                                try {
                                    // Sport and team ids are passed as Serializable extras, and
                                    // any exception thrown by navigation is caught and printed.
                                    ARouter.getInstance()
                                            .build("/SCORE/MatchLibDetailTeamActivity")
                                            .withSerializable("sportId", teams.getSportId())
                                            .withSerializable("teamId", teams.getTeamId())
                                            .navigation(mContext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

        teamAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        // Taps on child views of a team row are forwarded to the row's item click
                        // listener.
                        BaseQuickAdapter.OnItemClickListener listener = teamAdapter.getOnItemClickListener();
                        if (listener != null) {
                            listener.onItemClick(adapter, view, position);
                        }
                    }
                });
    }

    /**
     * When ContentFilterSwitch is off, removes in place each post whose label contains
     * CircleConstants.CIRCLE_TAG. Null posts and posts with empty labels are kept. Removal goes
     * through the list's iterator, so the list has to support it. If removal throws, the exception
     * is printed and posts already removed stay removed.
     */
    public void ifShowCircleJc(List<CommunityPost2> resultData) {
        if (!ContentFilterSwitch.isEnabled()) {
            try {
                Iterator<CommunityPost2> iterator = resultData.iterator();
                while (iterator.hasNext()) {
                    CommunityPost2 communityPost = iterator.next();
                    if (communityPost != null
                            && !TextUtils.isEmpty(communityPost.label)
                            && communityPost.label.contains(CircleConstants.CIRCLE_TAG)) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void toLogin() {
        // Starts login from the host activity with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_search_result_complex;
    }

    @Override
    protected void initData() {
        // The first load shows the loading page and then starts the search with the keyword set in
        // initVM.
        showPageLoading();
        mPresenter.startSearch();
    }

    @Override
    protected void processClick(View view) {}

    @Override
    public void initVM() {
        // Reads the "search" argument written by newInstance. Without arguments, setSearch is
        // never called here.
        mPresenter = getViewModel(LiveSearchResultComplexVM.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPresenter.setSearch(arguments.getString("search"));
        }
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        // Sets the image shown when showPage switches to the empty state.
        placeholder.setEmptyImage(R.drawable.bg_live_search_empty_img);

        llMoreAnchor = findView(R.id.llMoreAnchor);
        rvAnchor = findView(R.id.rvAnchor);
        rlNoAnchor = findView(R.id.rlNoAnchor);

        llMoreLive = findView(R.id.llMoreLive);
        rvLive = findView(R.id.rvLive);
        rlNoLive = findView(R.id.rlNoLive);

        layoutAnchorTitle = findView(R.id.layout_anchor_title);
        layoutLiveTitle = findView(R.id.layout_live_title);
        // Anchors, teams, matches, news and posts use linear lists, and live rooms use a
        // two-column grid.
        rvAnchor.setLayoutManager(RecyclerLayoutUtil.linearLayoutManager(getContext()));
        rvAnchor.setAdapter(anchorAdapter);

        layoutTeamTitle = findView(R.id.layout_team_title);
        llMoreTeam = findView(R.id.llMoreTeam);
        rvTeam = findView(R.id.rvTeam);
        rvTeam.setLayoutManager(RecyclerLayoutUtil.linearLayoutManager(getContext()));
        rvTeam.setAdapter(teamAdapter);

        // The dp_5 dimension is applied as left and right padding of the live grid.
        int dimen_5 = (int) getResources().getDimension(R.dimen.dp_5);
        rvLive.setPadding(dimen_5, 0, dimen_5, 0);
        rvLive.setLayoutManager(RecyclerLayoutUtil.gridLayoutManager(getContext(), 2));
        rvLive.setAdapter(liveAdapter);

        layoutMatchTitle = findView(R.id.layout_match_title);
        llMoreMatch = findView(R.id.llMoreMatch);
        rvMatch = findView(R.id.rvMatch);
        rvMatch.setLayoutManager(RecyclerLayoutUtil.linearLayoutManager(getContext()));
        rvMatch.setAdapter(matchAdapter);

        // 赛程按比赛日期分组的吸顶标题
        PowerfulStickyDecoration decoration =
                PowerfulStickyDecoration.Builder.init(
                                new StickyHeaderCallback() {
                                    @Override
                                    public String getGroupName(int position) {
                                        try {
                                            // The group name is the row's match date, so
                                            // consecutive rows with the same date share one sticky
                                            // header. A failed lookup, such as an out-of-range
                                            // position, yields an empty name.
                                            return ((MatchInfo) matchAdapter.getData().get(position))
                                                    .getMatchDate();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return "";
                                    }

                                    @Override
                                    @SuppressLint("MissingInflatedId")
                                    public View getGroupView(int position) {
                                        // Inflates a new header view on each call and writes the
                                        // row's date into it. If reading the date fails, the view
                                        // is still returned without the date.
                                        View view =
                                                getLayoutInflater()
                                                        .inflate(
                                                                R.layout.item_time_title,
                                                                null,
                                                                false);
                                        try {
                                            String date =
                                                    ((MatchInfo)
                                                                    matchAdapter
                                                                            .getData()
                                                                            .get(position))
                                                            .getMatchDate();
                                            TextView tvContent = view.findViewById(R.id.tv_content);
                                            tvContent.setText(date);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return view;
                                    }
                                })
                        .setGroupHeight(DensityUtil.dip2px(getContext(), 40))
                        .setCacheEnable(false)
                        .setGroupBackground(
                                ColorResolver.getColor(
                                        getContext(), R.color.skin_eef1f7_transparent))
                        .setDivideColor(
                                ColorResolver.getColor(
                                        getContext(), R.color.skin_eef1f7_transparent))
                        .build();
        // The decoration is built with a 40dp group height, caching turned off, and the same skin
        // colour for the background and the divider.
        rvMatch.addItemDecoration(decoration);

        layoutNewsTitle = findView(R.id.layout_news_title);
        llMoreNews = findView(R.id.llMoreNews);
        rvNews = findView(R.id.rvNews);
        rvNews.setLayoutManager(RecyclerLayoutUtil.linearLayoutManager(getContext()));
        rvNews.setAdapter(newsAdapter);

        layoutPostTitle = findView(R.id.layout_post_title);
        llMorePost = findView(R.id.llMorePost);
        rvPost = findView(R.id.rvPost);
        rvPost.setLayoutManager(RecyclerLayoutUtil.linearLayoutManager(getContext()));
        rvPost.setAdapter(postAdapter);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Reruns the search for a new keyword on the existing view model. Results flow back through
     * the observers registered in bindEvent, and no loading page is shown first.
     */
    public void refreshSearch(String _search) {
        mPresenter.setSearch(_search);
        mPresenter.startSearch();
    }

    /**
     * Sets a shadow type on each news row from its neighbours' match ids, changes the items in
     * place and returns the same list. A row that starts a group gets 1, and a row that continues
     * one gets 2. When a group ends, a previous 2 becomes 3 and a lone previous 1 becomes 0.
     * Example with match ids [7,7,9]: row one is 1, row two is 2, and row three starts with 1 and
     * turns row two into 3.
     */
    protected List<InfoItem> setNewsShadowType(List<InfoItem> items) {
        InfoItem li = null;
        for (int i = 0; i < items.size(); i++) {
            InfoItem item = items.get(i);
            // Null rows are skipped without updating li, so the next row is compared with the last
            // non-null row. A null in the last position means the last-row rule never runs.
            if (item == null) {
                continue;
            }
            if (li == null) {
                item.setShadowType(1);
            } else if (item.getMatch().getMatchId()
                    == li.getMatch().getMatchId()) {
                item.setShadowType(2);
            } else {
                item.setShadowType(1);
                if (li.getShadowType() == 2) {
                    li.setShadowType(3);
                } else if (li.getShadowType() == 1) {
                    li.setShadowType(0);
                }
            }

            // The last row becomes 3 if the row before it is still 1 or 2, and 0 otherwise.
            // Continuing [7,7,9], row two is already 3, so row three becomes 0, giving [1,3,0].
            // Ids [7,7] give [1,3], ids [7,9] give [0,0], and a single row gives 0.
            if (i == items.size() - 1) {
                if (li != null
                        && (li.getShadowType() == 1 || li.getShadowType() == 2)) {
                    item.setShadowType(3);
                } else {
                    item.setShadowType(0);
                }
            }

            // Runs after the last-row rule, so any row whose match id is 1 ends with type 0.
            if (item.getMatch().getMatchId() == 1) {
                item.setShadowType(0);
            }
            // li is the previous row, and the else branch above changes li's type, not only the
            // current row's.
            li = item;
        }

        return items;
    }

    /**
     * Recomputes the whole page from what the six adapters hold, not from the single result that
     * triggered it, so responses can arrive in any order. Each count is 1 if the section has rows
     * and 0 if it is empty.
     */
    public void showPage(String error) {
        int sourceSize = anchorAdapter.getData() != null && !anchorAdapter.getData().isEmpty() ? 1 : 0;
        int liveSize = liveAdapter.getData() != null && !liveAdapter.getData().isEmpty() ? 1 : 0;
        int matchSize = matchAdapter.getData() != null && !matchAdapter.getData().isEmpty() ? 1 : 0;
        int newsSize = newsAdapter.getData() != null && !newsAdapter.getData().isEmpty() ? 1 : 0;
        int postSize = postAdapter.getData() != null && !postAdapter.getData().isEmpty() ? 1 : 0;
        int teamSize = teamAdapter.getData() != null && !teamAdapter.getData().isEmpty() ? 1 : 0;

        layoutAnchorTitle.setVisibility(sourceSize != 0 ? View.VISIBLE : View.GONE);
        llMoreAnchor.setVisibility(sourceSize != 0 ? View.VISIBLE : View.GONE);
        rvAnchor.setVisibility(sourceSize != 0 ? View.VISIBLE : View.GONE);

        layoutLiveTitle.setVisibility(liveSize != 0 ? View.VISIBLE : View.GONE);
        llMoreLive.setVisibility(liveSize != 0 ? View.VISIBLE : View.GONE);
        rvLive.setVisibility(liveSize != 0 ? View.VISIBLE : View.GONE);

        layoutMatchTitle.setVisibility(View.GONE);

        layoutNewsTitle.setVisibility(newsSize != 0 ? View.VISIBLE : View.GONE);

        layoutPostTitle.setVisibility(postSize != 0 ? View.VISIBLE : View.GONE);

        // The page leaves the content view only when every section, teams included, is empty. With
        // a network connection it shows the empty message, otherwise the error text passed in. If
        // any section has rows, the loading page is hidden, even while other searches are still
        // pending.
        if (sourceSize == 0
                && liveSize == 0
                && matchSize == 0
                && newsSize == 0
                && postSize == 0
                && teamSize == 0
        ) {
            if (NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                showPageEmpty("换个关键词试试");
            } else {
                showPageError(error);
            }
        } else {
            hidePageLoading();
        }
    }
}

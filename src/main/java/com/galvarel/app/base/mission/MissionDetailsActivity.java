/*
 * Hosts a two-page mission screen: page 0 shows daily money and ticket mission groups in a
 * MissionListFragment, and page 1 shows creator missions in a MissionAuthorFragment. The starting
 * page comes from the intent. initView builds the pager, bindEvent subscribes to the MissionVM
 * LiveData and initData loads the current page; every later page change reloads that page. Taps on
 * daily groups come back through itemTapped and become either a TabEvent posted on the event bus
 * or a further MissionVM request whose result is observed here. bindEvent reads fragments from
 * fragmentAdapter, so initView must run before it.
 */
package com.galvarel.app.base.mission;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.anchor.RandomAnchorInfo;
import com.galvarel.app.base.baselib.entity.MainTab;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.base.CommonFragmentAdapter;
import com.galvarel.app.base.common.data.bean.MissionAuthorBean;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.baselib.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AddFriendDialog;
import unnamed.AddFriendInfo;
import unnamed.ApiResult;
import unnamed.ClickGuard;
import unnamed.ChannelCodec;
import unnamed.MissionData;
import unnamed.MissionGroup;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import unnamed.ServiceBean;
import unnamed.TabEvent;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewClickListener;

@Route(path = "/BASE/MissionDetailsActivity")
public class MissionDetailsActivity extends BaseRefreshActivity implements ItemTapListener {
    private static final int MISSION_DAYS = 0;
    private static final int MISSION_CREATOR = 1;
    private static final String DAYS_TITLE = "每日任务";
    private static final String CREATOR_TITLE = "创作者";
    private static final String NEWS_TITLE = "新手任务";
    private CommonTitleBar commonTitleBar;
    private FrameLayout frameMoney;
    private LinearLayout llMainLayout;
    private TextView tvMoneys;
    private PlaceholderView placeholderView;
    private CommonFragmentAdapter fragmentAdapter;
    private List<Fragment> mFragments;
    private SlidingTabLayout tabLayout;
    /**
     * Current page: 0 for daily missions and 1 for creator missions, matching MISSION_DAYS and
     * MISSION_CREATOR.
     */
    private int index_pos = 0;
    private ViewPager missionViewPager;
    /**
     * Set from the intent only when the creator page is requested, and consumed once by
     * autoShowQRCodeDialog.
     */
    private boolean isShowQRCode = false;
    private AddFriendDialog addFriendDialog;

    private MissionVM mPresenter;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // The tab index arrives as a string. Anything outside 0..1 is reset to 0 before
            // setupMissionTabs uses it as the starting page.
            index_pos = NumberUtils.parseInt(getIntent().getStringExtra("mediatype"));
            if (index_pos > 1 || index_pos < 0) {
                index_pos = 0;
            }

            // For any other page the QR flag keeps its false default.
            if (index_pos == MISSION_CREATOR) {
                isShowQRCode = getIntent().getBooleanExtra("isShowQRCode", false);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mission_details;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MissionVM.class);
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        frameMoney = findViewById(R.id.frame_money_layout);
        llMainLayout = findViewById(R.id.ll_main_mission_layout);
        tvMoneys = findViewById(R.id.tv_mission_get_money);
        tabLayout =  findView(R.id.mission_tab_layout);
        missionViewPager =  findViewById(R.id.mission_list_view_pager);
        placeholderView = findViewById(R.id.placeholder);
        addFriendDialog = new AddFriendDialog(mContext);
        setupMissionTabs();
    }

    @Override
    protected void bindEvent() {
        // Result of the customer service request started by the money frame. Type "1" opens the
        // URL through ResourceUtils and any other type opens it in WebActivity. A failed result
        // only shows the server message.
        mPresenter.serviceBean.observe(this, new Observer<ApiResult<ServiceBean>>() {
            @Override
            public void onChanged(ApiResult<ServiceBean> messageApiResult) {
                hideDialogLoading();
                if (messageApiResult.isSuccess()) {
                    ServiceBean bean = messageApiResult.getData();
                    String type = bean.getType();
                    if (type.equals("1")) {
                        ResourceUtils.openLink(bean.getUrl());
                    } else {
                        WebActivity.start(getContext(), bean.getUrl(), "在线客服", true, false, 1);
                    }

                } else {
                    ToastUtils.show(messageApiResult.getMessage());
                }
            }
        });

        // A true value opens the user's own homepage and closes this screen, unless
        // ClickGuard.check drops the event. A false value is ignored.
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).observe(this, value -> {
            if (value) {
                if (!ClickGuard.check()) {
                    return;
                }
                ARouter.getInstance()
                        .build("/USER/PersonalHomepageActivity")
                        .withString("userId", String.valueOf(UserManager.getUserId()))
                        .withInt("type", 0)
                        .navigation(this, 0);
                finish();
            }
        });

        // Retry reloads whichever page is currently selected, through initData.
        placeholderView.setPageErrorRetryListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                initData();
            }
        });

        commonTitleBar.setListener((view, action, extra) -> {
            // Only title bar action 2 closes the screen; other actions are ignored.
            if (action == 2) {
                finish();
            }
        });

        // lastClickTime starts at 0, so the first click always passes. Later clicks within 1000 ms
        // of the last accepted one are dropped: clicks at 5000 ms and 5600 ms send one request.
        frameMoney.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = currentClickTime;

                showDialogLoading();
                mPresenter.getEchatUrl(MissionDetailsActivity.this);
            }
        });

        missionViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection reloads that page from MissionVM, so switching back and forth
                // sends a request every time.
                index_pos = position;
                onSelected(index_pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 每日任务
        MissionListFragment fragment = (MissionListFragment) fragmentAdapter.getItem(0);
        // The daily fragment is the lifecycle owner here, so results are delivered only while that
        // fragment is active.
        mPresenter.dayData.observe(fragment, new Observer<ApiResult<MissionData>>() {
            @Override
            public void onChanged(ApiResult<MissionData> listApiResult) {
                hidePageLoading();
                hideDialogLoading();
                // Data counts as present when the result and its MissionData exist and at least
                // one of the money or ticket group lists is non-empty.
                boolean isData = (listApiResult != null && listApiResult.getData() != null)
                        && ((listApiResult.getData().getMoneyGroups() != null && !listApiResult.getData().getMoneyGroups().isEmpty())
                        || (listApiResult.getData().getTicketGroups() != null && !listApiResult.getData().getTicketGroups().isEmpty()));
                llMainLayout.setVisibility(View.VISIBLE);
                if (isData) {
                    fragment.showDataLayout();
                    if (commonTitleBar.getLeftImageButton() != null) {
                        // Puts back the normal back icon that showErrorPage replaced.
                        commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.fh);
                    }
                    MissionData data = listApiResult.getData();
                    List<MissionGroup> moneyList = data.getMoneyGroups();
                    boolean isMoney = moneyList != null && !moneyList.isEmpty();
                    fragment.updateMoneyList(isMoney, moneyList);
                    // The QR shortcut searches only the money groups, never the ticket groups.
                    autoShowQRCodeDialog(moneyList);
                    List<MissionGroup> ticketList = data.getTicketGroups();
                    boolean isTicket = ticketList != null && !ticketList.isEmpty();
                    fragment.updateTicketList(isTicket, ticketList);
                } else {
                    // If the ticket table already holds rows, an empty or failed result is ignored
                    // and the earlier content stays. This return also skips the money text update.
                    if (fragment.hasTickets()) {
                        return;
                    }
                    // A result with data but no groups shows the empty layout. A null result or
                    // null data shows the error page.
                    if (listApiResult != null && listApiResult.getData() != null) {
                        showAllEmpty(1);
                    } else {
                        showErrorPage();
                    }
                }
                // When there is no result or no data, "0" is passed as the money text.
                setMoneyTextView(listApiResult != null && listApiResult.getData() != null
                        ? listApiResult.getData().getMoneyText() : "0");
            }
        });

        // 创作者任务
        MissionAuthorFragment svipFragment = (MissionAuthorFragment) fragmentAdapter.getItem(MISSION_CREATOR);
        // Closes the loading dialog opened by onSelected(1) and passes the result's list to the
        // creator fragment.
        mPresenter.creatorNewsData.observe(svipFragment, new Observer<ApiResult<List<MissionAuthorBean>>>() {
            @Override
            public void onChanged(ApiResult<List<MissionAuthorBean>> listApiResult) {
                hideDialogLoading();
                svipFragment.dataChanged(listApiResult.getData());
            }
        });

        mPresenter.addFriendData.observe(this, new Observer<ApiResult<AddFriendInfo>>() {
            @Override
            public void onChanged(ApiResult<AddFriendInfo> listApiResult) {
                // Reply to the getCodeUrl request made in goOther. The dialog is shown and then
                // filled, and only when the result carries data.
                if (listApiResult != null && listApiResult.getData() != null) {
                    addFriendDialog.show();
                    addFriendDialog.setFriendInfo(listApiResult.getData().getInfo());
                }
            }
        });

        mPresenter.randomAnchorInfoData.observe(this, new Observer<ApiResult<RandomAnchorInfo>>() {
            @Override
            public void onChanged(ApiResult<RandomAnchorInfo> result) {
                // Failed results, missing anchors and results that arrive while the screen is
                // finishing are skipped. Otherwise the anchor id is posted on KEY_MISSION_EVENT.
                if (result == null || !result.isSuccess()) {
                    return;
                }

                final RandomAnchorInfo anchorInfo = result.getData();
                if (anchorInfo == null || isFinishing()) {
                    return;
                }

                LiveEventBus.get("KEY_MISSION_EVENT", String.class)
                        .post(anchorInfo.getAnchorId());
            }
        });
    }

    private void autoShowQRCodeDialog(List<MissionGroup> groups) {
        // The flag is cleared before the search, so the auto-open happens at most once per screen
        // even when no group matches. Only the first non-null group with type "6" and subtype "15"
        // is taken. It goes straight to clickItem, bypassing the finished-task check in
        // itemTapped.
        if (isShowQRCode) {
            isShowQRCode = false;
            if (groups == null || groups.isEmpty()) {
                return;
            }
            MissionGroup group = null;
            for (MissionGroup item : groups) {
                if (item == null) {
                    continue;
                }
                String first = item.getType();
                String second = item.getSubType();
                if ("6".equals(first) && "15".equals(second)) {
                    group = item;
                    break;
                }
            }
            if (group != null) {
                clickItem(group);
            }
        }
    }

    @Override
    protected void initData() {
        // Loads data for the starting page; the error page retry also calls this.
        onSelected(index_pos);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Starts the screen without the mediatype and isShowQRCode extras.
     */
    public static void goActivity(Context context) {
        context.startActivity(new Intent(context, MissionDetailsActivity.class));
    }

    private void onSelected(int position) {
        // Positions other than 0 and 1 do nothing. Both cases open the loading dialog that the
        // matching observer later hides.
        switch (position) {
            case 1: {
                showDialogLoading();
                String userId = String.valueOf(UserManager.getUserId());
                mPresenter.getMissionAuthorList(userId, this);
                break;
            }
            case 0: {
                showDialogLoading();
                mPresenter.getMissionList(2, this);
                break;
            }
        }
    }

    @Override
    public void itemTapped(MissionGroup group) {
        // Null groups and finished ones are ignored: a group at 5 of 5 stops here, while one at 4
        // of 5 goes on.
        if (group == null || group.getCurrentCount() == group.getTotalCount()) {
            return;
        }
        clickItem(group);
    }

    private void clickItem(MissionGroup group) {
        // Maps the group type to a main-tab name: "1" is match, "2" info and "4" community. "3"
        // goes through goAnchorInfo, and "6" goes through goOther, which acts directly and returns
        // null. "5" and unknown types post nothing. A non-null event is posted on
        // KEY_TASK_INTEGRAL_EVENT.
        String type = group.getType();
        String secondType = group.getSubType();
        String isTicket = group.getIsTicket();
        TabEvent tabEvent = null;
        if (type.equals("1")) {
            tabEvent = new TabEvent(MainTab.MATCH.getName());
        } else if (type.equals("2")) {
            tabEvent = new TabEvent(MainTab.INFO.getName());
        } else if (type.equals("3")) {
            tabEvent = goAnchorInfo(secondType, isTicket);
        } else if (type.equals("4")) {
            tabEvent = new TabEvent(MainTab.COMMU.getName());
        } else if (type.equals("5")) {
            // no navigation for this type
        } else if (type.equals("6")) {
            tabEvent = goOther(secondType);
        }
        if (tabEvent != null) {
            LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TabEvent.class).post(tabEvent);
        }
    }

    private TabEvent goAnchorInfo(String second, String isTicket) {
        // Ticket groups ("1") and other groups use different subtype sets to fetch a random
        // anchor. A fetch returns null, so nothing is posted here, and its result reaches the
        // randomAnchorInfoData observer. Subtype "16" picks one of three tabs: nextInt(3) yields
        // 0, 1 or 2, each one mapped, so it never falls through. Any other subtype opens the live
        // tab.
        if (isTicket.equals("1")) {
            if (second.equals("3") || second.equals("4") || second.equals("7")) {
                mPresenter.getRandomAnchorInfo(this);
                return null;
            } else if (second.equals("16")) {
                Random random = new Random();
                int nextInt = random.nextInt(3);
                if (nextInt == 1) return new TabEvent(MainTab.INFO.getName());
                if (nextInt == 2) return new TabEvent(MainTab.COMMU.getName());
                if (nextInt == 0) return new TabEvent(MainTab.MATCH.getName());
            }
        } else {
            if (second.equals("3") || second.equals("7") || second.equals("8") || second.equals("14")) {
                mPresenter.getRandomAnchorInfo(this);
                return null;
            } else if (second.equals("16")) {
                Random random = new Random();
                int nextInt = random.nextInt(3);
                if (nextInt == 1) return new TabEvent(MainTab.INFO.getName());
                if (nextInt == 2) return new TabEvent(MainTab.COMMU.getName());
                if (nextInt == 0) return new TabEvent(MainTab.MATCH.getName());
            }
        }
        return new TabEvent(MainTab.LIVE.getName());
    }

    private TabEvent goOther(String second) {
        // Subtype "15" requests the code with argument 9 and the user id, unless the add-friend
        // dialog is already showing. Subtype "5" opens the wallet and closes this screen. Every
        // path returns null.
        if (second.equals("15")) {
            if (addFriendDialog.isShowing()) {
                return null;
            }
            mPresenter.getCodeUrl(9, UserManager.getUserId() + "", this);
        } else if (second.equals("5")) {
            ARouter.getInstance().build("/USER/WalletActivity").navigation(mContext);
            finish();
        }
        return null;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void setMoneyTextView(String money) {
        // The text is written only while it is empty or exactly "0", so the first amount received
        // is kept. The amount is divided by 100: "1250" becomes 1250 / 100.0F = 12.5, and its
        // string "12.5" goes through ChannelCodec.format before the prefix and suffix are added.
        if (TextUtils.isEmpty(tvMoneys.getText()) || tvMoneys.getText().equals("0")) {
            String mLeft = ChannelCodec.format(NumberUtils.parseFloat(money) / 100.0F + "");
            String mStr = "已获得" + mLeft + "现金";
            tvMoneys.setText(mStr);
        }
    }

    private void setupMissionTabs() {
        // Page order must match MISSION_DAYS and MISSION_CREATOR, because bindEvent and
        // showAllEmpty fetch fragments by index and cast them.
        mFragments = new ArrayList<>();
        MissionListFragment fragment = new MissionListFragment();
        fragment.setDelegate(this);

        fragment = new MissionListFragment();
        fragment.setDelegate(this);
        mFragments.add(fragment);

        MissionAuthorFragment bycFragment = new MissionAuthorFragment();
        mFragments.add(bycFragment);

        List<String> titles = new ArrayList<>();
        titles.add("每日任务");
        titles.add("创作者");
        fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), mFragments);
        missionViewPager.setAdapter(fragmentAdapter);
        missionViewPager.setCurrentItem(index_pos);
        tabLayout.setViewPager(missionViewPager, titles);
        // The tab layout is told about index_pos directly, so its highlight matches the starting
        // page.
        tabLayout.onPageSelected(index_pos);
    }

    private void showAllEmpty(int step) {
        // step is 1-based, so showAllEmpty(1) reaches pager item 0, the daily fragment. step must
        // point to a MissionListFragment for the cast to hold.
        MissionListFragment fragment = (MissionListFragment) fragmentAdapter.getItem(step - 1);
        fragment.showEmpty();
    }

    private void showErrorPage() {
        // Hides the whole mission layout and swaps the back icon. A later successful daily result
        // makes the layout visible again and restores the icon.
        llMainLayout.setVisibility(View.GONE);
        showPageError("网络出了小差，连接失败~");
        if (commonTitleBar.getLeftImageButton() != null) {
            commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.an_dd);
        }
    }
}

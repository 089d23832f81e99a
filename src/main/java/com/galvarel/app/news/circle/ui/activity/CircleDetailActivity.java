/*
 * Shows one circle's detail page: a collapsing header with background, name and description, an
 * all/featured selector, a sort toggle and a pager holding a single post-list fragment. The circle
 * id arrives as an intent extra. The circle info request fills the header and only then creates
 * the fragment. Filter and sort changes are posted on LiveEventBus keys that the fragment
 * observes. The app bar's expanded or collapsed state is broadcast the same way, so the list can
 * switch pull-to-refresh on or off.
 */
package com.galvarel.app.news.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.news.R;
import com.galvarel.app.news.circle.ui.widget.AppBarStateChangeListener;
import com.galvarel.app.news.information.ui.community.view.CommunityNewActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHttpApi;
import unnamed.CircleBean;
import unnamed.CircleSortBean;
import unnamed.ClickTracker;
import unnamed.GameHttpApi;
import unnamed.HttpCallback;
import unnamed.ImageLoader2;
import unnamed.MatchNavigator;
import unnamed.ResultCallback;
import unnamed.UserManager;

public class CircleDetailActivity extends BaseActivity {

    private CircleBean circleBean = new CircleBean();
    private CommonTitleBar commonTitleBar;
    private Toolbar toolbar;
    private Selector selector;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private ImageView ivCircleBg;
    private AppBarLayout appBarLayout;
    private ImageView ivCircleLogo;
    private TextView tvCircleName;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView tvCircleDesc;
    private ImageView shPost;
    private TextView tvSort;
    private LinearLayout llSort;

    private String recommendStatus = "0";  // 0：全部；1：精帖
    /**
     * Starts at "1"; the sort toggle sets "0" when selected and "1" when deselected.
     */
    private String sort = "1";  // 排序类型

    private TextView tvTitle;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Stays false until the frozen-state request returns, so a publish tap before then is allowed.
     */
    private boolean hasFrozen = false; // 是否被封号

    /**
     * Builds the pager with one fragment and one empty title, seeded with the current circle id,
     * filter and sort. It is called only after the circle info arrives, so the id is the real one.
     */
    private void addCircleFragment() {
        // 初始化Fragment

        ViewPager viewPager = findViewById(R.id.viewPager);
        ArrayList<String> title = new ArrayList<>();
        title.add("");
        fragments.add(CircleDetailFragment.newInstance(new CircleSortBean(circleBean.id, recommendStatus, sort)));
        BaseFragmentStateAdapter baseFragmentStateAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments, title);
        viewPager.setAdapter(baseFragmentStateAdapter);
        // 设置预加载
        viewPager.setOffscreenPageLimit(fragments.size());

    }

    /**
     * Sends two independent requests. The info response stores the bean, fills the header and then
     * creates the list fragment; the frozen-state response sets hasFrozen. If the info request
     * fails, no fragment is created.
     */
    private void getCircleInfo(long circleId) {
        BannerHttpApi api = new BannerHttpApi();
        api.fetchCircleInfo(circleId, new HttpCallback<CircleBean>(this) {
            @Override
            public void onSuccess(CircleBean circleBean) {
                CircleDetailActivity.this.circleBean = circleBean;
                initCircleData();
                addCircleFragment();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
        new GameHttpApi().fetchFrozenState(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                hasFrozen = o;
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * shPost must be assigned here before bindEvent registers its click listener on it.
     */
    private void initBottomLayout() {

        View view = LayoutInflater.from(this).inflate(R.layout.circle_detail_bottom_layout, null);

        shPost = view.findViewById(R.id.iv_publish);

        bottomLayout.addView(view);
    }

    /**
     * Needs the views found in initView and initTopLayout. The logo always uses a fixed drawable,
     * and the publish button is hidden once the data arrives.
     */
    private void initCircleData() {
        ImageLoader2.load(this, circleBean.bgUrl, ivCircleBg, R.drawable.ic_circel_default_bg);
        ivCircleLogo.setImageResource(R.drawable.icon_default_match_event);
        tvCircleName.setText(circleBean.name);
        tvTitle.setText(circleBean.name);
        tvTitle.getPaint().setFakeBoldText(true);
        tvCircleDesc.setText(circleBean.desc);
        shPost.setVisibility(View.GONE);
    }

    private void initTopLayout() {
        ivCircleBg = findViewById(R.id.ivCircleBg);
        commonTitleBar = findViewById(R.id.commonTitleBar);

        ivCircleLogo = findViewById(R.id.ivCircleLogo);
        tvCircleName = findViewById(R.id.tvCircleName);
        tvCircleDesc = findViewById(R.id.tvCircleDesc);
    }

    /**
     * initData reads the id back from the "circle_id" extra, using -1 when the extra is absent.
     */
    public static void launch(Context context, long circleId) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circle_id", circleId);
        context.startActivity(intent);
    }

    /**
     * Updates the sort label and broadcasts the current id, filter and sort; the fragment copies
     * them and refreshes. For example, sort "1" shows info_new_notice and "0" shows
     * info_newest_callback.
     */
    private void refreshData() {
        tvSort.setText(getString("1".equals(sort) ? R.string.info_new_notice : R.string.info_newest_callback));
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class)
                .post(new CircleSortBean(circleBean.id, recommendStatus, sort));
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            finish();
        });
        commonTitleBar.setListener((view, position, content) -> {
            finish();
        });
        // The new sort comes from the toggled state: selected gives "0", deselected gives "1".
        llSort.setOnClickListener((v) -> {
            llSort.setSelected(!llSort.isSelected());
            sort = llSort.isSelected() ? "0" : "1";
            refreshData();
        });
        selector.setOnItemClickListener((pos) -> {
            recommendStatus = pos == 0 ? "0" : "1";
            refreshData();
        });

        // Tapping the already selected tab posts its index; if the fragment is visible, it scrolls
        // to the top and auto-refreshes.
        selector.setOnItemReClickListener((pos) -> {
            LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).post(pos);
        });

        // Publishing requires a logged-in user first, then an account that is not frozen;
        // otherwise the login screen or a toast is shown.
        shPost.setOnClickListener((v) -> {
            if (UserManager.getCurrentUser() == null) {
                MatchNavigator.navigateToLogin(this);
                return;
            }
            if (!hasFrozen) {
                CommunityNewActivity.start(this, circleBean.id, circleBean.name, circleBean.type);
            } else {
                showToastMsgShort(getString(R.string.info_user_freeze));
            }
        });
        ClickTracker.INSTANCE.bindTrack(shPost);

        // The params are read once and reapplied on every offset change, together with a blank
        // title so the collapsing layout shows no title text.
        CollapsingToolbarLayout.LayoutParams toolbarLp = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int halfTopHeight = -topLayout.getHeight() / 2;
            collapsingToolbarLayout.setTitle(" ");
            toolbar.setLayoutParams(toolbarLp);
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded and fully collapsed states are broadcast. Intermediate
                // states adjust the bars and return early, so the fragment keeps its last refresh
                // setting.
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbar.setVisibility(View.VISIBLE);
                    commonTitleBar.setStatusBarMode(0);
                } else {
                    toolbar.setVisibility(View.GONE);
                    commonTitleBar.setStatusBarMode(1);
                    return;
                }
                LiveEventBus
                        .get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", AppBarStateChangeListener.State.class)
                        .post(state);
            }
        });
        setSupportActionBar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void initData() {
        // bindEvent runs even without an intent, so the views it uses must already have been
        // found.
        if (getIntent() != null) {
            getCircleInfo(getIntent().getLongExtra("circle_id", -1L));
        }
        bindEvent();
    }

    @Override
    protected void initView() {
        selector = findViewById(R.id.selectorLayout);
        tvSort = findViewById(R.id.tvSort);
        llSort = findViewById(R.id.llSort);
        // Index 0 is the all tab and index 1 the featured tab, matching the position mapping in
        // the selector click listener.
        List<String> selectorContents = new ArrayList<>();
        selectorContents.add(getString(R.string.info_total));
        selectorContents.add(getString(R.string.info_jin_tie));
        selector.setItems(selectorContents);
        // Selects the all tab to match the initial recommendStatus of "0".
        selector.setSelectItemNoAction(0);
        tvSort.setText(getString(R.string.info_new_notice));
        tvTitle = findViewById(R.id.tvTitle);
        topLayout = findViewById(R.id.topLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        initTopLayout();
        initBottomLayout();
        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        toolbar = findViewById(R.id.toolbar);

        ClickTracker.INSTANCE.bindTrack(selector);
    }

    @Override
    protected void processClick(View view) {

    }
}

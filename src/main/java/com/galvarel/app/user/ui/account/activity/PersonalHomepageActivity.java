/*
 * Shows one user's profile page. It reads a user id from the intent, asks the view model for that
 * user's profile, and fills the header from the LiveData result that comes back. From three role
 * flags it works out a type number, and that number decides which tabs the pager gets; each tab's
 * fragment is fetched through an ARouter route. Scrolling the collapsing app bar cross-fades the
 * large header into a compact title bar, and each offset is also posted on LiveEventBus. On the
 * user's own profile it also fetches anchor detail and then the room notice, so that the edit
 * screen gets anchorId and roomDesc.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorDetailEntity;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.FollowLayout1;
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.PersonHomePageVM;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionResult;
import unnamed.ClickTracker;
import unnamed.ConfirmDialog;
import unnamed.EditorPopupWindow;
import unnamed.FeatureSwitch2;
import unnamed.HttpCallback;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.ImageLoader2;
import unnamed.LiveHttpApi;
import unnamed.LiveNavigator;
import unnamed.PermissionConfig;
import unnamed.PersonalInfo;
import unnamed.ResourceUtils;
import unnamed.RoomNotice;
import unnamed.SpUtil;
import unnamed.ToastUtils;
import unnamed.UserHttpApi;
import unnamed.UserInfoEvent;
import unnamed.UserManager;
import unnamed.ViewTracker;
import unnamed.ColorResolver;
import unnamed.AnchorDynamicParams;

@Route(path = "/USER/PersonalHomepageActivity")
public class PersonalHomepageActivity extends SystemBarActivity {
    /**
     * Set in initVM; bindEvent observes its userInfo and initData calls it, so it must be assigned
     * before either runs.
     */
    private PersonHomePageVM mPresenter;
    private ImageView iv_return_back, iv_back, iv_user_vertify;
    private TextView tv_user_live, tv_title_user_live, tv_title_user_edit, tv_user_edit, tv_my_label,
            tv_popular_anchor;
    private SlidingTabLayout toolbar_tab;
    private NoScrollViewPager main_vp_container;
    private ArrayList<String> titles;
    private PlaceholderView placeView;
    private RelativeLayout rl_empty;
    private FollowLayout1 tv_follow_info_detail, tv_title_user_follow;     //关注按钮；关注布局
    private ConstraintLayout head_layout;       //头部界面
    private AppBarLayout app_bar_layout;        //头部界面layout
    private LinearLayout ll_tittle_right_layout;        //悬浮头部界面布局
    /**
     * Holds the latest fade fraction computed in setCollapsingToolbarLayoutState. Within each half
     * of the scroll range it runs from 0 to 1.
     */
    private float ratio;        //滑动时候透明度

    private ImageView iv_publish;        //发布

    /**
     * Filled only by getDetail and getAnchorNotice on the user's own profile. They stay null until
     * those callbacks succeed and are passed as they are to AccountInfoActivity.
     */
    private String anchorId, roomDesc;
    /**
     * 0 means the intent carried no id; initData and the error retry then send no request, and
     * isSelf returns false.
     */
    private Long userId = 0L;

    /**
     * Null until the first successful userInfo result reaches setUserData. Each later success
     * replaces it, and reqFollowOrCancel updates its followed flag in place.
     */
    private PersonalInfo personalInfo;
    /**
     * One instance serves both the frozen-user check and the room-notice request.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Becomes true only when getDetail gets a non-zero anchor id; it is forwarded to the edit
     * screen.
     */
    private boolean isAnchor = false;

    /**
     * Created on the first headline publish and reused after that, so it keeps the uid it was
     * built with.
     */
    private EditorPopupWindow popupWindow;  //发布弹窗

    private TextView tv_fan_title, tv_fan_num; // 隐藏粉丝数量

    /**
     * Reads the "anchor_fans_count_show" preference, with false as the default, and shows or hides
     * the count and its title together. INVISIBLE keeps their space in the layout. It runs only
     * from initView, so a change to the preference while the page is open is not picked up.
     */
    private void checkFanNum() {
        boolean isShow = SpUtil.getBoolean("anchor_fans_count_show", false);
        tv_fan_num.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        tv_fan_title.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void bindEvent() {
        // AppBarLayout reports 0 when fully expanded and increasingly negative values as it
        // collapses; the raw value is posted unchanged for other observers.
        app_bar_layout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //通知Activity发生了变化
            LiveEventBus.get("KEY_PERSION_ACTIVITY_APP_BAR_STATE", Integer.class).post(verticalOffset);
        });

        iv_return_back.setOnClickListener(v -> finish());
        iv_back.setOnClickListener(v -> finish());
        // Adds a second offset listener, which handles the header cross-fade and the tab
        // background.
        setCollapsingToolbarLayoutState();
        // Every result runs through here. A success hides the empty layout and re-renders through
        // setUserData, which also rebuilds the tabs. A failure shows the empty layout and the page
        // error.
        mPresenter.userInfo.observe(this, result -> {
            if (result.isSuccess()) {
                rl_empty.setVisibility(View.GONE);
                setUserData(result);
            } else {
                rl_empty.setVisibility(View.VISIBLE);
                showPageError("");
            }
        });

        // The retry repeats the same identity request only when an id was supplied.
        setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId != 0) {
                    mPresenter.getUserIdentity(userId);
                }
            }
        });

        // A user who is not logged in is sent to the login screen. If the profile is already
        // followed, unfollowing needs a confirmation in the dialog; following happens at once. The
        // id sent is personalInfo's id, not the userId from the intent.
        tv_follow_info_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.isLogin()) {
                    if (personalInfo.isFollowed()) {
                        new ConfirmDialog(PersonalHomepageActivity.this,
                                personalInfo.getNickname(),
                                "是否取消对ta的关注？",
                                (dialog, confirm) -> {
                                    if (confirm) {
                                        reqFollowOrCancel(String.valueOf(personalInfo.getId()), false);
                                    }
                                }).show();
                    } else {
                        reqFollowOrCancel(String.valueOf(personalInfo.getId()), true);
                    }
                } else {
                    toLogin();
                }
            }
        });
        ClickTracker.INSTANCE.track(tv_follow_info_detail);
        // The title-bar button forwards to the main button through performClick, so both share one
        // follow/unfollow path.
        tv_title_user_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_follow_info_detail.performClick();
            }
        });
        ClickTracker.INSTANCE.track(tv_title_user_follow);
        // Opens the chat tab of the live room only when the profile is loaded and belongs to a
        // popular anchor; in every other case the click does nothing.
        tv_user_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personalInfo != null && personalInfo.isPopularAnchor()) {
                    LiveParams param = new LiveParams(personalInfo.getAnchorId());
                    param.setTabName("聊天");
                    LiveNavigator.openChat(PersonalHomepageActivity.this, param);
                }
            }
        });
        tv_title_user_live.setOnClickListener((v) -> tv_user_live.performClick());
        // Works only on the user's own profile. isAnchor, anchorId and roomDesc still hold false
        // and null if getDetail or getAnchorNotice has not finished yet.
        tv_user_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelf()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), AccountInfoActivity.class);
                    intent.putExtra("isAnchor", isAnchor);
                    intent.putExtra("anchorId", anchorId);
                    intent.putExtra("roomDesc", roomDesc);
                    startActivity(intent);
                }
            }
        });
        tv_title_user_edit.setOnClickListener((v) -> tv_user_edit.performClick());
        // The follow count opens UserAttentionActivity with 1, and the fan count below opens it
        // with 2. Both pass 0 and this page's userId, and both require login.
        findViewById(R.id.tv_follow_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.isLogin()) {
                    UserAttentionActivity.goActivity(mContext, 1, 0, String.valueOf(userId));
                } else {
                    toLogin();
                }
            }
        });
        // The title labels forward clicks to their number views, so each pair shares one handler.
        findViewById(R.id.tv_follow_title).setOnClickListener((v) -> findViewById(R.id.tv_follow_num).performClick());
        findViewById(R.id.tv_fan_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.isLogin()) {
                    UserAttentionActivity.goActivity(mContext, 2, 0, String.valueOf(userId));
                } else {
                    toLogin();
                }
            }
        });
        findViewById(R.id.tv_fan_title).setOnClickListener((v) -> findViewById(R.id.tv_fan_num).performClick());
        toolbar_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (isSelf() && titles != null && !titles.get(position).contains("有料")) {
                    titles.get(position).contains("评论");
                }
                // Any tab selection hides the publish button and records the index for the publish
                // handler below.
                iv_publish.setVisibility(View.GONE);
                tabSelectPos = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Publishing needs login. The action is chosen by a substring of the selected tab's title:
        // "动态" publishes a dynamic, "帖子" a post, "头条" opens the headline popup, and any other tab
        // does nothing. Titles carry a count suffix such as "帖子(12)", which is why contains is
        // used rather than equals.
        iv_publish.setOnClickListener(v -> {
            if (!UserManager.isLogin()) {
                toLogin();
                return;
            }
            if (titles != null && titles.size() > 0) {
                if (titles.get(tabSelectPos).contains("动态")) {
                    judgeUserState(false);
                } else if (titles.get(tabSelectPos).contains("帖子")) {
                    judgeUserState(true);
                } else if (titles.get(tabSelectPos).contains("头条")) {
                    headNewsPublish(v);
                }
            }
        });
        ViewTracker.track(iv_publish);
    }

    /**
     * An index into titles. It starts at 0, which is always the "帖子" tab because initFragment adds
     * that tab first.
     */
    private int tabSelectPos = 0;  //记录选中的tab位置

    /**
     * 头条新闻发布
     */
    private void headNewsPublish(View view) {
        // Built from the logged-in user's uid on first use. The publish handler has already made
        // sure a user is logged in.
        if (popupWindow == null) {
            UserInfo userInfo = UserManager.getUserInfo();
            popupWindow = new EditorPopupWindow(this, userInfo.getUid() + "");
        }
        popupWindow.show(view);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Supplies the placeholder found in initView as the target for showPageError.
        return placeView;
    }

    /**
     * 判断用户状态： 冻结状态或者未冻结状态， 跳转到发布动态或者帖子界面
     *
     * @param flag true 发布帖子，false 发布动态
     */
    private void judgeUserState(boolean flag) {
        // Asks the server whether the current user is frozen. Not frozen: true routes to the
        // community post editor, false to the anchor publish screen with circleId -1. Frozen: a
        // toast is shown. On failure nothing happens.
        userHttpApi.isUserFrozen(new HttpCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean data) {
                if (!data) {
                    if (flag) {
                        ARouter.getInstance().build("/INFORMATION/CommunityNewActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/LIVE/AnchorPublishActivity")
                                .withLong("circleId", -1L)
                                .navigation(PersonalHomepageActivity.this);
                    }
                } else {
                    ToastUtils.show("用户已冻结");
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Both branches keep light status-bar text; dark mode uses a fixed navigation-bar color
        // and light mode uses the base class's color.
        if (SkinManager.getInstance().isDarkMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .navigationBarColor(R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .navigationBarColor(getNavigationBarColor())
                    .init();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Long.valueOf throws NumberFormatException for non-numeric text. A missing or empty extra
        // leaves userId at 0.
        String id = getIntent().getStringExtra("userId");
        if (!TextUtils.isEmpty(id)) {
            userId = Long.valueOf(id);
        }
    }

    @Override
    public void initVM() {
        mPresenter = this.getViewModel(PersonHomePageVM.class);
    }

    @Override
    protected void initView() {
        app_bar_layout = findViewById(R.id.app_bar_layout);
        head_layout = findViewById(R.id.head_layout);
        ll_tittle_right_layout = findViewById(R.id.ll_tittle_right_layout);
        rl_empty = findViewById(R.id.rl_empty);
        placeView = findViewById(R.id.placeView);
        iv_return_back = findViewById(R.id.iv_return_back);
        iv_back = findViewById(R.id.iv_back);
        tv_user_live = findViewById(R.id.tv_user_live);
        tv_title_user_live = findViewById(R.id.tv_title_user_live);
        iv_user_vertify = findViewById(R.id.iv_user_vertify);
        iv_publish = findViewById(R.id.iv_publish);
        tv_user_edit = findViewById(R.id.tv_user_edit);
        tv_title_user_edit = findViewById(R.id.tv_title_user_edit);
        tv_title_user_follow = findViewById(R.id.tv_title_user_follow);
        tv_my_label = findViewById(R.id.tv_my_label);
        tv_popular_anchor = findViewById(R.id.tv_popular_anchor);
        toolbar_tab = findViewById(R.id.x_tab_layout_attention);
        main_vp_container = findViewById(R.id.main_vp_container);
        tv_follow_info_detail = findViewById(R.id.tv_follow_info_detail);
        tv_fan_title = findViewById(R.id.tv_fan_title);
        tv_fan_num = findViewById(R.id.tv_fan_num);
        // Must run after tv_fan_title and tv_fan_num are looked up, because it changes their
        // visibility.
        checkFanNum();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // Loads the profile only when an id was supplied; without one the page stays in its
        // initial state.
        if (userId != 0) {
            mPresenter.getUserIdentity(userId);
        }
    }

    /**
     * 初始化fragment
     *
     * @param type 类型
     */
    private void initFragment(int type) {
        // Runs on every successful load. It creates new titles, all five candidate fragments (even
        // those not used) and a new adapter. Tabs are ordered with "帖子" first, role tabs in the
        // middle and "评论" last. For example, type 5 gives "帖子(n)", "动态(n)", "有料(n)", "评论(n)".
        titles = new ArrayList<>();
        // This activity's hashCode is passed as parentHashCode to the post, comment, headline and
        // dynamic fragments.
        CommunityZoneParams params = new CommunityZoneParams().setUserId(String.valueOf(userId)).setType(0).setParentHashCode(hashCode());
        Fragment postReleaseFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", params)
                .navigation();
        // Reads the nickname and head URL, so personalInfo must already be set, as setUserData
        // guarantees before calling.
        Fragment commentInfoFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZoneCommentFragment")
                .withString("personal_user_id", String.valueOf(userId))
                .withString("personal_user_name", personalInfo.getNickname())
                .withInt("index", 1)
                .withInt("parentHashCode", hashCode())
                .withString("personal_head_url", personalInfo.getHeadUrl())
                .withBoolean("isHomePageCommen", true)
                .navigation();
        Fragment publishInfoFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZonePublishFragment")
                .withString("personal_user_id", String.valueOf(userId))
                .withInt("type", -1)
                .withInt("index", 0)
                .withBoolean("isHomePageJump", true)
                .withInt("parentHashCode", hashCode())
                .navigation();
        Fragment materialPublishFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialPublishFragment")
                .withSerializable("personalInfo", personalInfo)
                .navigation();
        AnchorDynamicParams anchorDynamicParams = (AnchorDynamicParams) new AnchorDynamicParams()
                .setAnchorId(anchorId)
                .setUserId(String.valueOf(userId))
                .setType(0)
                .setParentHashCode(hashCode());
        Fragment fragment_dynamic = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", anchorDynamicParams)
                .navigation();
        List<Fragment> fragmentList = new ArrayList<>();
        titles.add("帖子(" + personalInfo.getPostCount() + ")");
        fragmentList.add(postReleaseFragment);
        // Type to middle tabs: 0 none, 1 dynamic, 2 headline, 3 material, 4 dynamic then headline,
        // 5 dynamic then material, 6 material then headline, 7 dynamic, material, headline. Any
        // other value acts like 0.
        switch (type) {
            case 0:
                break;
            case 1:     //主播
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragmentList.add(fragment_dynamic);
                break;
            case 2: //特约
                titles.add("头条(" + personalInfo.getHeadlineCount() + ")");
                fragmentList.add(publishInfoFragment);
                break;
            case 3: //资料
                titles.add("有料(" + personalInfo.getMaterialCount() + ")");
                fragmentList.add(materialPublishFragment);
                break;
            case 4: //主播(特约)
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragmentList.add(fragment_dynamic);
                titles.add("头条(" + personalInfo.getHeadlineCount() + ")");
                fragmentList.add(publishInfoFragment);
                break;
            case 5: //主播(资料)
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragmentList.add(fragment_dynamic);
                titles.add("有料(" + personalInfo.getMaterialCount() + ")");
                fragmentList.add(materialPublishFragment);
                break;
            case 6: //特约(资料)
                titles.add("有料(" + personalInfo.getMaterialCount() + ")");
                fragmentList.add(materialPublishFragment);
                titles.add("头条(" + personalInfo.getHeadlineCount() + ")");
                fragmentList.add(publishInfoFragment);
                break;
            case 7: //主播(资料)(特约)
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                fragmentList.add(fragment_dynamic);
                titles.add("有料(" + personalInfo.getMaterialCount() + ")");
                fragmentList.add(materialPublishFragment);
                titles.add("头条(" + personalInfo.getHeadlineCount() + ")");
                fragmentList.add(publishInfoFragment);
                break;
            default:
                break;
        }
        titles.add("评论(" + personalInfo.getCommentCount() + ")");
        fragmentList.add(commentInfoFragment);
        // Each title is added together with its fragment, so the tab count always matches the
        // adapter's page count.
        CommonFragmentStateAdapter mFragmentAdapter = new CommonFragmentStateAdapter(
                getSupportFragmentManager(), fragmentList);
        main_vp_container.setAdapter(mFragmentAdapter);
        toolbar_tab.setViewPager(main_vp_container, titles);
        ClickTracker.INSTANCE.track(toolbar_tab);
    }

    /**
     * 头部界面状态响应
     */
    private void setCollapsingToolbarLayoutState() {
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With R the total scroll range and R / 2 done in integer math, say R = 400 and
                // half = 200. At offset -100 the header stays fully visible and the title bar
                // hidden. At -300, ratio = 300/200 - 1 = 0.5, so both are at alpha 0.5. At -400,
                // ratio = 1, so the header is hidden and the title bar fully shown.
                if (Math.abs(verticalOffset) < app_bar_layout.getTotalScrollRange() / 2) {
                    //未划到一半，不显示toolbar
                    ratio = (float) Math.abs(verticalOffset) / (app_bar_layout.getTotalScrollRange() / 2);
                    head_layout.setAlpha(1);
                    ll_tittle_right_layout.setAlpha(0);
                } else {
                    //过了一半，渐变背景色变化
                    ratio = (float) Math.abs(verticalOffset) / (app_bar_layout.getTotalScrollRange() / 2) - 1;
                    head_layout.setAlpha(1 - ratio);
                    ll_tittle_right_layout.setAlpha(ratio);
                }
                // Only at full collapse does the tab strip take the rounded-bottom drawable;
                // otherwise it uses the flat skin color.
                if (Math.abs(verticalOffset) >= app_bar_layout.getTotalScrollRange()) {
                    toolbar_tab.setBackgroundResource(R.drawable.bg_round_rect_bottom_white_10);
                } else {
                    toolbar_tab.setBackgroundColor(ColorResolver.resolve(getContext(), R.color.skin_ffffff_181920));
                }
            }
        });
    }

    /**
     * 响应刷新
     *
     * @param result 刷新请求结果
     */
    private void setUserData(ApiResult<PersonalInfo> result) {
        // Treats getData as non-null on success. Every view below, and initFragment, reads from
        // personalInfo.
        personalInfo = result.getData();
        ImageLoader2.load(mContext, personalInfo.getHeadUrl(), (ImageView) findView(R.id.iv_user_pic));
        ImageLoader2.load(mContext, personalInfo.getHeadUrl(), (ImageView) findView(R.id.iv_title_bar_user_pic));
        ((TextView) findViewById(R.id.tv_user_des)).setText(personalInfo.getNickname());
        ((TextView) findViewById(R.id.tv_title_bar_user_des)).setText(personalInfo.getNickname());
        ((TextView) findViewById(R.id.tv_follow_num)).setText(String.valueOf(personalInfo.getFollowCount()));
        ((TextView) findViewById(R.id.tv_fan_num)).setText(String.valueOf(personalInfo.getFanCount()));
        tv_user_live.setVisibility(personalInfo.isPopularAnchor() ? View.GONE : View.GONE);
        tv_title_user_live.setVisibility(personalInfo.isPopularAnchor() ? View.GONE : View.GONE);
        findViewById(R.id.tv_title_user_live).setVisibility(personalInfo.isPopularAnchor() ? View.GONE : View.GONE);
        ImageLoader2.loadBadge(mContext, personalInfo.getLevelIcon(), (ImageView) findView(R.id.iv_user_level));
        // The verify badge is resized to 66x28 dp only when there is an icon URL; otherwise it
        // keeps its layout size. The badge load still runs either way.
        if (!TextUtils.isEmpty(personalInfo.getVerifyIcon())) {
            ViewGroup.LayoutParams layoutParams = iv_user_vertify.getLayoutParams();
            layoutParams.width = dpToPx(66);
            layoutParams.height = dpToPx(28);
        }
        ImageLoader2.loadBadge(mContext, personalInfo.getVerifyIcon(), iv_user_vertify);
        tv_my_label.setText(isSelf() ? "我的标签" : "TA的标签");
        // Each flag shown here makes its role label visible. Only flags equal to exactly 1 count.
        int type = 0;       //行情主播1，特约主播 2，资料主播3
        if (personalInfo.isPopularAnchor()) {
            type = 1;
            tv_popular_anchor.setVisibility(View.VISIBLE);
        }
        // The special flag turns 1 into 4 and anything else into 2.
        if (personalInfo.getSpecialAnchorFlag() == 1) {
            type = type == 1 ? 4 : 2;
            findViewById(R.id.tv_special_anchor).setVisibility(View.VISIBLE);
        }
        if (personalInfo.getMaterialAnchorFlag() == 1) {
            // The material flag turns 1→5, 2→6 and 4→7; the default case covers type 0 and gives
            // 3. Example: a popular anchor with the material flag goes 0→1→5.
            switch (type) {
                case 1:
                    type = 5;
                    break;
                case 2:
                    type = 6;
                    break;
                case 4:
                    type = 7;
                    break;
                default:
                    type = 3;
                    break;
            }
            findViewById(R.id.tv_material_anchor).setVisibility(View.VISIBLE);
        }
        // The label row and its divider appear only when at least one role applies.
        findViewById(R.id.ll_my_label_layout).setVisibility(type != 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_devider).setVisibility(type != 0 ? View.VISIBLE : View.GONE);
        // Follow buttons are hidden on the user's own profile; their selected state mirrors
        // personalInfo's followed flag.
        tv_title_user_follow.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        tv_follow_info_detail.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        tv_follow_info_detail.setSelected(personalInfo.isFollowed());
        tv_title_user_follow.setSelected(personalInfo.isFollowed());
        // The main edit entry needs the feature switch and the own profile. The title-bar edit
        // entry follows the main one.
        if (!FeatureSwitch2.isEnabled(PermissionConfig.getEditPermission())) {
            tv_user_edit.setVisibility(View.GONE);
        } else {
            tv_user_edit.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        }
        tv_title_user_edit.setVisibility(tv_user_edit.getVisibility());
        iv_publish.setVisibility(isSelf() ? View.GONE : View.GONE);
        // Called only after type is final and personalInfo is set, since initFragment reads both.
        initFragment(type);
        // Only the user's own profile starts the anchor-detail chain that fills isAnchor, anchorId
        // and roomDesc.
        if (isSelf()) {
            getDetail();
        }
    }

    private boolean isSelf() {
        // userId is unboxed with longValue so the comparison is numeric. An id of 0 never counts
        // as the user's own profile.
        return userId != 0 && UserManager.getUserId() == userId.longValue();
    }

    /**
     * 关注或取消关注
     *
     * @param id       被关注用户id
     * @param isFollow true 关注，false 取消关注
     */
    private void reqFollowOrCancel(String id, boolean isFollow) {
        // The loading dialog is hidden on both paths. On success, both buttons and personalInfo
        // switch to the new state, so the next click takes the opposite branch. Follower count
        // text is not changed. On failure, a toast worded for the attempted direction is shown and
        // nothing else changes.
        showDialogLoading();
        mPresenter.attentionAction(id, isFollow, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                hideDialogLoading();
                tv_follow_info_detail.setSelected(isFollow);
                tv_title_user_follow.setSelected(isFollow);
                personalInfo.setFollowed(isFollow);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                hideDialogLoading();
                ToastUtils.show(ResourceUtils.getString(!isFollow ? R.string.user_cancel_attention_fail : R.string.user_attention_fail));
            }
        });
    }


    @Override
    protected boolean hasImmersionBar() {
        return true;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Bound to this activity's lifecycle. Only a non-empty avatar URL triggers reloading both
        // avatar images; other event fields are ignored here.
        LiveEventBus.get("KEY_UpdateUserInfo", UserInfoEvent.class).observe(PersonalHomepageActivity.this, new Observer<UserInfoEvent>() {
            @Override
            public void onChanged(UserInfoEvent userInfoEvent) {
                if (userInfoEvent!=null&&!TextUtils.isEmpty(userInfoEvent.getAvatarUrl())){
                    // 直接改变头像显示
                    ImageLoader2.load(mContext, userInfoEvent.getAvatarUrl(), (ImageView) findView(R.id.iv_user_pic));
                    ImageLoader2.load(mContext, userInfoEvent.getAvatarUrl(), (ImageView) findView(R.id.iv_title_bar_user_pic));
                }
            }
        });
    }

    /**
     * 查询主播详情
     */
    private void getDetail() {
        // A null result or an anchor id of 0 leaves isAnchor as it was. Only a real anchor id goes
        // on to the room-notice request, and a failure resets isAnchor to false.
        new LiveHttpApi().getAnchorDetail(String.valueOf(userId), new HttpCallback<AnchorDetailEntity>(this) {
            @Override
            public void onSuccess(AnchorDetailEntity data) {
                if (data != null && data.getAnchorId() != 0) {
                    isAnchor = true;
                    anchorId = String.valueOf(data.getAnchorId());
                    getAnchorNotice(anchorId, userId);
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                isAnchor = false;
            }
        });
    }

    private void getAnchorNotice(String anchorId, long userId) {
        // Stores the notice text for the edit screen. Null data or a failure leaves roomDesc as it
        // was.
        userHttpApi.fetchRoomNotice(anchorId, userId, new HttpCallback<RoomNotice>(this) {
            @Override
            public void onSuccess(RoomNotice data) {
                if (data != null) {
                    roomDesc = data.getNotice();
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {

            }
        });
    }


    /**
     * 去登录
     */
    private void toLogin() {
        // Starts the login screen without waiting for a result.
        startActivity(new Intent(getContext(), UserLoginActivity.class));
    }

    public int dpToPx(int dp) {
        // Uses the system display metrics and truncates to int. At density 3.0, 66 dp becomes 198
        // px and 28 dp becomes 84 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()
        );
    }

    //打开指定用户的个人主页
    public static void startActivity(Activity activity, String id) {
        // The id goes in as the String extra "userId", which getIntentData reads back. It must be
        // numeric text for the parse there to succeed.
        Intent intent = new Intent();
        intent.setClass(activity, PersonalHomepageActivity.class);
        intent.putExtra("userId", id);
        activity.startActivity(intent);
    }
}

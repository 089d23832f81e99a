/*
 * Shows the material list for one match and a publish button whose visibility and target depend on
 * the match odds, the start time, login and expert status. initVM creates MatchMaterialVM with the
 * inherited params, and bindEvent and initData both use mPresenter, so initVM must run before
 * them. initData asks for the odds, the expert flag and the first page, and each reply comes back
 * through observers set in bindEvent. Event-bus messages refresh the list after a publish and
 * query the expert flag again after login or logout, so the flag follows the current user.
 */
package com.galvarel.app.news.material.view.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.entity.MaterialPublishMatch;
import com.galvarel.app.news.material.model.entity.MaterialPublishParams;
import com.galvarel.app.news.material.model.entity.MaterialPublishSuccessEvent;
import com.galvarel.app.news.material.model.vm.MatchMaterialVM;
import com.galvarel.app.news.material.view.ui.activity.MaterialAuthActivity;
import com.galvarel.app.news.material.view.ui.activity.MaterialPublishActivityNew;
import com.galvarel.app.news.material.view.ui.adapter.MaterialMatchAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.ApiResult;
import unnamed.ExpertRequest;
import unnamed.HttpCallback;
import unnamed.LogoutEvent;
import unnamed.LoginNavigator;
import unnamed.MaterialParams;
import unnamed.MatchNavigator;
import unnamed.NumberUtils;
import unnamed.PersonalInfo;
import unnamed.RefreshRateEvent;
import unnamed.UserManager;

/**
 * 資料專區
 */
@Route(path = "/MATERIAL/MaterialMatchFragment")
public class MaterialMatchNewFragment extends BaseMaterialListFragment {
    /**
     * Serves both as the list source handed to the base class through getPresenter and as the
     * source of the hasOdds result that drives the publish button.
     */
    private MatchMaterialVM mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private ImageView ivMore;
    private ImageView ivPush;
    /**
     * Read only by try2Publish. It is set asynchronously, so a tap before the server reply arrives
     * still counts as not an expert and opens the auth screen.
     */
    private boolean isMaterialExpert = false;

    /**
     * Asks the server whether the logged-in user is a material expert. Only an expert type of 1
     * sets the flag to true. With no user, a failed request or a null reply, the flag stays false.
     */
    private void getMaterialExpertState() {
        // Reset before the request so that after a logout, when there is no user, the flag ends up
        // false.
        isMaterialExpert = false;
        try {
            UserInfo userInfo = UserManager.getUserInfo();
            if (userInfo != null) {
                ExpertRequest expertRequest = new ExpertRequest();
                // The uid is captured as a string so the callback can check that the reply still
                // belongs to the user who is logged in.
                final String uid = userInfo.getUid() + "";
                expertRequest.requestExpertInfo(uid, new HttpCallback<PersonalInfo>(this) {
                    @Override
                    public void onSuccess(PersonalInfo personalInfo) {
                        UserInfo current = UserManager.getUserInfo();
                        // A reply for a user who has since logged out or switched accounts fails
                        // this check and is dropped.
                        if (personalInfo != null && current != null && uid.equals(current.getUid() + "")) {
                            // 1 为资料大神
                            isMaterialExpert = personalInfo.getExpertType() == 1;

                        }
                    }

                    @Override
                    public void onFailed(int i, String s) {

                    }
                });
            }
        } catch (Exception e) {
            // Errors are only printed, and the flag stays false.
            e.printStackTrace();
        }
    }

    public static MaterialMatchNewFragment newInstance(MaterialParams params) {
        MaterialMatchNewFragment fragment = new MaterialMatchNewFragment();
        Bundle bundle = new Bundle();
        // The arguments Bundle is kept by the framework when the fragment is recreated, so params
        // survive a rotation.
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showPublish(String startTimeStr) {
        final long startTimeMillis = NumberUtils.parseTimeMillis(startTimeStr);
        // The remaining time is in milliseconds and can be negative once the match has started.
        long time = startTimeMillis - System.currentTimeMillis();
        // Integer division truncates, so 5 min 59 s gives 5 and hides the button, while 6 min 1 s
        // gives 6 and shows it. Any start time that has already passed also gives 5 or less.
        if (time / (1000 * 60) <= 5) {     // 如果是剩余的时间不超过5分钟，就隐藏
            ivPush.setVisibility(View.GONE);
        } else {
            ivPush.setVisibility(View.VISIBLE);
            // Each call that shows the button adds one observer on the score-refresh event. This
            // observer can only hide the button, never show it again.
            LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class).
                    observe(this, refreshRateEvent ->
                    {
                        // Uses the captured startTimeMillis, so each tick measures against the
                        // same start time that showPublish parsed.
                        long time1 = startTimeMillis - System.currentTimeMillis();
                        if (time1 / (1000 * 60) <= 5) {     // 如果是剩余的时间不超过5分钟，就隐藏
                            ivPush.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * 发表资料
     */
    private void try2Publish(Activity activity) {
        // Login is checked first. A logged-in user who is not an expert is sent to the auth screen
        // instead of the publish screen.
        if (MatchNavigator.isLogin()) {
            if (isMaterialExpert) {
                MaterialPublishParams params = new MaterialPublishParams();
                // The match id and sport type come from the fragment params, so a new post is tied
                // to this match.
                params.setMatch(new MaterialPublishMatch(this.params.getMatchId(), this.params.getSportType()));
                MaterialPublishActivityNew.start(this, params);
            } else {
                MaterialAuthActivity.launch(activity);
            }
        } else {
            MatchNavigator.toLogin(activity);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // A retry repeats the full initData sequence, including the odds and expert queries.
        placeholder.setPageErrorRetryListener(v -> initData());
        ivPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    try2Publish(activity);
                }
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginNavigator.navigate(LoginNavigator.MoreMenuAction.MATERIAL_MORE);
            }
        });
        mPresenter.hasOdds.observe(this, new Observer<ApiResult<Boolean>>() {
            @Override
            public void onChanged(ApiResult<Boolean> booleanApiResult) {
                // Only a successful result with data true calls showPublish. Any other result
                // leaves the button as it already is.
                if (booleanApiResult.isSuccess() && booleanApiResult.getData()) {
                    Object extra = booleanApiResult.getExtra();
                    String startTimeStr = "";
                    // The start time comes from the result's extra. If the extra is not a String,
                    // showPublish gets an empty string.
                    if (extra != null && extra instanceof String) {
                        startTimeStr = (String) extra;
                    }
                    showPublish(startTimeStr);
                }
            }
        });

        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class).observe(this, new Observer<MaterialPublishSuccessEvent>() {
            @Override
            public void onChanged(MaterialPublishSuccessEvent materialPublishSuccessEvent) {
                // Reloads the list from the first page so the new post appears.
                mPresenter.refresh();
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Login and logout both run the same query. After a logout there is no user, so
                // the query just clears the flag.
                getMaterialExpertState();
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                getMaterialExpertState();
            }
        });

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected String getEmptyMsg() {
        return getString(R.string.info_no_data_except_you_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_match_new_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public LoadMoreVM<MaterialData> getPresenter() {
        return mPresenter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {
        // The odds, expert and list requests all start here without waiting on one another, and
        // their results arrive through separate observers.
        showPageLoading();
        mPresenter.getMatchOdds(params.getMatchId());
        getMaterialExpertState();
        mPresenter.refresh();
    }

    @Override
    public void initVM() {
        super.initVM();
        mPresenter = getViewModel(MatchMaterialVM.class);
        mPresenter.setMaterialParams(params);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        ivMore = findView(R.id.iv_live_material_more);
        ivPush = findView(R.id.iv_live_material_push);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is held in an inherited field, so the base class fills it when the list data
        // arrives.
        adapter = new MaterialMatchAdapter();

        recyclerView.setAdapter(adapter);

        initRefreshView();
        // Pull-to-refresh is on and load-more is off, so this screen shows a single page that is
        // reloaded as a whole.
        enableRefresh(true);
        enableLoadMore(false);
        setFooterNoMoreDataMsg(getString(R.string.info_no_more_content));
    }

    @Override
    protected void onEventRefresh(String eventKey, int refreshRate) {
        // The event key and rate are ignored, and any refresh event reloads the list.
        mPresenter.refresh();
    }

    @Override
    protected void toDetail(String materialId) {
        // Only type 1 opens the navigator's detail screen with the extra true flag. A null params
        // or any other type falls back to the base behaviour.
        if (params != null && params.getType() == 1) {
            MatchNavigator.toMaterialDetail(getActivity(), materialId, true);
        } else {
            super.toDetail(materialId);
        }
    }
}

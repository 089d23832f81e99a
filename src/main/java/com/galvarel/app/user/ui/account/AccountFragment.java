/*
 * Builds and drives the signed-in user's account page: the profile header, the integral and wallet
 * balances, follow, fan and unread-message counters, and a menu of entries, each shown or hidden
 * by a feature switch. initView finds the views and applies the switches, initData issues the
 * first profile, wealth, anchor, banner, counter and message requests, and bindEvent wires click
 * handlers and LiveEventBus observers. On each resume, loadOnResume refetches the user info and
 * counters, and onResume refreshes the recharge entrance, fan visibility and header from the
 * cached user in UserManager. Most click handlers send a logged-out user to the login screen
 * first. The avatar can be replaced through a chain of picker, camera, crop and upload results
 * joined by request codes and the imgFile and strImage fields.
 */
package com.galvarel.app.user.ui.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvarel.app.base.baselib.data.UserAnchor;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.UserWealth;
import com.galvarel.app.base.baselib.data.event.PhotoCameraUserIconBean;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.widget.ScrollListenerView;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.AccountSettingActivity;
import com.galvarel.app.user.ui.account.activity.ActiveCenterListActivity;
import com.galvarel.app.user.ui.account.activity.AlterUserIconActivity;
import com.galvarel.app.user.ui.account.activity.OnlineServiceActivity;
import com.galvarel.app.user.ui.account.activity.PersonalHomepageActivity;
import com.galvarel.app.user.ui.account.activity.PersonalizedPushActivity;
import com.galvarel.app.user.ui.account.activity.RechargeConsumptionActivity;
import com.galvarel.app.user.ui.account.activity.UserAttentionActivity;
import com.galvarel.app.user.ui.account.activity.UserFeedbackActivity;
import com.galvarel.app.user.ui.account.activity.UserMyMaterialActivity;
import com.galvarel.app.user.ui.account.activity.UserMyMessageActivity;
import com.galvarel.app.user.ui.account.activity.UserMyPublishActivity;
import com.galvarel.app.user.ui.account.activity.UserWealthActivity;
import com.galvarel.app.user.ui.account.activity.WalletActivity;
import com.galvarel.app.user.ui.account.dialog.ChangeSkinDialog;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserHttpApi;
import unnamed.AmountInfo;
import unnamed.ListDialog;
import unnamed.PermissionConfig;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.FileUriHelper;
import unnamed.ImageLoader2;
import unnamed.SpUtil;
import unnamed.LoginState;
import unnamed.FontUtil;
import unnamed.HttpCallback;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.NetworkUtils2;
import unnamed.RechargeConfig;
import unnamed.UserInfoEvent;
import unnamed.ChatUrlCallback;
import unnamed.FeatureSwitch2;
import unnamed.UploadResult2;
import unnamed.UserManager;
import unnamed.AnchorApplyProvider;
import unnamed.PersonalInfo;
import unnamed.LogoutEvent;
import unnamed.ViewUtils;
import unnamed.ItemClickListener3;
import unnamed.ViewClickListener;
import unnamed.NumberFormatUtils2;
import unnamed.ImagePicker;

/**
 * Registers the fragment with ARouter under this path, so other modules can get it through the
 * router without depending on the class.
 */
@Route(path = "/USER$USER/AccountFragment")
public class AccountFragment extends BaseFragment {

    private TextView tvWalletType;
    private ImageView iv_changeskin;
    private ScrollListenerView scrollView;

    private TextView tvIntegralType;
    private TextView tvIntegralNumber;

    private ImageView ivUserHeader; // 头像
    private TextView tvUsername;

    private ImageView ivWealth; // 财富等级
    private TextView tvWallet;
    private TextView tvDesc;
    private View viewHasMes01; //是否有未读消息

    /**
     * Set by setUserData to the cached user's id, or to -1 when no user is cached. It holds 0
     * until the first setUserData call. requestFindUnReadMes treats any value of 0 or less as
     * logged out.
     */
    private long uid; // 用户id
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Starts as an empty AmountInfo, so wallet clicks can read a balance before any response
     * arrives. setUserData overwrites its balance, and the amountData observer replaces the whole
     * object.
     */
    private AmountInfo amount = new AmountInfo();
    /**
     * Created in initView and observed in bindEvent, so initView must run before bindEvent.
     * getCurrentAmount posts into it, and the observer turns the value into wallet text.
     */
    public MutableLiveData<ApiResult<AmountInfo>> amountData = null;
    /**
     * Holds the path returned by cropPhoto when a crop is started. When the crop result (request
     * 2002) arrives, photoBack reads it again to find the file to upload.
     */
    private String strImage = "";
    private ListDialog dialog = null;
    /**
     * Points first to the file the camera writes into, which photoBack hands to the crop step. It
     * is later reassigned to the cropped file before upload.
     */
    private File imgFile = null;
    /**
     * Cast to int and passed to setWindowStatusColor on every onResume.
     */
    private double statusColor = 0;
    private TextView tv_follow_num;//关注
    private TextView tv_fan_num;//粉丝
    private TextView tv_fan_tititle;//粉丝标题
    private TextView tv_message_num;
    private TextView tvRechargeHint;
    /**
     * Copied from RechargeConfig on each setRechargeVisible call. Every click path that opens
     * WalletActivity checks it, so when it is false those taps do nothing.
     */
    private boolean isShowRechargeEntrance = true; //是否展示充值入口
    private ImageView ivSetting;//设置
    /**
     * Resolved through ARouter in initView and bound to this fragment. The lookup can yield null,
     * so each use below is guarded.
     */
    private AnchorApplyProvider anchorApplyProvider;

    private ChangeSkinDialog changeSKinDialog;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    /**
     * Because this returns true, the guard in onResume reduces to isLazyLoadFinish(), so the
     * header refresh there waits for the lazy load.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_account1;
    }

    @Override
    protected void initView() {

        // tvRechargeHint must be assigned before setRechargeVisible runs, because that method
        // skips the view when it is null.
        tvRechargeHint = findViewById(R.id.btn_recharge);
        setRechargeVisible();

        ivSetting = findView(R.id.iv_setting);

        amountData = new MutableLiveData<>();
        tvIntegralType = findView(R.id.tv_integral_type);
        tvWalletType = findView(R.id.tv_wallet_type);
        tvWallet = findView(R.id.tv_wallet);
        // Both balance views use the shared typeface and read "0.0" until setUserData or a
        // response replaces the text.
        tvWallet.setTypeface(FontUtil.getTypeface());
        tvWallet.setText("0.0");
        iv_changeskin = findView(R.id.iv_changeskin);
        scrollView = findView(R.id.scroll_account_fragment);
        tvIntegralNumber = findView(R.id.tv_user_integral);
        tvIntegralNumber.setTypeface(FontUtil.getTypeface());
        tvIntegralNumber.setText("0.0");
        ivWealth = findView(R.id.iv_user_wealth);

        ivUserHeader = findView(R.id.ivUserHeader);

        tvUsername = findView(R.id.tvUsername);
        // Makes the nickname bold through the paint, without changing the layout's typeface.
        tvUsername.getPaint().setFakeBoldText(true);
        tvDesc = findView(R.id.tvDesc);
        viewHasMes01 = findView(R.id.viewHasMes01);

        iv_changeskin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skin dialog is created on the first tap and reused for later taps.
                if (changeSKinDialog == null) {
                    changeSKinDialog = new ChangeSkinDialog();
                }
                changeSKinDialog.show(getFragmentManager(), "");
            }
        });

        // Looks up the anchor-application provider by route. When a provider is found, it is bound
        // to this fragment before getUserAnchor or the apply button use it.
        anchorApplyProvider = (AnchorApplyProvider) ARouter.getInstance()
                .build("/LIVE/AnchorApplyProvider")
                .navigation();
        if (anchorApplyProvider != null) {
            anchorApplyProvider.bindFragment(this);
        }
        tv_follow_num = findViewById(R.id.tv_follow_num);
        tv_fan_num = findViewById(R.id.tv_fan_num);
        tv_fan_tititle = findViewById(R.id.tv_fan_tititle);
        // The fan count starts at "0" until getFollowAndFanNum or setUserData fills it.
        tv_fan_num.setText("0");

        tv_message_num = findViewById(R.id.tv_message_num);

        //动态修改布局
        if (!FeatureSwitch2.isEnabled(PermissionConfig.materialPermission())) {
            findView(R.id.tv_my_material).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_my_material).setVisibility(View.VISIBLE);
        }

        ImageView background = findView(R.id.iv_wallte_bg);
        // The wallet card background depends on whether recharge is enabled: one drawable when it
        // is, another when it is not.
        if (LoginState.INSTANCE.isRechargeEnabled()) {
            background.setImageResource(R.drawable.img_wode_chozhi);
        } else {
            background.setImageResource(R.drawable.img_wode_chozhi_other);
        }

        if (!FeatureSwitch2.isEnabled(PermissionConfig.rechargeConsumptionPermission())) {
            findView(R.id.tv_recharge_consumption).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_recharge_consumption).setVisibility(View.VISIBLE);
        }
        if (!FeatureSwitch2.isEnabled(PermissionConfig.myOrderPermission())) {
            findView(R.id.tv_my_order).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_my_order).setVisibility(View.VISIBLE);
        }
        if (!FeatureSwitch2.isEnabled(PermissionConfig.myPublishPermission())) {
            findView(R.id.tv_my_publish).setVisibility(View.GONE);
            findView(R.id.line_tv_my_publish).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_my_publish).setVisibility(View.VISIBLE);
            findView(R.id.line_tv_my_publish).setVisibility(View.VISIBLE);
        }
        if (!FeatureSwitch2.isEnabled(PermissionConfig.myCollectPermission())) {
            findView(R.id.tv_my_collect).setVisibility(View.GONE);
            findView(R.id.line_tv_my_collect).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_my_collect).setVisibility(View.VISIBLE);
            findView(R.id.line_tv_my_collect).setVisibility(View.VISIBLE);
        }
        if (!FeatureSwitch2.isEnabled(PermissionConfig.wealthLevelPermission())) {
            findView(R.id.tv_wealth_level).setVisibility(View.GONE);
            findView(R.id.line_tv_wealth_level).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_wealth_level).setVisibility(View.VISIBLE);
            findView(R.id.line_tv_wealth_level).setVisibility(View.VISIBLE);
        }
        if (!FeatureSwitch2.isEnabled(PermissionConfig.activityCenterPermission())) {
            findView(R.id.tv_activity_center).setVisibility(View.GONE);
            findView(R.id.line_tv_activity_center).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_activity_center).setVisibility(View.VISIBLE);
            findView(R.id.line_tv_activity_center).setVisibility(View.VISIBLE);
        }
        if (!FeatureSwitch2.isEnabled(PermissionConfig.browseHistoryPermission())) {
            findView(R.id.tv_my_browse_histroy).setVisibility(View.GONE);
            findView(R.id.line_tv_my_browse_histroy).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_my_browse_histroy).setVisibility(View.VISIBLE);
            findView(R.id.line_tv_my_browse_histroy).setVisibility(View.VISIBLE);
        }
        if (!FeatureSwitch2.isEnabled(PermissionConfig.loudspeakerPermission())) {
            findView(R.id.tv_loudspeaker_hostory).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_loudspeaker_hostory).setVisibility(View.VISIBLE);
        }
        if (!FeatureSwitch2.isEnabled(PermissionConfig.commonProblemPermission())) {
            findView(R.id.tv_common_problem).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_common_problem).setVisibility(View.VISIBLE);
        }
        // The settings icon is toggled through its field rather than findView, because bindEvent
        // later attaches its click handler through the same field.
        if (!FeatureSwitch2.isEnabled(PermissionConfig.settingPermission())) {
            ivSetting.setVisibility(View.GONE);
        } else {
            ivSetting.setVisibility(View.VISIBLE);
        }
        if (!FeatureSwitch2.isEnabled(PermissionConfig.privateMessagePermission())) {
            findView(R.id.tv_my_private_message).setVisibility(View.GONE);
            findView(R.id.line_tv_my_private_message).setVisibility(View.GONE);
        } else {
            findView(R.id.tv_my_private_message).setVisibility(View.VISIBLE);
            findView(R.id.line_tv_my_private_message).setVisibility(View.VISIBLE);
        }
    }

    /**
     * setUserData runs first so that uid is set before requestFindUnReadMes checks it. The other
     * requests start in sequence without waiting for each other.
     */
    @Override
    protected void initData() {
        setUserData(true);
        getUserWealth();
        getUserAnchor();
        getBannerAdversing();
        getFollowAndFanNum();
        requestFindUnReadMes(); //消息未读数
    }

    @Override
    protected void bindEvent() {
        // A skin change only triggers a full header refresh from cached data, avatar included. No
        // new request is made.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, s -> {
            setUserData(true);
        });
        ivWealth.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The login gate used by most handlers below: a logged-out tap opens
                // UserLoginActivity and returns without navigating anywhere else.
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(getContext(), UserWealthActivity.class);
                startActivity(intent);
            }
        });

        tvUsername.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                // uid here comes from the last setUserData call. Because of the login check above
                // it belongs to a cached user and not the -1 logged-out value.
                PersonalHomepageActivity.startActivity(getActivity(), String.valueOf(uid));
            }
        });

        ivUserHeader.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                PersonalHomepageActivity.startActivity(getActivity(), String.valueOf(uid));
            }
        });
        ivSetting.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AccountSettingActivity.class);
                startActivity(intent);
            }
        });
        // The whole profile row, the name and the avatar all open the same homepage with the same
        // gate.
        findView(R.id.rl_me).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                PersonalHomepageActivity.startActivity(getActivity(), String.valueOf(uid));
            }
        });

        tv_follow_num.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Opens the attention list for the current UserManager user id. It uses type 1
                // here, while the fan handler below uses type 2.
                UserAttentionActivity.goActivity(mContext, 1, 0, String.valueOf(UserManager.getUserId()));
            }
        });
        // Tapping the title forwards the tap to the count view, so both go through the same login
        // gate and navigation.
        findViewById(R.id.tv_follow_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_follow_num.performClick();
            }
        });
        tv_fan_num.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                //fans=type=2开始
                UserAttentionActivity.goActivity(mContext, 2, 0, String.valueOf(UserManager.getUserId()));
            }
        });
        findViewById(R.id.tv_fan_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_fan_num.performClick();
            }
        });

        findView(R.id.tv_my_order).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Opens the live module's list by route with showType 1. No class dependency on
                // that module is needed.
                ARouter.getInstance()
                        .build("/LIVE/MyAnchorListActivity")
                        .withInt("showType", 1)
                        .navigation();
            }
        });
        findView(R.id.tv_apply).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Shows the provider's apply dialog tied to the view lifecycle. If no provider was
                // resolved, nothing happens.
                if (anchorApplyProvider != null) anchorApplyProvider.showApplyDialog(getViewLifecycleOwner());
            }
        });
        findView(R.id.tv_my_material).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, UserMyMaterialActivity.class);
                // Passes uid as a long extra under "user_id".
                intent.putExtra("user_id", uid);
                startActivity(intent);
            }
        });
        tv_message_num.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Asks the server to mark messages read while the message screen opens. The
                // request does not wait for the answer; only a successful reply clears the badge
                // and count.
                updateMessageRead();
                Intent intent = new Intent();
                intent.setClass(mContext, UserMyMessageActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_message_tititle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the count view by looking it up again, which gives the same login
                // gate and read-marking.
                findView(R.id.tv_message_num).performClick();
            }
        });

        findView(R.id.tv_wealth_level).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(getContext(), UserWealthActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.tv_my_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(getContext(), UserMyPublishActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.tv_recharge_consumption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }

                RechargeConsumptionActivity.goActivity(getActivity(), false, 0);
            }
        });
        // Three checks in order. For example, a logged-in user with recharge disabled gets no
        // reaction, and so does a user whose recharge entrance flag is off.
        findView(R.id.tv_user_integral).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }

                if (!LoginState.INSTANCE.isRechargeEnabled()) {
                    return;
                }

                if (isShowRechargeEntrance) {
                    // Falls back to a balance of 0 if amount is null. amount can become null after
                    // the observer stores the data of a result that carried none.
                    WalletActivity.start(getActivity(), uid, amount == null ? 0 : amount.balance);
                }
            }
        });
        findView(R.id.tv_wallet).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
            }
        });

        findView(R.id.tv_activity_center).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(mContext, ActiveCenterListActivity.class);
                startActivity(intent);
            }
        });

        // No login gate: the push settings screen opens for any user.
        findView(R.id.tv_my_private_message).setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        PersonalizedPushActivity.start(mContext);
                    }
                });

        findView(R.id.tv_loudspeaker_hostory).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Opens the live module's screen by route, using the host activity as the
                // navigation context.
                ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(
                        getActivity());
            }
        });

        findView(R.id.tv_common_problem).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // No login gate. The 1 passed here selects the mode the feedback screen opens in.
                UserFeedbackActivity.toActivity(getActivity(), 1);
            }
        });

        findView(R.id.tv_online_customer).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // No login gate. The chat URL lookup decides between the web chat and the native
                // service screen.
                getEchatUrl();
            }
        });

        findView(R.id.tv_my_collect).setOnClickListener(v -> {
            if (!UserManager.isLogin()) {
                // Unlike toLogin, this routes to the login-register screen by path with request
                // code 3000, so the result comes back to the activity.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                return;
            }
            // Collections and browse history share one list screen: type 1 here, type 2 in the
            // handler below, both with the current user id.
            ARouter.getInstance().build("/USER/UserCollectionList").withInt("type", 1)
                    .withLong("userId", UserManager.getUserId())
                    .navigation(getActivity());
        });
        findView(R.id.tv_my_browse_histroy).setOnClickListener(v -> {
            if (!UserManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                return;
            }
            ARouter.getInstance().build("/USER/UserCollectionList").withInt("type", 2)
                    .withLong("userId", UserManager.getUserId())
                    .navigation(getActivity());
        });

        // After a login succeeds, the wealth and anchor data are fetched again and the header is
        // rebuilt from the newly cached user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, userInfo -> {
                    //重新更新userinfo
                    getUserWealth();
                    getUserAnchor();
                    setUserData(true);
                });
        // This also fires after this fragment's own updateUserInfo posts the event. The avatar is
        // then reloaded from the cached user, which already holds the new URL.
        LiveEventBus.get("KEY_UpdateUserInfo", UserInfoEvent.class)
                .observe(this, userInfo -> {
                    setUserData(true);

                });
        // Cached wealth and anchor are cleared before setUserData runs. This way a later wealth
        // failure has no cache to fall back on, and no stale icon can return.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, userInfo -> {
                    UserManager.setUserWealth(null);
                    UserManager.setUserAnchor(null);

                    setUserData(true);
                });
        // Unlike the integral view and the recharge button, this path does not check
        // isRechargeEnabled; only the login gate and the entrance flag apply.
        findView(R.id.view_ball_diamond).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }

                if (isShowRechargeEntrance) {
                    WalletActivity.start(getActivity(), uid, amount == null ? 0 : amount.balance);
                }
            }
        });
        findViewById(R.id.btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge-enabled check comes before the login gate. While recharge is
                // disabled, a logged-out tap does not lead to the login screen either.
                if (!LoginState.INSTANCE.isRechargeEnabled()) {
                    return;
                }

                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }

                if (isShowRechargeEntrance) {
                    WalletActivity.start(getActivity(), uid, amount == null ? 0 : amount.balance);
                }
            }
        });
        findView(R.id.view_ball_ticket).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserManager.isLogin()) {
                    toLogin();
                    return;
                }

                // Casts mContext to Activity for navigation, so the fragment must be attached to
                // an Activity context; otherwise the cast throws.
                ARouter.getInstance()
                        .build("/BASE/MissionDetailsActivity")
                        .navigation(((Activity) mContext));
            }
        });
        // Stores the new AmountInfo only when the result reports success, and shows its balance
        // through setWalletText. Any exception, such as a result carrying no data, is printed and
        // the old text stays.
        amountData.observe(this, new Observer<ApiResult<AmountInfo>>() {
            @Override
            public void onChanged(ApiResult<AmountInfo> amountInfoApiResult) {
                try {
                    if (amountInfoApiResult.isSuccess()) {
                        amount = amountInfoApiResult.getData();
                        setWalletText(NumberFormatUtils2.formatAmount(String.valueOf(amount.getBalance())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This logout-code event only rebuilds the header from whatever user UserManager still has
        // cached.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class).observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String o) {
                        setUserData(true);
                    }
                });

        // A wallet-count event triggers a fresh amount request. The answer arrives through
        // amountData.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String o) {
                        getCurrentAmount();
                    }
                });
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void loadOnResume() {
        // 更新用户钱包/积分
        reloadData();
    }

    /**
     * When a user is logged in and cached, this refetches the profile and saves it. The header is
     * rebuilt without reloading the avatar, and the wealth, anchor, counter and unread requests
     * run again. Otherwise it only rebuilds the logged-out header.
     */
    private void reloadData() {
        UserInfo info = UserManager.getUserInfo();
        if (UserManager.isLogin() && info != null) {
            // The callback is tied to the view lifecycle owner, and isActive is checked again
            // before the UI is touched after the save.
            userHttpApi.getUserInfo(info.getUid(), new HttpCallback<UserInfo>(getViewLifecycleOwner()) {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    try {
                        UserManager.saveUserInfo(userInfo);

                        if (isActive()) {
                            setUserData(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
            // These requests start right away, without waiting for the profile response.
            // requestFindUnReadMes therefore uses the uid from the previous setUserData call.
            getUserWealth();
            getUserAnchor();
            getFollowAndFanNum();
            requestFindUnReadMes(); //消息未读数
        } else {
            setUserData(false);
        }
    }

    private void toLogin() {
        startActivity(new Intent(getContext(), UserLoginActivity.class));
    }

    /**
     * Fills the header from UserManager's cached user. When isRefreshAvatar is false, the avatar
     * image is left as it is and only the text, balances and uid change. When no user is cached,
     * every counter, balance and badge is reset to its logged-out value.
     */
    private void setUserData(boolean isRefreshAvatar) {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            uid = userInfo.getUid();
            tvUsername.setText(userInfo.getNickName());
            tvDesc.setText("个人主页");
            if (isRefreshAvatar) {
                ImageLoader2.loadImageWithPlaceholder(getContext(), userInfo.getImg(),
                        ivUserHeader,
                        R.drawable.ic_user_default);
            }
            // The integral and balance texts go through helpers whose target views differ from
            // their names. See setIntegralText and setWalletText.
            setIntegralText(NumberFormatUtils2.formatAmount(String.valueOf(userInfo.getIntegralAmount())));
            setWalletText(NumberFormatUtils2.formatAmount(String.valueOf(userInfo.getBalance())));
            // Stores the balance text scaled by 100; for example "12.5" becomes 1250.0. An empty
            // balance stores 0, while text that does not parse throws NumberFormatException.
            amount.setBalance(!TextUtils.isEmpty(userInfo.getBalance()) ?
                    Double.parseDouble(userInfo.getBalance()) * 100 : 0);
        } else {
            // -1 marks "no user" for requestFindUnReadMes, which skips the network call when uid
            // is 0 or less.
            uid = -1;

            setIntegralText("0.00");
            setWalletText("0.00");
            amount.setBalance(0);
            ivWealth.setVisibility(View.GONE);

            tvUsername.setText(ResourceUtils.getString(R.string.user_login_or_register));
            tvDesc.setText(ResourceUtils.getString(R.string.user_login_check_more));
            // Removes any compound drawable from the description, so the logged-out prompt shows
            // as plain text.
            tvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            ivUserHeader.setImageResource(R.drawable.ic_user_default);
            tv_fan_num.setText("0");
            tv_follow_num.setText("0");
            tv_message_num.setText("0");
            viewHasMes01.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the formatted integral into tvWalletType and tvWallet. If the text contains 万, the
     * last character is removed and the unit becomes 万张; for example "3.2万" shows as "3.2" with
     * unit "万张". Other texts keep the unit 张.
     */
    private void setIntegralText(String integral) {
        String type = "张";
        if (integral.contains("万")) {
            type = "万张";
            integral = integral.substring(0, integral.length() - 1);
        }

        tvWalletType.setText(type); // integralType
        tvWallet.setText(integral); // integral
    }

    /**
     * Writes the formatted balance into tvIntegralType and tvIntegralNumber. The 万 handling is the
     * same, with units 个 and 万个: "15万" shows as "15" with "万个".
     */
    private void setWalletText(String walletIntegral) {
        String type = "个";
        if (walletIntegral.contains("万")) {
            type = "万个";
            walletIntegral = walletIntegral.substring(0, walletIntegral.length() - 1);
        }

        tvIntegralType.setText(type);
        tvIntegralNumber.setText(walletIntegral);
    }

    private void setWindowStatusColor(int redColor) {
        Activity activity = (Activity) mContext;
        Window window = activity.getWindow();


    }

    /**
     * Shows a two-item list, camera first and album second. The dialog is kept in a field so that
     * the listener can dismiss it before acting.
     */
    private void showPhotoCameraPop() {
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.user_setting_camera));
        stringList.add(getString(R.string.user_setting_photo));
        dialog = new ListDialog(mContext, stringList);
        dialog.setOnItemClickListener(new ItemClickListener3<String>() {
            @Override
            public void onItemClick(String s, int index) {
                dialog.dismiss();
                if (index == 0) {
                    openCamera();
                } else if (index == 1) {
                    //相册
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When storage permission is missing, it is only requested, with code
                        // 1002. The picker does not open in this tap.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    } else {
                        // The album pick result comes back to onActivityResult with request code
                        // 2001.
                        ImagePicker.INSTANCE.pickPhotoFromFragment(AccountFragment.this, 2001);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Checks the camera permission first (requested with 1000), then storage (requested with
     * 1002). Any missing permission is only requested, and the camera does not start in that call.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) { //检查权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.CAMERA}, 1000); //请求权限
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
            } else {
                ImagePicker imagePicker = ImagePicker.INSTANCE;
                // Stops quietly when the picker reports that no camera directory is ready.
                if (!imagePicker.isCameraDirReady()) return;
                File dir = new File(imagePicker.getCameraDir());
                // mkdir creates only the last directory level, so the parent path must already
                // exist.
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Names the capture file after the current time in milliseconds and keeps it in
                // imgFile, so the camera result (request 2000) can find it.
                imgFile = new File(dir.toString(), System.currentTimeMillis() + ".png");
                // The file is turned into a Uri through the helper before it goes to the camera
                // intent, which writes the photo there.
                Uri imageUri = FileUriHelper.INSTANCE.getUri(getActivity(), imgFile);
                imagePicker.startCameraForFragment(this, getActivity(), imageUri, 2000);
            }
        }
    }

    /**
     * 照片回调接口
     */
    void photoBack(PhotoCameraUserIconBean bean) {
        // Dispatches on the source code set in onActivityResult: 1 is an album pick, 2 is a camera
        // capture, 3 is a finished crop. Any other value is ignored.
        switch (bean.photo_or_camera) {
            case 1:
                // Starts the crop on the picked path. The path returned for the crop output is
                // kept in strImage for case 3.
                strImage = ImagePicker.INSTANCE.cropPhoto(this, getActivity(), bean.pathStr, 2002);
                break;
            case 2:
                strImage = ImagePicker.INSTANCE.cropPhoto(this, getActivity(),
                        imgFile.getAbsolutePath(), 2002);
                break;
            case 3:
                // Reuses imgFile for the cropped file. Only a file that exists on disk is
                // uploaded.
                imgFile = new File(strImage);
                if (imgFile.exists()) { //如果文件存在，上传图片
                    uploadAvatar(imgFile);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the request code only. The album result also needs data carrying the picked
        // Uri, which is resolved to a file path first.
        if (requestCode == 2001 && data != null) {//相册返回
            try {
                Uri uri = data.getData();
                String pathStr = ImagePicker.INSTANCE.getPathFromUri(getActivity(), uri);
                PhotoCameraUserIconBean bean = new PhotoCameraUserIconBean(1, uri, pathStr);
                photoBack(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2000) {//拍照返回
            try {
                // The camera result carries no data. The capture is found through imgFile instead.
                PhotoCameraUserIconBean bean = new PhotoCameraUserIconBean(2, null, "");
                photoBack(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2002) {//裁切返回
            try {
                // The crop result is found through strImage. Failures in the chain are printed and
                // then dropped.
                PhotoCameraUserIconBean bean = new PhotoCameraUserIconBean(3, null, "");
                photoBack(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(File file) {
        // With no network, it shows a toast and returns before the loading dialog appears. It also
        // does nothing when logged out.
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.app_recycler_error);
            return;
        }
        if (!UserManager.isLogin()) return;
        showDialogLoading("上传中…");
        // The "1" is sent as given with the file. A successful response carries the uploaded URL,
        // which is then saved to the profile.
        userHttpApi.uploadAvatar(file, "1", new HttpCallback<UploadResult2>(this) {

            @Override
            public void onSuccess(UploadResult2 result) {
                // Both callbacks touch the UI only if the host activity is not finishing.
                // getActivity() must be non-null when the callback runs.
                if (!getActivity().isFinishing()) {
                    hideDialogLoading();
                    updateUserInfo(result.getUrl());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!getActivity().isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(msg);
                }
            }
        });
    }

    /**
     * Saves the uploaded URL as the profile's headImg. After success it updates the header image
     * and the cached user, then broadcasts the change.
     */
    void updateUserInfo(String avatarUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("headImg", avatarUrl);
        userHttpApi.updateUserInfo(map,
                new HttpCallback<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        if (getActivity().isFinishing()) return;
                        hideDialogLoading();
                        ImageLoader2.loadAvatar(mContext, avatarUrl, ivUserHeader,
                                R.drawable.ic_user_default);
                        UserInfo userInfo = UserManager.getUserInfo();
                        if (userInfo != null) {
                            userInfo.setImg(avatarUrl);
                            UserManager.saveUserInfo(userInfo);
                        }
                        showToastMsgShort(getString(R.string.user_setting_user_success));
                        // Posting KEY_UpdateUserInfo also reaches this fragment's own observer,
                        // which rebuilds the header from the updated cache. KEY_UserUpdateAvatar
                        // carries the bare URL for other listeners.
                        LiveEventBus.get("KEY_UpdateUserInfo")
                                .post(new UserInfoEvent(4, "", "", "", avatarUrl,
                                        ""));
                        LiveEventBus.get("KEY_UserUpdateAvatar").post(avatarUrl);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (getActivity().isFinishing()) return;
                        hideDialogLoading();
                        showToastMsgShort(msg);
                    }
                });
    }

    /**
     * Fetches the chat URL and opens it in a web page only when it is usable. Otherwise, and on
     * any error, it opens the native service screen.
     */
    private void getEchatUrl() {
        LoginState.INSTANCE.fetchChatUrl(new ChatUrlCallback() {
            @Override
            public void onSuccess(@Nullable String url, @Nullable Integer chatOnFlag) {
                // For example, a non-empty URL with chatOnFlag 0, or with a null flag, still goes
                // to the native screen. Only flag 1 together with a URL opens the web page.
                if (NumberFormatUtils2.isEmpty(url) || chatOnFlag == null || chatOnFlag != 1) {
                    OnlineServiceActivity.Companion.start(getActivity());

                    return;
                }
                WebActivity.start(getContext(), url, ResourceUtils.getString(R.string.user_online_service), true,false, 1);
            }

            @Override
            public void onError(@Nullable Integer code, @Nullable String msg) {
                OnlineServiceActivity.Companion.start(getActivity());
            }
        });
    }

    /**
     * Skipped when logged out. A successful result is cached in UserManager before the icon
     * decision, so later failures can fall back to it.
     */
    private void getUserWealth() {
        if (!UserManager.isLogin()) {
            return;
        }

        userHttpApi.getUserWealth(new HttpCallback<UserWealth>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserWealth userWealth) {
                if (userWealth != null) {
                    UserManager.setUserWealth(userWealth);

                    // The icon is hidden for wealth level 0, for a missing image, or when the user
                    // logged out while the request was running.
                    if (userWealth.getWealthLevel() == 0 || TextUtils.isEmpty(
                            userWealth.getWealthLevelImg()) || !UserManager.isLogin()
                    ) {
                        ivWealth.setVisibility(View.GONE);
                    } else {
                        // 显示并加载财富等级图标
                        ivWealth.setVisibility(View.VISIBLE);

                        ImageLoader2.loadImage(getContext(), userWealth.getWealthLevelImg(), ivWealth);
                    }
                } else {
                    ivWealth.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // 加载缓存
                UserWealth userWealth = UserManager.getCachedWealth();
                if (userWealth != null && UserManager.isLogin()) {
                    ivWealth.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(getContext(), userWealth.getWealthLevelImg(), ivWealth);
                } else {
                    ivWealth.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getUserAnchor() {
        // Hides the apply entry when the anchor switch is off. Otherwise the provider reports the
        // status, and the entry is hidden for anchors and shown for others.
        if (!FeatureSwitch2.isEnabled(PermissionConfig.anchorPermission())) {
            findView(R.id.tv_apply).setVisibility(View.GONE);
        } else if (anchorApplyProvider != null) {
            anchorApplyProvider.checkAnchorStatus(new AnchorApplyProvider.Listener() {
                @Override
                public void onAnchorStatus(boolean isAnchor) {
                    // status为false，则说明不是主播，若是true，则是主播

                    findView(R.id.tv_apply).setVisibility(isAnchor ? View.GONE : View.VISIBLE);
                }
            });
        }

        // The anchor info is requested whatever the switch says and without a login check. The
        // response is only cached in UserManager.
        userHttpApi.getUserAnchorInfo(new HttpCallback<UserAnchor>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(UserAnchor userAnchor) {
                UserManager.setUserAnchor(userAnchor);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }


    /**
     * Wraps a non-null response in a new ApiResult and posts it to amountData. The bindEvent
     * observer then applies it only when isSuccess() holds.
     */
    public void getCurrentAmount() {
        userHttpApi.getCurrentAmount(new HttpCallback<AmountInfo>(this) {
            @Override
            public void onSuccess(AmountInfo info) {
                if (info != null) {
                    ApiResult<AmountInfo> apiResult = new ApiResult<>();
                    apiResult.setData(info);
                    amountData.setValue(apiResult);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void requestFindUnReadMes() {
        // Returns when the badge view does not exist yet.
        if (viewHasMes01 == null) {
            return;
        }
        // With no known user (uid 0 or -1), the count and badge are reset locally and no request
        // is sent.
        if (uid <= 0) {
            tv_message_num.setText("0");
            ViewUtils.setVisibility(viewHasMes01, View.GONE);
            return;
        }
        // The count text is set to the server number as given. The badge dot shows only when that
        // number is greater than 0, and a failure resets both.
        userHttpApi.getUnreadMessageCount(new ApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer unreadCount) {
                tv_message_num.setText(unreadCount + "");
                viewHasMes01.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String msg) {
                tv_message_num.setText("0");
                viewHasMes01.setVisibility(View.GONE);
            }
        });
    }

    private void updateMessageRead() {
        userHttpApi.markMessagesRead(new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Only a successful server reply clears the badge and count; failures leave them
                // as they were.
                viewHasMes01.setVisibility(View.GONE);
                tv_message_num.setText("0");
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void getFollowAndFanNum() {
        // Sends the current UserManager id even when logged out. The reply is shown only if a
        // cached user still exists when it arrives; otherwise both counts read "0".
        userHttpApi.getFollowAndFanCount(String.valueOf(UserManager.getUserId()),
                new ApiCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo vs) {
                        if (UserManager.getUserInfo() != null) {
                            tv_fan_num.setText(String.valueOf(vs.getFanCount()));
                            tv_follow_num.setText(String.valueOf(vs.getFollowCount()));
                        } else {
                            tv_fan_num.setText("0");
                            tv_follow_num.setText("0");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        tv_fan_num.setText("0");
                        tv_follow_num.setText("0");
                    }
                });
    }

    /**
     * Reads the entrance flag from RechargeConfig, stores it for the click handlers, and shows or
     * hides the recharge button.
     */
    private void setRechargeVisible() {
        boolean isShow = RechargeConfig.getInstance().isShowEntrance();

        isShowRechargeEntrance = isShow;

        if (tvRechargeHint != null) {
            // INVISIBLE keeps the button's space in the layout, so the card does not shift when
            // the entrance toggles.
            tvRechargeHint.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void checkFanNum() {
        // The fan count and its title are shown only when the stored flag is true; with no stored
        // value the default false hides them. INVISIBLE keeps their space.
        boolean isAnchorRole = SpUtil.getBoolean("anchor_fans_count_show", false);
        tv_fan_num.setVisibility(isAnchorRole ? View.VISIBLE : View.INVISIBLE);
        tv_fan_tititle.setVisibility(isAnchorRole ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        setWindowStatusColor((int) statusColor);
        setRechargeVisible();
        checkFanNum();

        // The arrow next to the profile row shows only for a logged-in user.
        findView(R.id.ivArrow).setVisibility(UserManager.isLogin() ? View.VISIBLE : View.INVISIBLE);

        try {
            // The header is rebuilt here only after the lazy load has finished, so views are not
            // filled before initData has run. Exceptions are printed.
            if (!enableLazyData() || isLazyLoadFinish()) {
                setUserData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getUserAddress() {
        // The avatar is disabled while the permission check is pending, so repeated taps cannot
        // start more checks. Both callbacks enable it again.
        ivUserHeader.setEnabled(false);
        userHttpApi.checkAvatarPermission(new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String url) {
                ivUserHeader.setEnabled(true);
                // Only the exact string "true" opens the in-place camera and album picker. Any
                // other reply opens the separate avatar screen.
                if (!TextUtils.isEmpty(url) && url.equals("true")) {
                    showPhotoCameraPop();
                } else {
                    AlterUserIconActivity.toAlterUserIconActivity(getActivity());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Falls back to the connection-failure text when the server sends no message.
                showToastMsgShort(
                        TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : msg);
                ivUserHeader.setEnabled(true);
            }
        });
    }

    private void getBannerAdversing() {
        Map<String, String> map = new HashMap<>();
        // The client and position values are sent as given to select which banners the server
        // returns.
        map.put("client", "APP/H5");
        map.put("position", "26");
        userHttpApi.getBannerList(map, new ApiCallback<List<CommonBannerInfo>>() {
            @Override
            public void onSuccess(List<CommonBannerInfo> commonBannerResp) {
                // Only the first banner of a non-empty list is used. Its image is loaded into
                // tv_adviser with 24-pixel rounded corners, and a click handler is attached before
                // the view is set to GONE.
                if (commonBannerResp != null && commonBannerResp.size() > 0) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(24));

                    ImageLoader2.loadRoundImage(getContext(),
                            commonBannerResp.get(0).getImgUrl(), findViewById(R.id.tv_adviser), 0, options, true);
                    findViewById(R.id.tv_adviser).setOnClickListener(v -> onBannerClick(v));
                    findViewById(R.id.tv_adviser).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private static void onBannerClick(View v) {
    }
}

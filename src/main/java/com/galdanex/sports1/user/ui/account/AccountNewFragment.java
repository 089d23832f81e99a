/*
 * Shows the signed-in user's nickname and avatar, or a not-logged-in placeholder, on a
 * personal-centre screen, and sends taps to login, settings, feedback, web pages or customer
 * service. setUserData reads the cached user from LoginManager, fills the views and asks the view
 * model for the user's identity. When the view model's result arrives, setUserData2 runs. For the
 * user's own account it calls getDetail, which may call getAnchorNotice. These two fill isAnchor,
 * anchorId and roomDesc, which are later passed to the account info screen. bindEvent uses
 * mPresenter and the view fields, so initVM and initView must have run before it.
 */
package com.galdanex.sports1.user.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdanex.sports1.baselib.data.UserInfo;
import com.galdanex.sports1.baselib.data.live.data.entity.AnchorDetailEntity;
import com.galdanex.sports1.baselib.entity.LogoutEvent;
import com.galdanex.sports1.baselib.utils.AppUtils;
import com.galdanex.sports1.baselib.web.WebActivity;
import com.galdanex.sports1.common.api.H5UrlConstant;
import com.galdanex.sports1.common.api.httpapi.LiveHttpApi;
import com.galdanex.sports1.common.base.BaseFragment;
import com.galdanex.sports1.common.callback.LifecycleCallback;
import com.galdanex.sports1.common.livedata.LiveDataResult;
import com.galdanex.sports1.common.manager.LoginManager;
import com.galdanex.sports1.common.utils.ImgLoadUtil;
import com.galdanex.sports1.common.utils.OnMultiClickListener;
import com.galdanex.sports1.common.utils.StringUtils;
import com.galdanex.sports1.information.data.PersonalInfo;
import com.galdanex.sports1.manager.CallbackWithStatus;
import com.galdanex.sports1.manager.ChannelInfoManager;
import com.galdanex.sports1.user.R;
import com.galdanex.sports1.user.data.LiveDetailEntityV2;
import com.galdanex.sports1.user.data.UpdateUserInfo;
import com.galdanex.sports1.user.service.UserHttpApi;
import com.galdanex.sports1.user.ui.account.activity.AboutUsActivity;
import com.galdanex.sports1.user.ui.account.activity.AccountInfoActivity;
import com.galdanex.sports1.user.ui.account.activity.AccountSettingActivity;
import com.galdanex.sports1.user.ui.account.activity.OnlineServiceActivity;
import com.galdanex.sports1.user.ui.account.activity.UserAttentionActivity;
import com.galdanex.sports1.user.ui.account.activity.UserFeedbackActivity;
import com.galdanex.sports1.user.ui.account.activity.vm.PersonHomePageVM;
import com.galdanex.sports1.user.ui.login.UserLoginActivity;

/**
 * 个人中心
 */
@Route(path ="/USER$USER/AccountFragment")
public class AccountNewFragment extends BaseFragment {
    private TextView tvUsername;
    private ImageView ivUserHeader;
    private ImageView ivMyAttention;
    private LinearLayout llPush;
    private LinearLayout llCommonProblem;
    private LinearLayout llOnLineService;
    private LinearLayout llPrivacy;
    private LinearLayout llAboutUs;
    private LinearLayout llProtocol;
    private ImageView ivUserProfile;
    /**
     * Last successful result from the view model's userInfo stream; it is only stored here.
     */
    private PersonalInfo personalInfo;
    /**
     * Assigned in initVM; bindEvent observes it and setUserData calls it, so both need initVM to
     * have run first.
     */
    private PersonHomePageVM mPresenter;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * isAnchor, anchorId and roomDesc are set by getDetail and getAnchorNotice and cleared by the
     * logout event. They are sent as extras when the profile screen is opened.
     */
    private boolean isAnchor = false;//判断是否主播
    /**
     * Stays 0 until a user is loaded and is set to -1 when no user is cached; isSelf treats both
     * values as "no user".
     */
    private  long uid;
    private String anchorId;//主播ID
    private String roomDesc;//直播间文案

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_new;    }

    @Override
    protected void initData() {
        setUserData(true);

    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(PersonHomePageVM.class);
    }

    @Override
    protected void initView() {
        llPush=  findView(R.id.ll_push);
        ivUserHeader=findView(R.id.ivUserHeader);
        llAboutUs =findView(R.id.ll_about_us);
        llPrivacy =findView(R.id.ll_privacy);
        llProtocol =findView(R.id.ll_protocol);
        llCommonProblem =findView(R.id.ll_common_problem);
        tvUsername = findView(R.id.tvUsername);
        //用户昵称字体加粗
        tvUsername.getPaint().setFakeBoldText(true);
        ivMyAttention =findView(R.id.iv_my_attention);
        llOnLineService =findView(R.id.ll_online_service);
        ivUserProfile =findView(R.id.iv_user_profile);
    }

    @Override
    protected void loadOnResume() {
        // Fetches fresh user info from the server rather than only reading the cached copy, as
        // setUserData does.
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lazy loading is on, because enableLazyData returns true, so the data is refreshed only
        // after the lazy load has finished and the else branch is not reached here. Any exception
        // is printed and swallowed, so a failed refresh does not break onResume.
        try {
            if (enableLazyData()) {
                if (isLazyLoadFinish()) {
                    setUserData(true);
                }
            } else {
                setUserData(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Each of these events re-reads the cached login info and reloads the avatar image.
        LiveEventBus.get("KEY_SKIN_CHANGE" , String.class).observe(this , s -> {
            setUserData(true);
        });

        LiveEventBus.get("KEY_UserLoginSuccess" , UserInfo.class).observe(this , userInfo -> {
            setUserData(true);
        });

        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, userInfo -> {
            setUserData(true);
        });

        LiveEventBus.get("KEY_LogoutEvent" , LogoutEvent.class).observe(this , logoutEvent -> {
            // Token and login info are cleared first, so the setUserData call below finds no user
            // and shows the placeholder. The anchor fields are reset so the profile screen gets no
            // stale extras.
            LoginManager.setToken(null);
            LoginManager.setLoginInfo(null);
            isAnchor = false;
            anchorId = null;
            roomDesc = null;
            setUserData(true);
        });

        // Only successful results are handled; a failure keeps the previous personalInfo and skips
        // the anchor lookup.
        mPresenter.userInfo.observe(this , res -> {
            if (res.isSuccess()) {
                setUserData2(res);
            }
        });

        /**
         * 在线客服
         */
        llOnLineService.setOnClickListener(v -> {
            getEchatUrl();
        });

        /**
         * 隐私政策
         */
        llPrivacy.setOnClickListener(v -> {
            WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicyUrl(), "示例应用隐私政策",  true,0);
        });

        /**
         * 用户协议
         */
        llProtocol.setOnClickListener(v -> {
            WebActivity.start(mContext,  H5UrlConstant.getUserAgreementUrl(), "示例应用用户协议",  true,0);
        });

        /**
         * 跳转反馈页面
         */
        llCommonProblem.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UserFeedbackActivity.toActivity(getActivity(),1);
            }
        });

        ivMyAttention.setOnClickListener(v -> {
            if (!LoginManager.isLogin()){
                toLogin();
                return;
            }
            // The uid is passed as a string by joining it with an empty string.
            UserAttentionActivity.goActivity(mContext, 1, 0,LoginManager.getUid()+"");
        });

        llAboutUs.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                AboutUsActivity.startActivity(getActivity());

            }
        });
        llPush.setOnClickListener(v -> {
            // When the user is logged in, this tap does nothing.
            if (!LoginManager.isLogin()){
                toLogin();

            }
        });
        tvUsername.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()){
                    toLogin();
                }
            }
        });
        ivUserHeader.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!LoginManager.isLogin()){
                    toLogin();
                }
            }
        });
        ivUserProfile.setOnClickListener(v -> {
            if (!LoginManager.isLogin()){
                toLogin();
                return;
            }
            // The profile screen opens only when the uid loaded here matches the uid LoginManager
            // reports now.
            if (isSelf()) {
                Intent intent = new Intent();
                intent.setClass(getContext(), AccountInfoActivity.class);
                intent.putExtra("isAnchor",isAnchor);
                intent.putExtra("anchorId",anchorId);
                intent.putExtra("roomDesc",roomDesc);
                startActivity(intent);
            }
        });

        findView(R.id.iv_setting).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AccountSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Triggered by the view model observer. The anchor lookup runs only for the user's own
     * account, because getDetail queries by the uid field.
     */
    private void setUserData2(LiveDataResult<PersonalInfo> res) {
        personalInfo = res.getData();
        if (isSelf()) {
            getDetail();
        }
    }

    /**
     * Pass refreshImg=false to keep the current avatar and skip reloading the image; reloadData
     * does this. For example, a cached user with uid 42 sets uid to 42, shows their nickname and
     * requests their identity, while a user with uid 0 is shown but no identity request is made.
     */
    private void setUserData(boolean refreshImg) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            this.uid=userInfo.getUid();
            tvUsername.setText(userInfo.getNickName());
            if (refreshImg) {
                ImgLoadUtil.loadUserAvatar(getContext(), userInfo.getImg(), ivUserHeader, R.drawable.default_avatar);
            }
            if (uid != 0){
                mPresenter.getUserIdentity(uid);
            }
        } else {
            // -1 marks the logged-out state for isSelf.
            this.uid = -1;
            tvUsername.setText(AppUtils.getString(R.string.not_logged_in));
            ivUserHeader.setImageResource(R.drawable.default_avatar);
        }

    }

    private void reloadData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Needs both a login and a cached user, because the cached uid is the key for the fetch.
        // Otherwise it falls back to showing whatever is cached, which may be the placeholder.
        if (LoginManager.isLogin() && userInfo != null) {
            userHttpApi.fetchUserInfoById(userInfo.getUid(), new LifecycleCallback<UserInfo>(getViewLifecycleOwner()) {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    try {
                        // Stores the fetched info before calling setUserData, because setUserData
                        // reads from LoginManager and not from this parameter.
                        LoginManager.setUserInfo(userInfo);
                        // The callback can arrive after the fragment is no longer active, so the
                        // views are touched only while it is active.
                        if (isActive()) {
                            setUserData(false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int failCode, String failMsg) {
                }
            });
        } else {
            setUserData(false);
        }
    }

    private void toLogin() {
        Intent intent = new Intent(getContext(), UserLoginActivity.class);
        startActivity(intent);
    }

    private void getEchatUrl() {
        // The customer-service channel is chosen at runtime. Any failure, and any result other
        // than a non-empty URL with type 1, opens the in-app OnlineServiceActivity. For example, a
        // non-empty URL with type 2 still goes to the in-app screen.
        ChannelInfoManager.INSTANCE.getOnlineServiceUrl(new CallbackWithStatus() {
            @Override
            public void onFailure(@Nullable Integer status, @Nullable String msg) {
                OnlineServiceActivity.Companion.start(getActivity());
            }

            @Override
            public void onSuccess(@Nullable String url, @Nullable Integer type) {
                // 只有类型为1且地址不为空时才打开网页客服
                if (StringUtils.isEmpty(url) || type == null || type != 1){
                    OnlineServiceActivity.Companion.start(getActivity());
                }else {
                    // Only a non-empty URL with type exactly 1 reaches this branch; the null check
                    // before it keeps the unboxing of type from throwing.
                    WebActivity.start(getContext(), url, AppUtils.getString(R.string.online_service), true,false,1  );
                }
            }
        });
    }

    private boolean isSelf() {
        // With uid 42 cached here and LoginManager.getUid() returning 42, the result is true. A
        // later login as another user would make it false until setUserData runs again.
        if (uid == 0 || uid == -1) {
            return false;
        }
        return LoginManager.getUid() == uid;
    }

    private void getDetail() {
        // The callback is bound to this fragment's lifecycle. A non-null entity with a non-zero
        // anchor id marks the user as an anchor and starts the room-text lookup. Any other success
        // leaves the anchor fields unchanged.
        new LiveHttpApi().getAnchorDetail(String.valueOf(uid), new LifecycleCallback<AnchorDetailEntity>(AccountNewFragment.this) {
            @Override
            public void onSuccess(AnchorDetailEntity entity) {
                if (entity != null && entity.getAnchorId() != 0){
                    isAnchor = true;
                    anchorId = String.valueOf(entity.getAnchorId());
                    getAnchorNotice(anchorId,uid);
                 }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Only the flag is reset here; anchorId and roomDesc keep whatever they held
                // before.
                isAnchor = false;
            }
        });


    }
    private void getAnchorNotice(String anchorId ,long uid){
        // Fetches the live-room details for this anchor and uid; only the system description is
        // kept. A null result or a failure leaves roomDesc unchanged.
        userHttpApi.fetchLiveDetail(anchorId , uid , new LifecycleCallback<LiveDetailEntityV2>(AccountNewFragment.this) {
            @Override
            public void onSuccess(LiveDetailEntityV2 detailEntityV2) {
                if (detailEntityV2!=null){
                    roomDesc = detailEntityV2.getSystemDesc();
                }
            }
            @Override
            public void onFailed(int failCode, String failMsg) {
            }
        });
    }

}

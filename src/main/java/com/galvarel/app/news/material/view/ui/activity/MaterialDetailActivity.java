/*
 * Shows one prediction post in full: the header with title, play type and deadline or result icon,
 * the author card, up to two match cards, the analysis text, related posts or hot experts, and a
 * bottom bar that asks the viewer to follow, to pay, or shows the unlocked state. DetailMaterialVM
 * supplies every result through LiveData streams, and initVM hands it the launch params. bindEvent
 * wires the clicks and registers the observers, and initData starts the first load. Each
 * successful detail or buy reply replaces the shared detail field and redraws through showData.
 * Follow, login, logout and purchase events trigger a reload so that balances and unlock state
 * stay current.
 */
package com.galvarel.app.news.material.view.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.event.FloatWindowEvent;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.manager.levitation.LevitationManager;
import com.galvarel.app.base.common.widget.FollowLayout1;
import com.galvarel.app.base.material.widget.MaterialLabelView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.material.model.entity.EventMtlBuyBean;
import com.galvarel.app.news.material.model.entity.MaterialBuy;
import com.galvarel.app.news.material.model.entity.MaterialConfigUtil;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.entity.MaterialDetail;
import com.galvarel.app.news.material.model.entity.MaterialDetailAuthor;
import com.galvarel.app.news.material.model.entity.MaterialDetailMatch;
import com.galvarel.app.news.material.model.entity.MaterialDetailWallet;
import com.galvarel.app.news.material.model.entity.ProphecyListBean;
import com.galvarel.app.news.material.model.vm.DetailMaterialVM;
import com.galvarel.app.news.material.view.ui.adapter.MaterialAdapter;
import com.galvarel.app.news.material.view.ui.adapter.MaterialDetailHotExpertAdapter;
import com.galvarel.app.news.material.view.widget.MaterialDetailMatchView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.BuyListDialog;
import unnamed.CancelAttentionDialog;
import unnamed.ChatRoomSession;
import unnamed.ClickTracker;
import unnamed.CommonDialog;
import unnamed.ContentFormatter;
import unnamed.DateUtils;
import unnamed.DensityUtils4;
import unnamed.ImageLoader2;
import unnamed.LabelFactory;
import unnamed.LabelInfo;
import unnamed.LiveRoomNavigator;
import unnamed.LoginNavigator;
import unnamed.LoginState;
import unnamed.LogoutEvent;
import unnamed.MatchNavigator;
import unnamed.MaterialParams;
import unnamed.NumberFormatUtils2;
import unnamed.NumberUtils;
import unnamed.PayResultNavigator;
import unnamed.RecyclerLayoutUtil;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * The page is registered under this router path so it can be opened by string. The start helper
 * below opens it with a plain Intent instead.
 */
@Route(path = "/INFORMATION/MaterialDetailActivity")
public class MaterialDetailActivity extends SystemBarActivity {

    private PlaceholderView placeholder;
    private ImageView ivBack;
    private ImageView ivRight;
    private TextView tvContent;
    private TextView tvOddType;
    private TextView tvPublishTime;
    private TextView tvDeadTime;

    private ImageView ivResult;

    private LinearLayout llUserInfo;
    private ImageView ivAvatar;
    private TextView tvUserName;
    private MaterialLabelView labelView;
    private TextView tvRightCount;

    private TextView tvContinueRed;

    private FollowLayout1 followLayout;

    /**
     * These are up to two match cards. The second card and its divider show only when the post
     * lists at least two matches.
     */
    private MaterialDetailMatchView materialMatchView1;
    private MaterialDetailMatchView materialMatchView2;
    private View matchDivider;

    /**
     * This block holds the analysis text. Its visibility is the unlock state, and
     * showSchemeOrExpert and showMatchData read it back after showAnalysisData sets it.
     */
    private RelativeLayout rlAnalysisContent;
    private LinearLayout llPayStatus;
    private TextView tvPayStatus;
    private ImageView ivAnalysisPayType;

    /**
     * This buyer-count row is for the author's own post only. Tapping it opens the buyer list
     * dialog.
     */
    private LinearLayout llPayStatusSelf;
    private TextView tvPayStatusSelf;
    private TextView tvAnalysisContent;
    private TextView tvViewCount;
    private ImageView ivLike;
    private TextView tvLike;
    private ViewGroup layoutLike;
    /**
     * This lock overlay is shown in place of the analysis block while the post stays locked.
     * tvLock inside it names what unlocks the post.
     */
    private RelativeLayout layoutLock;
    private TextView tvLock;

    private LinearLayout llLayoutOtherScheme;
    private LinearLayout llOtherScheme;
    private RecyclerView rvOtherScheme;
    private MaterialAdapter schemeAdapter;

    private LinearLayout llLayoutOtherExpert;
    private LinearLayout llOtherExpert;
    private RecyclerView rvOtherExpert;
    private MaterialDetailHotExpertAdapter expertAdapter;

    /**
     * The bottom bar has three modes, set by showBottomData: llPayFollow asks the viewer to
     * follow, llLayoutPay asks the viewer to pay, and llRightStatement shows when the post is
     * unlocked or is the viewer's own.
     */
    private LinearLayout llPayFollow;
    private TextView tvPayFollow;
    private ViewGroup llLayoutPay;
    private TextView tvMoney;
    private TextView tvPay;
    /**
     * This is the wallet and pay area. showBottomData shows it only while logged in, and the login
     * and logout bus events toggle it directly.
     */
    private RelativeLayout rlPayLayout;

    private TextView tvSpendMoney;
    private ImageView ivPayType;
    private ImageView ivReturn;
    private LinearLayout llRightStatement;
    private ImageView ivRightReturn;

    /**
     * The view model loads the detail, related posts, hot experts and buyers, and sends the like,
     * follow and buy requests.
     */
    private DetailMaterialVM mPresenter;

    /**
     * This flag turns true once a non-empty related-posts list arrives. Nothing sets it back to
     * false, so a later empty reply keeps the earlier list showing.
     */
    private boolean hasOtherScheme = false;
    private List<ProphecyListBean.RankingBean> experts = new ArrayList<>();
    /**
     * This flag works the same way for hot experts and is only ever set to true.
     */
    private boolean hasHotExpert = false;
    /**
     * Buyers of the viewer's own post. Only a successful, non-empty reply replaces this list.
     */
    private List<MaterialBuy> buyList = new ArrayList<>();

    /**
     * The current detail starts as an empty object rather than null. Every successful detail or
     * buy reply replaces it whole, and the click handlers and draw helpers all read it.
     */
    private MaterialDetail detail = new MaterialDetail();
    /**
     * Only one countdown runs at a time. startCountDownTime cancels the previous timer, and
     * onDestroy cancels the last one.
     */
    private CountDownTimer timer;//倒计时器

    /**
     * Both values are copied from the launch params in initVM. activityHashCode is appended to the
     * video show and close bus keys, so each launch posts on its own keys.
     */
    private boolean isShowFloatWindow;
    private int activityHashCode;

    /**
     * This flag is set just before a buy request and cleared after every buy reply, so the
     * pay-result screen opens only for purchases started from this page.
     */
    private boolean realPay = false;//真实支付标识

    @Override
    protected void initView() {
        // Each view is looked up once here, and every later method assumes these fields are
        // already set.
        placeholder = findView(R.id.placeholder);
        ivBack = findView(R.id.iv_back);
        ivRight = findView(R.id.iv_right);
        tvContent = findView(R.id.tv_content);
        // The title is drawn with fake bold text rather than a bold typeface.
        tvContent.getPaint().setFakeBoldText(true);
        tvOddType = findView(R.id.tv_odd_type);
        tvPublishTime = findView(R.id.tv_publish_time);
        tvDeadTime = findView(R.id.tv_dead_time);
        ivResult = findView(R.id.iv_result);
        ivAvatar = findView(R.id.iv_avatar);
        tvUserName = findView(R.id.tv_user_name);
        llUserInfo = findView(R.id.ll_user_info);
        labelView = findView(R.id.layout_label);
        tvRightCount = findView(R.id.tv_right_count);
        tvContinueRed = findView(R.id.tv_continue_red);
        followLayout = findView(R.id.follow_layout);
        materialMatchView1 = findView(R.id.material_detail_match_view_1);
        materialMatchView2 = findView(R.id.material_detail_match_view_2);
        matchDivider = findView(R.id.view_diver_match);
        rlAnalysisContent = findView(R.id.rl_analysis_content);
        llPayStatus = findView(R.id.ll_pay_status);
        tvPayStatus = findView(R.id.tv_pay_status);
        ivAnalysisPayType = findView(R.id.iv_analysis_pay_type);
        llPayStatusSelf = findView(R.id.ll_pay_status_self);
        tvPayStatusSelf = findView(R.id.tv_pay_status_self);
        tvAnalysisContent = findView(R.id.tv_analysis_content);
        tvViewCount = findView(R.id.tv_view_count);
        layoutLock = findView(R.id.layout_lock_holder);
        tvLock = findView(R.id.tv_lock);
        ivLike = findView(R.id.iv_like);
        tvLike = findView(R.id.tv_like);
        layoutLike = findView(R.id.layout_like);
        //其他推荐
        llLayoutOtherScheme = findView(R.id.ll_layout_other_scheme);
        llOtherScheme = findView(R.id.ll_other_scheme);
        rvOtherScheme = findView(R.id.rv_other_scheme);
        // The related-posts list uses a linear layout, and its rows are told not to show user
        // info.
        rvOtherScheme.setLayoutManager(RecyclerLayoutUtil.createLinearManager(getContext()));
        schemeAdapter = new MaterialAdapter();
        schemeAdapter.setShowUserInfo(false);
        rvOtherScheme.setAdapter(schemeAdapter);
        //其他专家
        llLayoutOtherExpert = findView(R.id.ll_layout_other_expert);
        llOtherExpert = findView(R.id.ll_other_expert);
        rvOtherExpert = findView(R.id.rv_other_expert);
        rvOtherExpert.setLayoutManager(RecyclerLayoutUtil.createGridManager(getContext()));
        // The expert adapter starts on the experts field list. Later data reaches it through
        // setNewData in the hot-expert observer.
        expertAdapter = new MaterialDetailHotExpertAdapter(experts);
        rvOtherExpert.setAdapter(expertAdapter);

        //底部视图
        llPayFollow = findView(R.id.ll_layout_pay_follow);
        tvPayFollow = findView(R.id.tv_pay_follow);
        llLayoutPay = findView(R.id.ll_layout_pay);
        tvMoney = findView(R.id.tv_money);
        tvPay = findView(R.id.tv_pay);

        rlPayLayout = findView(R.id.rl_pay_layout);
        tvSpendMoney = findView(R.id.tv_spend_money);
        ivPayType = findView(R.id.iv_pay_type);
        ivReturn = findView(R.id.iv_return);
        llRightStatement = findView(R.id.ll_right_statement);
        ivRightReturn = findView(R.id.iv_right_return);
    }

    /**
     * Opens the page from a Fragment or an Activity, passing params as the "params" extra that
     * initVM reads back. A null owner, or any other kind of LifecycleOwner, opens nothing.
     */
    public static void start(LifecycleOwner owner, MaterialParams params) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Fragment) {
            Intent intent = new Intent(((Fragment) owner).getActivity(), MaterialDetailActivity.class);
            intent.putExtra("params", params);
            ((Fragment) owner).startActivity(intent);
        } else if (owner instanceof Activity) {
            Intent intent = new Intent((Activity) owner, MaterialDetailActivity.class);
            intent.putExtra("params", params);
            ((Activity) owner).startActivity(intent);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_detail_new;
    }

    private void finishAction() {
        finish();
    }

    /**
     * Wires every click handler, then registers the data and bus observers last through
     * bindDataObserver.
     */
    @Override
    protected void bindEvent() {
        // Retry on the error page shows the page loader again and refetches the detail.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            mPresenter.getMaterialDetail();
        });

        ivBack.setOnClickListener(v -> {
            finishAction();
        });

        ivRight.setOnClickListener(v -> {
        });

        // The avatar and the name row both open the author's profile. Nothing happens until a
        // loaded detail has an author.
        ivAvatar.setOnClickListener(v -> {
            if (detail != null && detail.getAuthorVo() != null) {
                InformationPersonalActivityNew.startActivity(getContext(), detail.getAuthorVo().getUserId(), 3);
            }
        });

        llUserInfo.setOnClickListener(v -> {
            if (detail != null && detail.getAuthorVo() != null) {
                InformationPersonalActivityNew.startActivity(getContext(), detail.getAuthorVo().getUserId(), 3);
            }
        });

        followLayout.setOnClickListener(v -> {
            attentionAction();
        });
        ClickTracker.INSTANCE.track(followLayout);

        // Opens the buyer dialog with the current buyList and this post's pay type. The list is
        // set after show() is called.
        llPayStatusSelf.setOnClickListener(v -> {
            if (buyList != null) {
                BuyListDialog dialog = new BuyListDialog(this);
                dialog.show();
                dialog.setData(buyList, detail.getPayType());
            }
        });

        // Tapping the related-posts header also opens the author's profile.
        llOtherScheme.setOnClickListener(v -> {
            if (detail == null || detail.getAuthorVo() == null) {
                return;
            }
            InformationPersonalActivityNew.startActivity(getContext(), detail.getAuthorVo().getUserId(), 3);
        });

        // Opens the tapped related post by its id. The cast requires mContext to be an Activity,
        // and any exception, such as a stale position, is only printed.
        schemeAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                MaterialData schemeBean = schemeAdapter.getData().get(position);
                MatchNavigator.openScheme((Activity) mContext, String.valueOf(schemeBean.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Tapping the hot-expert header opens the expert list.
        llOtherExpert.setOnClickListener(v -> {
            MatchNavigator.openExpertList(this, 0);
        });

        // The position is checked against the current list size before that expert's profile
        // opens.
        expertAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                if (expertAdapter.getData().size() > position) {
                    ProphecyListBean.RankingBean bean = expertAdapter.getData().get(position);
                    InformationPersonalActivityNew.startActivity(getContext(), bean.getUserId(), 3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //关注
        tvPayFollow.setOnClickListener(v -> {
            // A logged-in viewer gets the loading dialog followed by the follow toggle. A
            // logged-out viewer is sent to login.
            if (UserManager.isLogin()) {
                showDialogLoading();
                attentionAction();
            } else {
                LoginNavigator.navigate(this);
            }
        });

        //支付
        tvPay.setOnClickListener(v -> {
            if (UserManager.isLogin()) {
                if (detail == null) {
                    return;
                }
                MaterialDetailWallet wallet = detail.getResultProphecyWalletVO();
                if (wallet == null) {
                    return;
                }
                // The wallet's pay type is overwritten with the post's pay type, so the checks
                // below follow how this post is priced.
                wallet.setPayType(detail.getPayType());
                // Prices and balances arrive as strings and are parsed to long. For pay type "1"
                // the integral balance is compared with the price, and for any other type the
                // numeric balance is. Example: price 30 with integral 20 fails, so the "get
                // tickets" dialog shows.
                long actualPrice = NumberUtils.parseLong(wallet.getActualPrice());
                long integral = NumberUtils.parseLong(wallet.getIntegral());
                double balance = wallet.getBalance();
                boolean enoughMoney = "1".equals(wallet.getPayType()) ? integral >= actualPrice : balance >= actualPrice;
                if (enoughMoney) {
                    if ("1".equals(wallet.getPayType()))//球票可以直接支付
                    {
                        showDialogLoading();
                        // Ticket purchases go straight to the request. realPay is set so that the
                        // buy observer opens the result page.
                        mPresenter.buy(detail.getId());
                        realPay = true;
                    } else {//球钻可以判断充值球钻是否够买
                        // A diamond purchase also requires topUpBalance to reach actualPrice *
                        // 100. Example: price 30 needs at least 3000, so a topUpBalance of 2500
                        // shows the recharge dialog even when balance covers 30.
                        long topUpBalance = NumberUtils.parseLong(wallet.getTopUpBalance());
                        if (topUpBalance >= actualPrice * 100) {
                            showPayDialog(ResourceUtils.getString(R.string.info_pay_or_not) + actualPrice + "球钻购买专家有料");
                        } else {
                            showNotMoneyDialog(detail.getPayType(), "立即充值", "充值球钻不足,非充值球钻仅能赠送礼物");
                        }
                    }
                } else {
                    if ("1".equals(wallet.getPayType()))//球票
                    {
                        showNotMoneyDialog(detail.getPayType(), "", "球票余额不足,是否前往获取球票");
                    } else {//钱不够
                        showNotMoneyDialog(detail.getPayType(), "立即充值", "球钻余额不足,请前往充值");
                    }
                }
            } else {
                LoginNavigator.navigate(this);
            }
        });
        ClickTracker.INSTANCE.track(tvPay);

        // Liking is one-way. An already-liked post ignores taps, and the button stays disabled
        // until the request returns, which blocks double submits.
        layoutLike.setOnClickListener(v -> {
            if (detail.isLike()) {
                return;
            }
            layoutLike.setEnabled(false);
            mPresenter.like(detail.getId(), new ApiCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    detail.setLike(true);
                    ivLike.setSelected(true);
                    tvLike.setSelected(true);
                    // tvLike shows the stored likeCount plus one. The stored count itself is left
                    // unchanged until the next reload redraws it.
                    int like = NumberUtils.parseInt(detail.getLikeCount());
                    tvLike.setText(String.valueOf(like + 1));
                    layoutLike.setEnabled(true);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    // A failure with an empty message falls back to the generic network error
                    // text. The button is re-enabled on both success and failure.
                    ToastUtils.show(TextUtils.isEmpty(errorMessage) ? "网络出了小差，连接失败~" : errorMessage);
                    layoutLike.setEnabled(true);
                }
            });
        });

        // The observers are registered at the end of bindEvent, after all click handlers exist.
        bindDataObserver();
    }

    /**
     * Toggles following the author. Unfollowing first asks for confirmation in a dialog that an
     * outside tap cannot dismiss, while following is posted at once. The method returns silently
     * when there is no detail or author, and logged-out users go to login. The follow state is
     * read before the dialog opens, so the request uses the value from tap time.
     */
    private void attentionAction() {
        if (UserManager.isLogin()) {
            if (detail == null) {
                return;
            }
            boolean isFollow = detail.isAttention();
            MaterialDetailAuthor author = detail.getAuthorVo();
            if (author == null) {
                return;
            }
            if (isFollow) {
                Dialog cancelDialog = new CancelAttentionDialog(this, ContentFormatter.format(author.getNickname()), getResources().getString(R.string.is_cancel_attention),
                        (dialog, confirm) -> {
                            dialog.dismiss();

                            if (confirm) {
                                postAttention(isFollow, author);
                            }
                        });
                cancelDialog.show();
                cancelDialog.setCanceledOnTouchOutside(false);
            } else {
                postAttention(isFollow, author);
            }
        } else {//登录
            LoginNavigator.navigate(this);
        }
    }

    /**
     * Shows the insufficient-funds dialog. When logged out, the title is blanked, the message
     * replaced and the gone flag passed as true. Confirm dismisses the dialog and, only when
     * logged in, opens the ticket page for pay type "1" or the diamond page otherwise.
     */
    private void showNotMoneyDialog(String payType, String title, String message) {
        boolean gone = false;
        if (LoginState.INSTANCE.isLoggedIn()) {//登录
            gone = false;
        } else {
            gone = true;
            title = "";
            message = "球钻余额不足";
        }

        CommonDialog commonDialog = new CommonDialog(mContext, title, message, gone);
        commonDialog.setConfirmListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                if (!LoginState.INSTANCE.isLoggedIn()) {
                    return;
                }
                if ("1".equals(payType)) {//球票充值
                    LiveRoomNavigator.openTicketPage(MaterialDetailActivity.this);
                } else {//球钻充值
                    LiveRoomNavigator.openDiamondPage(MaterialDetailActivity.this);
                }
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
        commonDialog.setConfirmText("确定");
    }

    /**
     * Asks for confirmation before a diamond purchase. Confirm starts the buy with realPay set,
     * and cancel only closes the dialog.
     */
    private void showPayDialog(String message) {
        CommonDialog commonDialog = new CommonDialog(mContext, "", message);
        commonDialog.setConfirmListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                showDialogLoading();
                mPresenter.buy(detail.getId());
                realPay = true;
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
        commonDialog.setConfirmText("确定");
    }

    /**
     * Sends follow or unfollow for the author, where isAttention is the current state, so true
     * means unfollow. On success it flips the local state and redraws the analysis and bottom bar
     * at once, then refetches the detail and broadcasts the change with the user id. Example:
     * isAttention false shows the toast 关注成功 and selects the follow button. If the broadcast
     * reaches this page's own listener, the states already match and it is ignored.
     */
    private void postAttention(boolean isAttention, MaterialDetailAuthor author) {
        showDialogLoading();
        // Author ids are strings, and parseInt turns them into the int that the request takes.
        int userId = NumberUtils.parseInt(author.getUserId());
        mPresenter.attentionAction(userId, isAttention, new ApiCallback() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                hideDialogLoading();
                ToastUtils.show("网络出了小差，连接失败~");
            }

            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                ToastUtils.show(isAttention ? "已取消对ta的关注" : "关注成功");
                followLayout.setSelected(!isAttention);
                detail.setAttention(!isAttention);

                showAnalysisData(detail);
                showBottomData(detail);
                mPresenter.getMaterialDetail();
                FollowState.postFollowChangeEvent(!isAttention, "" + userId);
            }
        });
    }

    /**
     * Shows the page loader and requests the detail. When the float-window flag is set, it also
     * posts true on the show-video key suffixed with activityHashCode.
     */
    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getMaterialDetail();
        if (isShowFloatWindow) {
            LiveEventBus.get("MATERIAL_LIVE_SHOW_VIDEO" + activityHashCode).post(true);
        }
    }

    /**
     * Subscribes to the view model's result streams and to app bus events, all bound to this
     * activity's lifecycle.
     */
    private void bindDataObserver() {
        mPresenter.materialData.observe(this, new Observer<ApiResult<MaterialDetail>>() {
            @Override
            public void onChanged(ApiResult<MaterialDetail> apiResult) {
                // Every detail reply ends the page loading. A null reply shows the generic error,
                // success with null data shows the empty page, and a failure shows the server
                // message or the generic text.
                hidePageLoading();
                String error = "网络出了小差，连接失败~";
                if (apiResult == null) {
                    showPageError(error);
                    return;
                }

                if (apiResult.isSuccess()) {
                    MaterialDetail data = apiResult.getData();
                    if (data != null) {
                        // detail is replaced before drawing, because the draw helpers and click
                        // handlers read the field rather than the argument.
                        detail = data;
                        showData(data);
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    String message = apiResult.getMessage();
                    message = !TextUtils.isEmpty(message) ? message : error;
                    showPageError(message);
                }
            }
        });
        // Related posts and hot experts only ever fill in. Null, failed or empty replies leave the
        // section as it was, and a non-empty reply sets the flag and re-runs the section choice.
        mPresenter.otherSchemeData.observe(this, new Observer<ApiResult<List<MaterialData>>>() {
            @Override
            public void onChanged(ApiResult<List<MaterialData>> listApiResult) {
                if (listApiResult == null) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    List<MaterialData> data = listApiResult.getData();
                    if (data != null && !data.isEmpty()) {
                        schemeAdapter.setNewData(data);
                        hasOtherScheme = true;
                        showSchemeOrExpert();
                    }
                }
            }
        });
        mPresenter.hotExpertData.observe(this, new Observer<ApiResult<List<ProphecyListBean.RankingBean>>>() {
            @Override
            public void onChanged(ApiResult<List<ProphecyListBean.RankingBean>> listApiResult) {
                if (listApiResult == null) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    List<ProphecyListBean.RankingBean> data = listApiResult.getData();
                    if (data != null && !data.isEmpty()) {
                        expertAdapter.setNewData(data);
                        hasHotExpert = true;
                        showSchemeOrExpert();
                    }
                }
            }
        });
        // Only a successful, non-empty buyer reply replaces buyList and re-checks whether the
        // author's buyer row should show.
        mPresenter.buyListData.observe(this, new Observer<ApiResult<List<MaterialBuy>>>() {
            @Override
            public void onChanged(ApiResult<List<MaterialBuy>> listApiResult) {
                if (listApiResult == null || !listApiResult.isSuccess()) {
                    return;
                }
                List<MaterialBuy> data = listApiResult.getData();
                if (data != null && !data.isEmpty()) {
                    buyList = data;
                    showSelfBuyList();
                }
            }
        });

        // A buy reply carries the refreshed detail. Success redraws the page, opens the pay-result
        // page only when realPay was set, and posts KEY_MATERIAL_BUY_SUCCESS with the post id, the
        // author id (null without an author) and the price. Any other outcome shows 购买失败, and
        // realPay is cleared after every reply.
        mPresenter.buyData.observe(this, new Observer<ApiResult<MaterialDetail>>() {
            @Override
            public void onChanged(ApiResult<MaterialDetail> detailApiResult) {
                hideDialogLoading();
                if (detailApiResult != null) {
                    if (detailApiResult.isSuccess()) {
                        MaterialDetail data = detailApiResult.getData();
                        if (data != null) {
                            detail = data;
                            showData(data);
                            if (realPay) {
                                PayResultNavigator.openResult(MaterialDetailActivity.this, 1);
                            }
                            //发送购买成功的消息
                            EventMtlBuyBean bean = new EventMtlBuyBean();
                            bean.setProId(data.getId());
                            bean.setUserId(data.getAuthorVo() != null ? data.getAuthorVo().getUserId() : null);
                            bean.setPrice(data.getPrice());
                            LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class).post(bean);
                        }
                    } else {
                        detailApiResult.getMessage();
                        ToastUtils.show("购买失败");
                    }
                } else {
                    ToastUtils.show("购买失败");
                }
                realPay = false;
            }
        });

        // Keeps the follow state in step with follow changes broadcast from elsewhere. Only an
        // event for this author's id whose state differs from the local one flips it, redraws the
        // unlock-dependent parts and reloads.
        FollowState.registerFollowChangeEvent(this, followChangeEvent -> {
            if (followChangeEvent != null) {
                if (detail == null || detail.getAuthorVo() == null) {
                    return;
                }
                MaterialDetailAuthor author = detail.getAuthorVo();
                if (author == null) {
                    return;
                }
                String followChangeEventUserId = followChangeEvent.getUserId();
                String userId = author.getUserId();
                if (TextUtils.isEmpty(userId) || !userId.equals(followChangeEventUserId)) {
                    return;
                }
                boolean follow = detail.isAttention();
                if (follow != followChangeEvent.isFollow()) {
                    followLayout.setSelected(!follow);
                    detail.setAttention(!follow);

                    showAnalysisData(detail);
                    showBottomData(detail);
                    mPresenter.getMaterialDetail();
                }
            }
        });

        // After a login the pay area is shown again and the detail is refetched, so the wallet and
        // purchase state belong to the new user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {//登录成功后刷新数据球钻余额
                rlPayLayout.setVisibility(View.VISIBLE);
                mPresenter.getMaterialDetail();
            }
        });

        // After a logout the pay area is hidden and the detail is refetched for the logged-out
        // view.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                rlPayLayout.setVisibility(View.GONE);
                mPresenter.getMaterialDetail();
            }
        });
    }

    /**
     * This runs on every author redraw, so each detail load also refetches related posts and hot
     * experts. The buyer list is requested only for the viewer's own post with a price above 0 and
     * at least one sale.
     */
    private void getAuthorOtherData(MaterialDetailAuthor authorVo) {
        mPresenter.getOtherScheme(authorVo.getUserId(), detail.getId());
        mPresenter.getHotExpert();
        if (detail != null && isSelf(authorVo) && NumberUtils.parseLong(detail.getPrice()) > 0 && NumberUtils.parseLong(detail.getSoldCount()) > 0) {
            mPresenter.getPayList();
        }
    }

    /**
     * Returns true only when the author id is non-empty and equals the logged-in user's uid as a
     * string. Without user info the uid is empty, so there is never a match.
     */
    private boolean isSelf(MaterialDetailAuthor authorVo) {
        if (authorVo == null) {
            return false;
        }
        String authorId = authorVo.getUserId();
        if (TextUtils.isEmpty(authorId)) {
            return false;
        }
        UserInfo userInfo = UserManager.getUserInfo();
        String uid = userInfo != null && userInfo.getUid() != null ? userInfo.getUid() + "" : "";
        return authorId.equals(uid);
    }

    /**
     * This runs after showData and again whenever a related list arrives, because the lists can
     * land before or after the analysis visibility is decided.
     */
    private void showSchemeOrExpert() {
        //分析可见：有其他推荐时只显示其他推荐，否则有热门专家时显示其他专家
        if (rlAnalysisContent.getVisibility() == View.VISIBLE) {
            if (!hasOtherScheme) {
                llLayoutOtherScheme.setVisibility(View.GONE);
                llLayoutOtherExpert.setVisibility(hasHotExpert ? View.VISIBLE : View.GONE);
            } else {
                llLayoutOtherScheme.setVisibility(View.VISIBLE);
                llLayoutOtherExpert.setVisibility(View.GONE);
            }
            return;
        }
        //分析不可见：其他推荐和其他专家都隐藏
        llLayoutOtherScheme.setVisibility(View.GONE);
        llLayoutOtherExpert.setVisibility(View.GONE);
    }

    /**
     * The draw order matters: showAnalysisData sets the analysis visibility that
     * showSchemeOrExpert reads next.
     */
    private void showData(MaterialDetail data) {
        showHeaderData(data);
        showAuthorData(data, data.getAuthorVo());
        showAnalysisData(data);
        showSchemeOrExpert();
        showBottomData(data);
    }

    private void showHeaderData(MaterialDetail data) {
        tvContent.setText(data.getTitle());
        // The label defaults to football. getMatchList must not be null here, because isEmpty is
        // called on it directly.
        String playTypeStr = "足球·";
        String play;
        MaterialDetailMatch match = data.getMatchList().isEmpty() ? null : data.getMatchList().get(0);//竞彩玩法  2：篮球  其他：足球
        String matchSportId = match != null ? match.getSportId() : null;
        if ("2".equals(matchSportId)) {
            playTypeStr = "篮球·";
            play = MaterialConfigUtil.getBasketballPlayTypeStr(data.getPlayType());
        } else {
            play = MaterialConfigUtil.getPlayTypeStr(data.getPlayType());
        }
        tvOddType.setText(playTypeStr + play);

        String date = data.getCreatedDate();
        String dateValue = DateUtils.formatDate(date);
        tvPublishTime.setText(TextUtils.isEmpty(dateValue) ? date : dateValue);
        // The result icon shows only when the parsed status is above 0 and an icon resource
        // exists. Otherwise the deadline countdown path runs.
        int prophecyResultStatus = NumberUtils.parseInt(data.getProphecyResult());
        int icon = MaterialConfigUtil.getProphecyResultIcon(data.getProphecyResult());
        if (prophecyResultStatus <= 0 || icon <= 0) {//没有结果、显示截止倒计时
            List<MaterialDetailMatch> play_status_backup_pro_match_views = data.getMatchList();
            // With an empty match list neither branch runs, so the deadline and result views keep
            // their previous state.
            if (play_status_backup_pro_match_views != null && !play_status_backup_pro_match_views.isEmpty()) {
                // When there are two or more matches, only the first two are compared and the
                // earlier start wins. Example: times 1700 and 1500 give 1500. A null match counts
                // as 0.
                long matchTime = 0;
                if (play_status_backup_pro_match_views.size() > 1)//取两场比赛更小的时间
                {
                    MaterialDetailMatch pro1 = play_status_backup_pro_match_views.get(0);
                    MaterialDetailMatch pro2 = play_status_backup_pro_match_views.get(1);
                    long time1 = pro1 != null ? NumberUtils.parseLong(pro1.getMatchTime()) : 0;
                    long time2 = pro2 != null ? NumberUtils.parseLong(pro2.getMatchTime()) : 0;
                    matchTime = Math.min(time1, time2);
                } else {//一场比赛
                    MaterialDetailMatch pro = play_status_backup_pro_match_views.get(0);
                    matchTime = pro != null ? NumberUtils.parseLong(pro.getMatchTime()) : 0;
                }

                long serverTime = ChatRoomSession.getServerTime();
                // The difference is passed straight to CountDownTimer, which counts in
                // milliseconds. A difference of zero or less clears and hides the deadline line.
                long diffTime = matchTime - serverTime;
                if (diffTime > 0) {
                    startCountDownTime(diffTime);
                    tvDeadTime.setVisibility(View.VISIBLE);
                } else {
                    tvDeadTime.setText("");
                    tvDeadTime.setVisibility(View.GONE);
                }
                ivResult.setVisibility(View.GONE);
            }
        } else {
            ivResult.setImageResource(icon);
            ivResult.setVisibility(View.VISIBLE);
            tvDeadTime.setVisibility(View.GONE);
        }
    }

    private void showAuthorData(MaterialDetail data, MaterialDetailAuthor authorVo) {
        // Nothing is drawn, and no related data is requested, when the post has no author.
        if (authorVo != null) {
            ImageLoader2.load(getContext(), authorVo.getHeadUrl(), ivAvatar);
            tvUserName.setText(authorVo.getNickname());//用户昵称
            //标签显示：平台标签优先显示，然后显示等级标签，没有等级标签不进行显示
            LabelInfo labelPlatform = LabelFactory.createPlatformLabel(authorVo.getPlatformLabel());
            LabelInfo labelLevel = LabelFactory.createLevelLabel(authorVo.getLevelLabel());
            if (labelPlatform != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(labelPlatform);
            } else if (labelLevel != null) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabel(labelLevel);
            } else {
                labelView.setVisibility(View.GONE);
            }

            // The weekly record reads total + 中 + wins; for example, 10 and 7 give 10中7. It is
            // hidden only when both values are 0.
            int week_history_total = NumberUtils.parseInt(authorVo.getWeekNum());
            int week_right_total = NumberUtils.parseInt(authorVo.getWeekWinCount());
            tvRightCount.setText(week_history_total + "中" + week_right_total);
            tvRightCount.setVisibility(week_history_total == 0 && week_right_total == 0 ? View.GONE : View.VISIBLE);

            // The streak text is hidden when the parsed count is below 1.
            int continue_red_count = NumberUtils.parseInt(authorVo.getContinuousRed());
            tvContinueRed.setText(continue_red_count + "连红");
            tvContinueRed.setVisibility(continue_red_count < 1 ? View.GONE : View.VISIBLE);

            //关注状态
            boolean isFollow = data.isAttention();
            followLayout.setSelected(isFollow);
            // On the viewer's own post the follow button is INVISIBLE, which keeps its space in
            // the layout.
            followLayout.setVisibility(isSelf(authorVo) ? View.INVISIBLE : View.VISIBLE);

            getAuthorOtherData(authorVo);
        }
    }

    /**
     * Binds the first match card whenever any match exists and shows the second card only for two
     * or more. isShowResult follows whether the analysis is unlocked. An empty list leaves both
     * cards as they were.
     */
    private void showMatchData(MaterialDetail data, boolean isShowResult) {
        List<MaterialDetailMatch> matchList = data.getMatchList();
        if (!matchList.isEmpty()) {
            MaterialDetailMatch match = matchList.get(0);
            String prophecyResult = data.getProphecyResult();
            materialMatchView1.bindMatch(match, prophecyResult, isShowResult);

            if (matchList.size() > 1) {
                MaterialDetailMatch match2 = matchList.get(1);
                matchDivider.setVisibility(View.VISIBLE);
                materialMatchView2.setVisibility(View.VISIBLE);
                materialMatchView2.bindMatch(match2, prophecyResult, isShowResult);
            } else {
                matchDivider.setVisibility(View.GONE);
                materialMatchView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For someone else's post, the paid badge shows only when the parsed price is above 0. The
     * author's own post is left untouched.
     */
    private void showOtherPayState() {
        if (detail == null) {
            return;
        }
        //支付状态显示
        int price = NumberUtils.parseInt(detail.getPrice());
        if (!isSelf(detail.getAuthorVo())) {//别人的推荐
            llPayStatus.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fills the analysis, like, price and wallet fields, then decides the unlock state. Own posts
     * always unlock. For someone else's post, paid or cancelled unlocks; an unpaid priced post
     * unlocks after the match only if the viewer follows, and stays locked before it. Free posts
     * unlock when cancelled or followed and are locked otherwise.
     */
    private void showAnalysisData(MaterialDetail data) {
        tvAnalysisContent.setText(data.getReason());

        tvViewCount.setText(data.getViews() + "人查看");

        boolean isLike = data.isLike();
        int like_count = NumberUtils.parseInt(data.getLikeCount());
        ivLike.setSelected(isLike);
        tvLike.setSelected(isLike);
        // A like count of 0 or less shows "0", and larger counts go through formatCount.
        tvLike.setText(like_count > 0 ? DensityUtils4.formatCount(like_count, mContext) : "0");

        //显示自己的付款信息
        tvPayStatusSelf.setText(data.getSoldCount() + "人付款");

        String payType = data.getPayType();

        ivAnalysisPayType.setImageResource("1".equals(payType) ? R.drawable.icon_material_qiupiao : R.drawable.icon_material_qiuzuan);
        tvPayStatus.setText(data.getPrice() + "已付");

        String payText = data.getPrice() + ("1".equals(payType) ? "球票" : "球钻");
        tvSpendMoney.setText(payText);
        ivPayType.setImageResource("1".equals(payType) ? R.drawable.icon_material_qiupiao : R.drawable.icon_material_qiuzuan);

        MaterialDetailWallet wallet = data.getResultProphecyWalletVO();
        // Without a wallet the balance line reads zero. Tickets show the raw integral, and
        // diamonds show the balance formatted.
        String money = "1".equals(payType) ? "球票余额: 0球票" : "球钻余额: 0球钻";
        if (wallet != null) {
            money = "1".equals(payType) ? "球票余额: " + wallet.getIntegral() + "球票" : "球钻余额: " + NumberFormatUtils2.formatBalance(wallet.getBalance() + "") + "球钻";
        }
        tvMoney.setText(money);
        // Both return icons show only for pay type "3".
        ivReturn.setVisibility("3".equals(payType) ? View.VISIBLE : View.GONE);
        ivRightReturn.setVisibility("3".equals(payType) ? View.VISIBLE : View.GONE);

        if (isSelf(data.getAuthorVo())) {//自己的推荐，直接显示分析
            rlAnalysisContent.setVisibility(View.VISIBLE);
            layoutLock.setVisibility(View.GONE);
            //付款状态显示
            showSelfBuyList();
            llPayStatus.setVisibility(View.GONE);
        } else {//别人的推荐
            llPayStatusSelf.setVisibility(View.GONE);
            if (!isFree(data)) {//非免费，已付款，显示分析、显示已付款状态、其他、其他人付款状态
                if (hasPayed(data)) {
                    rlAnalysisContent.setVisibility(View.VISIBLE);
                    layoutLock.setVisibility(View.GONE);
                    showOtherPayState();
                } else {
                    if (isCancel()) {//流产：显示分析、不显示付款状态
                        rlAnalysisContent.setVisibility(View.VISIBLE);
                        layoutLock.setVisibility(View.GONE);
                        llPayStatus.setVisibility(View.GONE);
                    } else {
                        if (isMatchFinish()) {//已完赛，
                            llPayStatus.setVisibility(View.GONE);
                            if (isFollow(data)) {//没付费但是关注了
                                rlAnalysisContent.setVisibility(View.VISIBLE);
                                layoutLock.setVisibility(View.GONE);
                            } else {
                                layoutLock.setVisibility(View.VISIBLE);
                                rlAnalysisContent.setVisibility(View.GONE);
                            }
                        } else {//未完赛
                            rlAnalysisContent.setVisibility(View.GONE);
                            layoutLock.setVisibility(View.VISIBLE);
                            llPayStatus.setVisibility(View.GONE);
                        }
                    }
                }
            } else {//免费
                if (isCancel()) {//流产
                    rlAnalysisContent.setVisibility(View.VISIBLE);
                    layoutLock.setVisibility(View.GONE);
                    llPayStatus.setVisibility(View.GONE);
                } else {
                    llPayStatus.setVisibility(View.GONE);
                    if (isFollow(data)) {
                        rlAnalysisContent.setVisibility(View.VISIBLE);
                        layoutLock.setVisibility(View.GONE);
                    } else {
                        rlAnalysisContent.setVisibility(View.GONE);
                        layoutLock.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The container is resized after layout to the text height plus dp_100. The resize is
        // posted so that the text view has been measured first.
        if (rlAnalysisContent.getVisibility() == View.VISIBLE) {
            tvAnalysisContent.post(new Runnable() {
                @Override
                public void run() {
                    int height = tvAnalysisContent.getHeight();
                    ViewGroup.LayoutParams listLayoutParams = rlAnalysisContent.getLayoutParams();
                    listLayoutParams.height = height + (int) getContext().getResources().getDimension(R.dimen.dp_100);
                    rlAnalysisContent.setLayoutParams(listLayoutParams);
                }
            });
        }
        showMatchData(data, rlAnalysisContent.getVisibility() == View.VISIBLE);
    }

    /**
     * This is for the author only: the buyer row shows when price > 0, sales > 0 and buyList is
     * non-empty. Calls for someone else's post change nothing.
     */
    private void showSelfBuyList() {
        if (detail == null) {
            return;
        }
        if (isSelf(detail.getAuthorVo())) {
            long soldCount = NumberUtils.parseLong(detail.getSoldCount());
            long price = NumberUtils.parseLong(detail.getPrice());
            boolean isShow = price > 0 && soldCount > 0 && buyList.size() > 0;
            llPayStatusSelf.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Mirrors the unlock rules of showAnalysisData. Each branch shows exactly one of statement,
     * follow prompt and pay bar, and tvLock is set to name what unlocks the post.
     */
    private void showBottomData(MaterialDetail data) {
        rlPayLayout.setVisibility(UserManager.isLogin() ? View.VISIBLE : View.GONE);

        if (isSelf(data.getAuthorVo())) {
            llRightStatement.setVisibility(View.VISIBLE);
            llPayFollow.setVisibility(View.GONE);
            llLayoutPay.setVisibility(View.GONE);
        } else {//别人的推荐
            if (isFree(data)) {//免费
                if (isCancel()) {//流产，不关注，默认显示分析
                    llRightStatement.setVisibility(View.VISIBLE);
                    llPayFollow.setVisibility(View.GONE);
                    llLayoutPay.setVisibility(View.GONE);
                    return;
                }
                if (isFollow(data)) {
                    llRightStatement.setVisibility(View.VISIBLE);
                    llPayFollow.setVisibility(View.GONE);
                    llLayoutPay.setVisibility(View.GONE);
                } else {
                    llRightStatement.setVisibility(View.GONE);
                    llPayFollow.setVisibility(View.VISIBLE);
                    llLayoutPay.setVisibility(View.GONE);
                    tvLock.setText("关注后解锁推荐详情");
                }
            } else {//非免费
                if (hasPayed(data) || isCancel()) {
                    llRightStatement.setVisibility(View.VISIBLE);
                    llPayFollow.setVisibility(View.GONE);
                    llLayoutPay.setVisibility(View.GONE);
                } else {//未付款
                    if (isMatchFinish()) {//已完赛，关注则显示推荐，没有关注则显示关注界面
                        if (isFollow(data)) {
                            llRightStatement.setVisibility(View.VISIBLE);
                            llPayFollow.setVisibility(View.GONE);
                            llLayoutPay.setVisibility(View.GONE);
                        } else {
                            llRightStatement.setVisibility(View.GONE);
                            llPayFollow.setVisibility(View.VISIBLE);
                            llLayoutPay.setVisibility(View.GONE);
                            tvLock.setText("关注后解锁推荐详情");
                        }
                    } else {
                        llRightStatement.setVisibility(View.GONE);
                        llPayFollow.setVisibility(View.GONE);
                        llLayoutPay.setVisibility(View.VISIBLE);
                        tvLock.setText("支付后解锁推荐详情");
                    }
                }
            }
        }
    }

    /**
     * This reads the detail field, not an argument. Only the result string "6" counts as
     * cancelled.
     */
    private boolean isCancel() {
        return detail != null ? "6".equals(detail.getProphecyResult()) : false;
    }

    /**
     * Any positive result code counts as finished, including "6". That is why isCancel is checked
     * before this in both draw methods.
     */
    private boolean isMatchFinish() {
        return detail != null ? NumberUtils.parseInt(detail.getProphecyResult()) > 0 : false;
    }

    private boolean hasPayed(MaterialDetail data) {
        return data != null ? data.isPurchase() : false;
    }

    private boolean isFollow(MaterialDetail data) {
        return data != null ? data.isAttention() : false;
    }

    /**
     * A post is free when the price is empty or exactly "0"; values such as "0.0" or "00" count as
     * priced. data must not be null.
     */
    private boolean isFree(MaterialDetail data) {
        String price = data.getPrice();
        return TextUtils.isEmpty(price) || "0".equals(price);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video event is posted only when the page is really closing, not on an ordinary
        // pause.
        if (!isFinishing()) {
            return;
        }
        // Posts the close-video event on the key suffixed with activityHashCode. It carries the
        // floating player's playing and mute state, or false and false when nothing is floating.
        if (LevitationManager.getInstance().isFloating()) {
            boolean isPlaying = LevitationManager.getInstance().isPlaying();
            boolean isMute = LevitationManager.getInstance().isMuted();
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + activityHashCode).post(new FloatWindowEvent(isPlaying, isMute));
        } else {
            LiveEventBus.get("MATERIAL_LIVE_CLOSE_VIDEO" + activityHashCode).post(new FloatWindowEvent(false, false));
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown, so no tick touches views after the page is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Ticks every second. The text is 方案截止 followed by the whole seconds left, formatted, and the
     * deadline line hides when the timer finishes. Example: 90500 ms left gives 90 seconds through
     * integer division.
     */
    private void startCountDownTime(long duration) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvDeadTime != null) {
                    long second = millisUntilFinished / 1000;
                    String text = "方案截止 " + DateUtils.formatCountdown(second);
                    tvDeadTime.setText(text);
                }
            }

            @Override
            public void onFinish() {
                if (tvDeadTime != null) {
                    tvDeadTime.setVisibility(View.GONE);
                }
            }
        };
        timer.start();
    }

    /**
     * Creates the view model and copies the launch params into it. A missing or wrong-type extra
     * leaves the defaults: no float window, a hash code of 0, and no params on the view model.
     */
    @Override
    public void initVM() {
        mPresenter = getViewModel(DetailMaterialVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable object = intent.getSerializableExtra("params");
            if (object instanceof MaterialParams) {
                MaterialParams params = (MaterialParams) object;
                if (params != null) {
                    isShowFloatWindow = params.isShowFloatWindow();
                    activityHashCode = params.getActivityHashCode();
                    mPresenter.setParams(params);
                }
            }
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public void onBackPressed() {
        finishAction();
        super.onBackPressed();
    }
}

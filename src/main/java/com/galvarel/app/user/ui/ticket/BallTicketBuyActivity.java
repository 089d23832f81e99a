/*
 * Shows one ball-ticket payment order and lets the user pay or cancel it. initData reads the order
 * id from the launch intent and asks BallTicketBuyVM to query it. The view model's LiveData
 * results come back through observers registered in bindEvent, and showData renders the order and
 * keeps it in orderEntity. The pay and cancel buttons, and the success handler, all read the order
 * number from that stored entity. Paying builds a WeChat or Alipay request from the order's
 * payParams and hands it to PayManager. Leaving by the title bar or the back key posts a
 * KEY_WALLET_COUNT event and returns RESULT_OK.
 */
package com.galvarel.app.user.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galvarel.app.base.baselib.data.ConfigData;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.data.BallTicketStatus;
import com.galvarel.app.user.ui.account.activity.OnlineServiceActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.AlipayRequest;
import unnamed.ChatUrlCallback;
import unnamed.ClickTracker;
import unnamed.CommonDialog;
import unnamed.DateUtils;
import unnamed.ImageLoader2;
import unnamed.LoginState;
import unnamed.NumberFormatUtils2;
import unnamed.NumberUtils;
import unnamed.OrderEntity;
import unnamed.OrderResult;
import unnamed.PayCallback;
import unnamed.PayManager;
import unnamed.PayRequest;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import unnamed.UserHttpApi;
import unnamed.WalletDetail;
import unnamed.WxPayRequest;
import unnamed.WxPayResponse;

public class BallTicketBuyActivity extends BaseRefreshActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private CommonTitleBar commonTitleBar;
    /**
     * SpUtil key for the cached service QQ value; the qqList observer writes it and getConnectQQ
     * reads it.
     */
    public static final String WALLET_CONNECT_QQ = "WALLET_CONNECT_QQ";
    private BallTicketBuyVM mPresenter;

    /**
     * Order id taken from the launch intent; the first query, the error-page retry and
     * pull-to-refresh all query with this id.
     */
    private String payOrderId;
    private String errorTip = "点击获取客服QQ";
    private TextView tvPayStatus;
    private TextView tvPayMethod;
    private TextView tvCreateTime;
    private TextView tvOrderNum;
    private TextView tvCancelOrder;
    private TextView tvPayOrder;
    /**
     * Latest order rendered by showData. It stays null until the first successful query, and
     * paying, cancelling and the post-payment re-query all do nothing while it or its info is
     * null.
     */
    private OrderEntity orderEntity = null;
    /**
     * Read from the launch intent; when true, initData also calls payingOrder right after the
     * first order query.
     */
    private boolean isPayingOrder = false;
    private TextView tvConnectQQ;
    private ImageView ivTicketLogo;
    private TextView tvTypeName;
    private TextView tvChangeAmount;
    private LinearLayout llOrderAction;

    /**
     * Puts both extras under the keys that initData reads back; a null payOrderId is passed to the
     * query unchanged.
     */
    public static void lunch(Context context, String payOrderId, boolean isPayingOrder) {
        Intent intent = new Intent(context, BallTicketBuyActivity.class);
        intent.putExtra("payOrderId", payOrderId);
        intent.putExtra("isPayingOrder", isPayingOrder);
        context.startActivity(intent);
    }

    private UserHttpApi userHttpApi = new UserHttpApi();

    @Override
    public void initVM() {
        // Must run before bindEvent and initData, since both dereference mPresenter.
        mPresenter = getViewModel(BallTicketBuyVM.class);
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findViewById(R.id.placeholder);

        // Pull-to-refresh re-queries the single order through onRefreshData; load-more is off
        // because there is no list to page.
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);

        ivTicketLogo = findViewById(R.id.ivTicketLogo);
        tvTypeName = findViewById(R.id.tvTypeName);
        tvChangeAmount = findViewById(R.id.tvChangeAmount);

        tvPayStatus = findViewById(R.id.tvPayStatus);
        tvPayMethod = findViewById(R.id.tvPayMethod);
        tvCreateTime = findViewById(R.id.tvCreateTime);
        tvOrderNum = findViewById(R.id.tvOrderNum);
        llOrderAction = findViewById(R.id.llOrderAction);
        tvCancelOrder = findViewById(R.id.tvCancelOrder);
        tvPayOrder = findViewById(R.id.tvPayOrder);

        tvConnectQQ = findViewById(R.id.tv_wallet_qq);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The drawable's bounds must be set before it is wrapped as an image span, because a
        // drawable with default zero bounds would draw nothing.
        Drawable drawableError = getResources().getDrawable(R.drawable.icon_tixing);
        int iconHeight = (int) getResources().getDimension(R.dimen.dp_14);
        drawableError.setBounds(0, 0, iconHeight, iconHeight);
        stringBuilder.append(SpanUtils.appendImage(" ", drawableError));
        stringBuilder.append("充值有问题，请联系");
        int color = Color.parseColor("#195CEC");
        SpannableString link = SpanUtils.colorText("在线客服", color);
        // Only the link text is clickable and opens the chat lookup in getEchatUrl;
        // updateDrawState keeps the link color and drops the default underline.
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getEchatUrl();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (ds != null) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }
        }, 0, link.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(link);
        tvConnectQQ.setText(stringBuilder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvConnectQQ.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, type, position) -> {
            // Only title bar events of type 2 leave the screen, doing the same as onBackPressed.
            if (type == 2) {
                LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
                setResult(RESULT_OK);
                finish();
            }
        });

        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.trackClick();
                showCancelDialog();
            }
        });

        tvPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.trackClick();
                // Paying needs a loaded order with info; before the first successful query the
                // button does nothing.
                if (orderEntity != null) {
                    OrderEntity.OrderInfo info = orderEntity.getInfo();
                    if (info != null) {
                        payWallet(info);
                    }
                }
            }
        });

        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page loader shown here is hidden by the orderQuery observer on both success
                // and failure.
                showPageLoading();
                mPresenter.queryPayOrder(payOrderId);
            }
        });

        mPresenter.walletDetail.observe(this, new LiveDataObserver<WalletDetail>() {
            @Override
            public void onSuccess(WalletDetail data) {

            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

        // Every outcome stops both the page loader and the pull-to-refresh spinner. A null order
        // shows the empty page and leaves orderEntity as it was.
        mPresenter.orderQuery.observe(this, new LiveDataObserver<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity data) {
                hidePageLoading();
                stopRefresh();

                if (data != null) {
                    showData(data);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hidePageLoading();
                stopRefresh();
                showPageError("");
            }
        });

        mPresenter.orderClose.observe(this, new LiveDataObserver<OrderResult>() {
            @Override
            public void onSuccess(OrderResult data) {
                hideDialogLoading();
                // Outcomes: a result of "SUCCESS" calls cancelOrderSuccess and returns without a
                // toast. Any other result shows its own message, or this default if that message
                // is empty. A null result also shows the default.
                String msg = "取消失败";
                if (data != null) {
                    if ("SUCCESS".equals(data.getResult())) {
                        cancelOrderSuccess();
                        return;
                    } else {
                        if (!TextUtils.isEmpty(data.getMessage())) {
                            msg = data.getMessage();
                        }
                    }
                }
                ToastUtils.show(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Hides the loader started in showCancelDialog before showing the error.
                hideDialogLoading();
                ToastUtils.show(msg);
            }
        });

        mPresenter.orderPaying.observe(this, new LiveDataObserver<OrderResult>() {
            @Override
            public void onSuccess(OrderResult data) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

        mPresenter.qqList.observe(this, new LiveDataObserver<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> data) {
                // The view model publishes only non-empty lists, so get(0) always has an element
                // here. Only a first item with a non-empty value is cached.
                if (data != null && data.get(0) != null && !TextUtils.isEmpty(data.get(0).value)) {
                    SpUtil.putString(WALLET_CONNECT_QQ, data.get(0).value);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void getEchatUrl() {
        LoginState.INSTANCE.requestChatUrl(new ChatUrlCallback() {
            @Override
            public void onSuccess(String chatUrl, Integer status) {
                // The web chat opens only for a non-empty url with status exactly 1. The null
                // check comes first so the boxed status is never unboxed while null. Every other
                // case, including onFailed, opens the native online service screen.
                if (NumberFormatUtils2.isNotEmpty(chatUrl) && status != null && status == 1) {
                    WebActivity.start(getContext(), chatUrl, ResourceUtils.getString(R.string.user_online_service), true, false, 1);
                } else {
                    OnlineServiceActivity.Companion.start(getContext());
                }
            }

            @Override
            public void onFailed(Integer code, String msg) {
                OnlineServiceActivity.Companion.start(getContext());
            }
        });
    }

    /**
     * Updates the screen locally without re-querying. The closed status and the hidden action row
     * stay until the next refresh loads the order again.
     */
    private void cancelOrderSuccess() {
        tvPayStatus.setText("交易关闭");
        llOrderAction.setVisibility(View.GONE);
        ToastUtils.show("取消成功");
    }

    private void showPaySuccess() {
        tvPayStatus.setText("交易成功");
        llOrderAction.setVisibility(View.GONE);

        // Same event the back paths post, sent right away so listeners see the change without
        // waiting for the user to leave.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");

        // Uses the order number from the loaded entity, not payOrderId. The query result runs
        // through showData again and replaces the status text set above with the server's status.
        if (orderEntity != null) {
            OrderEntity.OrderInfo info = orderEntity.getInfo();
            if (info != null) {
                String orderId = info.getOrderNo();
                mPresenter.payingOrder(orderId);
                mPresenter.queryPayOrder(orderId);
            }
        }
    }

    private void showCancelDialog() {
        // Confirming dismisses the dialog and sends the close request; cancelling only dismisses
        // it.
        CommonDialog commonDialog = new CommonDialog(this, "", "是否确定取消订单？");
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {

            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                if (orderEntity != null) {
                    OrderEntity.OrderInfo info = orderEntity.getInfo();
                    if (info != null) {
                        String orderId = info.getOrderNo();
                        // This loader is hidden by the orderClose observer on both outcomes. If no
                        // order is loaded, no request is sent and no loader is shown.
                        showDialogLoading();
                        mPresenter.closeOrder(orderId);
                    }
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

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ball_ticket_buy;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent, no order query runs and no page loader is shown; only the QQ lookup
        // below is made.
        if (intent != null) {
            payOrderId = intent.getStringExtra("payOrderId");
            isPayingOrder = intent.getBooleanExtra("isPayingOrder", false);
            showPageLoading();
            mPresenter.queryPayOrder(payOrderId);
            if (isPayingOrder) {
                //去查下订单
                mPresenter.payingOrder(payOrderId);
            }
        }
        mPresenter.getWalletQQ();
    }

    private void showData(OrderEntity data) {
        // Stored before the info check, so an order without info still counts as loaded, though
        // pay and cancel then do nothing.
        orderEntity = data;
        OrderEntity.OrderInfo info = data.getInfo();
        if (info != null) {
            ImageLoader2.load(mContext, info.getLogo(), ivTicketLogo, R.drawable.qiupiao_2);
            tvTypeName.setText(info.getTitle());

            //包括正负号的最终显示
            double amount = NumberUtils.parseDouble(info.getAmount());
            // The amount is divided by 100 before formatting: a stored "1250" parses to 1250.0 and
            // becomes the string "12.5", which NumberFormatUtils2.format then formats.
            String amountStr = NumberFormatUtils2.format(String.valueOf(amount / 100.0));
            // Only a value above zero gets "+", so an amount of 0 is shown with "-".
            tvChangeAmount.setText((amount > 0 ? "+" : "-") + amountStr);

            //支付状态
            BallTicketStatus status = BallTicketStatus.getStatus(NumberUtils.parseInt(info.getStatusCode()));
            // The string status code is parsed to an int and mapped through BallTicketStatus,
            // whose text is shown and whose getStatus value also decides the action row below.
            tvPayStatus.setText(status.getText());

            //支付方式
            String payType = info.getPayType();
            String payMethod = getPayment(payType);
            tvPayMethod.setText(payMethod);

            //下单时间
            String time = DateUtils.format(NumberUtils.parseLong(info.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
            tvCreateTime.setText(time);

            //订单编号
            tvOrderNum.setText(info.getOrderNo());

            //支付操作
            if ("WX_APP".equals(payType)) {
                llOrderAction.setVisibility(status.getStatus() == 0 ? View.VISIBLE : View.GONE);
            } else {
                if ("ALIPAY_MOBILE".equals(payType)) {
                    llOrderAction.setVisibility(1 == status.getStatus() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Maps the two known pay types to display names; any other value, including null, gives an
     * empty string.
     */
    private String getPayment(String payType) {
        if ("WX_APP".equals(payType)) {
            return "微信支付";
        }

        if ("ALIPAY_MOBILE".equals(payType)) {
            return "支付宝支付";
        }

        return "";
    }

    /**
     * Builds a help line from the cached service QQ. If nothing is cached, a clickable placeholder
     * re-requests it, and the qqList observer then caches the value for the next build. The text
     * is not rebuilt by this method itself.
     */
    private SpannableStringBuilder getConnectQQ() {
        int startWidth = (int) getResources().getDimension(R.dimen.dp_12);
        int iconHeight = (int) getResources().getDimension(R.dimen.dp_14);
        String walletQQ = SpUtil.getString(WALLET_CONNECT_QQ);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        Drawable drawableError = getResources().getDrawable(R.drawable.icon_tixing);
        drawableError.setBounds(0, 0, iconHeight, iconHeight);
        stringBuilder.append(SpanUtils.appendImage(" ", drawableError));
        stringBuilder.append("充值有问题，请联系客服");

        Drawable drawableQQ = getResources().getDrawable(R.drawable.icon_qq);
        // The QQ icon is dp_12 wide and dp_14 high, unlike the square warning icon.
        drawableQQ.setBounds(0, 0, startWidth, iconHeight);
        stringBuilder.append(SpanUtils.appendImage(" ", drawableQQ));

        if (TextUtils.isEmpty(walletQQ)) {
            int color = Color.parseColor("#5191ec");
            SpannableString link = SpanUtils.colorText(errorTip, color);
            link.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    mPresenter.getWalletQQ();

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    if (ds != null) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }
            }, 0, link.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(link);
        } else {
            stringBuilder.append(SpanUtils.colorText(walletQQ, Color.parseColor("#5191ec")));
        }

        return stringBuilder;
    }

    private void payWallet(OrderEntity.OrderInfo data) {
        String payType = data.getPayType();
        PayRequest payRequest = null;
        // Channel 1 is used for WX_APP. ALIPAY_MOBILE switches it to 3, and PayManager.getChannel
        // picks its payment handler by this number.
        int channel = 1;
        //微信
        if ("WX_APP".equals(payType) && !TextUtils.isEmpty(data.getPayParams())) {
            String payParams = data.getPayParams();

            Gson gson = new Gson();
            WxPayResponse wxPayResponse = gson.fromJson(payParams, WxPayResponse.class);
            if (wxPayResponse != null && wxPayResponse.getData() != null) {
                WxPayResponse.WxPayData appParams = wxPayResponse.getData();
                WxPayRequest request = new WxPayRequest();
                request.setAppId(appParams.getAppId());
                request.setNonceStr(appParams.getNonceStr());
                request.setPrepayId(appParams.getPrepayId());
                request.setSign(appParams.getSign());
                request.setPartnerId(appParams.getPartnerId());
                request.setTimestamp(appParams.getTimestamp());
                request.setPackageValue(appParams.getPackageValue());
                payRequest = request;
            }
        } else if ("ALIPAY_MOBILE".equals(payType)) {
            //支付宝
            channel = 3;
            // Alipay passes the payParams string on unchanged as the order info, with no empty
            // check.
            AlipayRequest request = new AlipayRequest();
            request.setOrderInfo(data.getPayParams());
            payRequest = request;
        }

        // Reached for an unknown pay type, empty WeChat params, or WeChat params without data. The
        // user sees a toast and no payment starts.
        if (payRequest == null) {
            showToastMsgShort("支付渠道出错,请联系客服~");
            return;
        }

        // Success marks the order paid and re-queries it. Any failure asks the user whether they
        // already paid, since the payment app may report failure after the user has in fact paid.
        PayManager.getChannel(channel).pay(BallTicketBuyActivity.this, payRequest, new PayCallback() {
            @Override
            public void onPaySuccess(int code) {
                showPaySuccess();
            }

            @Override
            public void onPayFailed(int code, int payMethod, String msg) {
                showPayDialog();
            }
        });
    }

    private void showPayDialog() {
        // Confirming closes the screen without re-querying or posting the wallet event. Cancelling
        // keeps the screen open so the user can tap pay again.
        CommonDialog commonDialog = new CommonDialog(this, "确认支付", "如果已支付成功，请点击“已完成支付”");
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {

            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                finish();
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
        commonDialog.setConfirmText("已完成支付");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRefreshData() {
        // The orderQuery observer stops the refresh spinner when the result arrives.
        mPresenter.queryPayOrder(payOrderId);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so finish is explicit. This matches the title bar's back action:
        // the wallet event is posted and RESULT_OK is set.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).post("");
        setResult(RESULT_OK);
        finish();
    }
}

/*
 * Runs a recharge screen: it shows the balance, lets the user pick a payment channel and then a
 * preset or typed amount, and turns the choice into an order that goes either to an in-app payer
 * or to a web page. initData asks WalletVM for the balance and the channel list. The observers
 * then select the first channel and call reSetMoneyList, which loads that channel's presets.
 * payMoney is the shared amount string; preset clicks, typing, touches on the input box and
 * channel resets all write to it. Submit validates payMoney and calls produceOrder. The liveData
 * observer then routes the order by currentSpend's pay type: WX_APP and ALIPAY_MOBILE go to
 * toThirdPay, and any other type goes to WalletWebActivity.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.adapter.WalletMoneyTabAdapter;
import com.galvarel.app.user.adapter.WalletTabAdapter;
import com.galvarel.app.user.ui.account.activity.vm.WalletVM;
import com.galvarel.app.user.ui.ticket.BallTicketBuyActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.AliPayRequest;
import unnamed.AmountInfo;
import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.NumberFormatUtils2;
import unnamed.NumberUtils;
import unnamed.PayCallback;
import unnamed.PayManager;
import unnamed.PayOrderInfo;
import unnamed.PayRequest;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UrlConfig;
import unnamed.WalletMoneyItem;
import unnamed.WalletTabItem;
import unnamed.WxPayRequest;

@Route(path = "/USER/WalletActivity")
public class WalletActivity extends SystemBarActivity {
    private CommonTitleBar mTitleBar;
    private WalletVM mPresenter;
    private TextView mTicketCount;
    private TextView mPayService;
    private  TextView tvShowHint;
    private List<WalletTabItem> tabList = new ArrayList<>();
    private WalletTabAdapter tabAdapter = new WalletTabAdapter(tabList);
    private EditText etMoney;
    /**
     * The amount string that gets submitted; empty means no amount has been chosen yet.
     */
    private String payMoney = "";
    //选中的item
    private int currentTab = 0;
    /**
     * Intent extra keys written by start and read back in initView.
     */
    public static final String UID = "uid";
    public static final String MOUNT = "mount";

    private List<WalletMoneyItem> moneyLists = new ArrayList<>();

    /**
     * The selected channel. It stays null until the channel list loads, and submit and the order
     * observer return early while it is null.
     */
    private WalletTabItem currentSpend;

    private WalletMoneyTabAdapter moneyTabAdapter = new WalletMoneyTabAdapter(moneyLists);

    private RecyclerView rvWallet;
    private Button mSubmit;

    /**
     * True after the user touches the input box and false after a preset is picked. The min/max
     * check on submit runs only while it is true.
     */
    private boolean isCustomMoney = false;

    private long uid;
    private double mount;
    /**
     * Time of the last accepted submit in milliseconds, used for the 1500 ms debounce.
     */
    private long currentTime;

    /**
     * Needs a non-null currentSpend. It rebuilds the presets and defaults payMoney to the first
     * preset's amount, or to empty when the channel has none. The input box is shown only when
     * inputType is 1, and its hint shows the channel's min-max range.
     */
    private void reSetMoneyList(){
        moneyLists.clear();
        if (currentSpend.getMoneyList() != null && currentSpend.getMoneyList().size()>0){
            moneyLists.addAll(currentSpend.getMoneyList());
            payMoney = moneyLists.get(0).getAmount();
        } else {
            payMoney = "";
        }
        moneyTabAdapter.notifyDataSetChanged();
        etMoney.setVisibility(currentSpend.getInputType() == 1? View.VISIBLE:View.GONE);
        int minMoney = currentSpend.getMinMoney();
        int maxMoney = currentSpend.getMaxMoney();
        etMoney.setHint( "请输入购" + StringChartEncrypt.buy_ball + "钻数量（" + minMoney + "-" + maxMoney + "）");
        // Clearing the box fires onTextChanged with "". parseInt throws on that text and the
        // exception is caught, so the preset default set above survives.
        etMoney.setText("");
    }

    /**
     * Adds a line break after each full-width full stop, then merges doubled breaks so text that
     * already had a break is not spaced twice. For example, "A。\nB" becomes "A。\n\nB" and then
     * "A。\nB".
     */
    private String splitText(String text){
        String temp = text.replace("。","。\n");
        return temp.replace("\n\n","\n");
    }

    @Override
    protected void bindEvent() {
        // Any post on this key reloads the balance; the posted string is ignored.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).
                observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        mPresenter.getCurrentAmount();
                    }
                });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position) {
                // Clears the old selection flag before setting the new one, so only one tab is
                // marked. currentTab has to be a valid index into the current list.
                tabList.get(currentTab).setSelected(false);
                currentTab = position;
                tabList.get(currentTab).setSelected(true);

                currentSpend = tabList.get(currentTab);
                adapter.notifyDataSetChanged();
                // Switching channel resets the presets and payMoney to the new channel's first
                // preset and clears any typed amount.
                reSetMoneyList();
            }
        });

        mPresenter.tabList.observe(this, new Observer<ApiResult<List<WalletTabItem>>>() {
            @Override
            public void onChanged(ApiResult<List<WalletTabItem>> listApiResult) {
                // A failed or empty result leaves the current tabs and selection as they are.
                boolean result = listApiResult.isSuccess() && listApiResult.getData() != null && listApiResult.getData().size() > 0;
                if (result) {
                    currentTab = 0;
                    tabList.clear();
                    tabList.addAll(listApiResult.getData());

                    currentSpend = tabList.get(currentTab);

                    tabList.get(currentTab).setSelected(true);

                    tabAdapter.setNewData(tabList);

                    reSetMoneyList();
                }

            }
        });

        mPresenter.amountData.observe(this, new Observer<ApiResult<AmountInfo>>() {
            @Override
            public void onChanged( ApiResult<AmountInfo> amountInfoApiResult) {
                // Exceptions are swallowed. For example, with a null hint, TextUtils.isEmpty hides
                // the view and splitText(null) then throws, leaving the earlier hint text in place
                // while the count is already updated.
                try {
                    if (amountInfoApiResult.isSuccess()) {
                        mTicketCount.setText(NumberFormatUtils2.format(String.valueOf(amountInfoApiResult.getData().getAmount())));

                        tvShowHint.setVisibility(TextUtils.isEmpty(amountInfoApiResult.getData().getHint())?View.GONE:View.VISIBLE);
                        String txt = splitText(amountInfoApiResult.getData().getHint());
                        tvShowHint.setText(txt);
                    }
                }catch (Exception e){}
            }
        });
        mPresenter.liveData.observe(this, new Observer<ApiResult<PayOrderInfo>>() {
            @Override
            public void onChanged(ApiResult<PayOrderInfo> mPendingInfo) {
                // Hides the dialog that submit opened, whatever the outcome.
                hideDialogLoading();
                if (mPendingInfo.isSuccess()) {
                    final PayOrderInfo payInfo = mPendingInfo.getData();
                    if (currentSpend == null)return;
                    // The two native pay types need no URL. Every other type needs payUrls and
                    // silently stops without them.
                    if (currentSpend.getPayType().equals("WX_APP") || currentSpend.getPayType().equals("ALIPAY_MOBILE")) {
                        toThirdPay(payInfo);
                    } else {
                        if (mPendingInfo.getData() == null || mPendingInfo.getData().getPayUrls() == null) {
                            return ;
                        }
                        String url;
                        String h5Url = mPendingInfo.getData().getPayUrls().getH5Url();

                        // These four KJ types open h5Url; any other type opens payUrl. For
                        // example, "KJ_H5" opens h5Url, while an unlisted type opens payUrl.
                        if (currentSpend.getPayType().equals("KJ_H5") ||
                                currentSpend.getPayType().equals("KJ_ALIPAY_WAPH5") ||
                                currentSpend.getPayType().equals("KJ_WX_MINI") ||
                                currentSpend.getPayType().equals("KJ_KJZFXD")) {
                            url = h5Url;
                        } else {
                            url = mPendingInfo.getData().getPayUrls().getPayUrl();
                        }
                        // payMoney is read when the response arrives, not when submit was pressed.
                        WalletWebActivity.goWalletActivity(WalletActivity.this, url, payMoney, payInfo.getOrderId());
                    }
                } else {
                    String message = mPendingInfo.getMessage();
                    // Falls back to the generic failure string when the server message is empty.
                    ToastUtils.show( TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.user_pay_fail) : message);
                }
            }
        });

        mPayService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(mContext, UrlConfig.getServiceProtocolUrl(), "示例应用充值服务协议", true, 0);
            }
        });

        moneyTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the preset that is already selected does nothing, so a typed amount is
                // not cleared.
                if (moneyLists.get(position).isSelected()){return;}

                for (WalletMoneyItem item: moneyLists){
                    item.setSelected(false);
                }

                if (moneyLists.size() > position) {
                    moneyLists.get(position).setSelected(true);
                    isCustomMoney = false;
                    payMoney = moneyLists.get(position).getAmount();
                }

                // The "" this fires into onTextChanged fails parseInt and is caught, so the
                // payMoney just set is kept.
                etMoney.setText("");
                etMoney.clearFocus();
                adapter.notifyDataSetChanged();
            }
        });

        // Touching the box deselects every preset and empties payMoney, so submit then needs a
        // typed amount. Returning false lets the EditText still take focus and place the cursor.
        etMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (moneyTabAdapter.getData().size() > 0) {
                    for (WalletMoneyItem item : moneyTabAdapter.getData()) {
                        item.setSelected(false);
                    }
                    moneyTabAdapter.notifyDataSetChanged();
                }

                payMoney = "";
                isCustomMoney = true;
                return false;
            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged( CharSequence charSequence, int start, int before, int count) {
                String to = charSequence.toString();
                try {
                    // parseInt throws on empty text, non-digit text or int overflow, which skips
                    // the payMoney update. An over-max value is cut only when it has more digits
                    // than the max. For example, with max 5000, "50001" becomes "5000", but "6000"
                    // stays and only a toast is shown.
                    if (Integer.parseInt(charSequence.toString()) > currentSpend.getMaxMoney()) {
                        if (to.length() > String.valueOf(currentSpend.getMaxMoney()).length()) {
                            to = to.subSequence(0, charSequence.length() - 1).toString();
                            // setText calls this listener again with the shortened text.
                            etMoney.setText(to);

                            etMoney.setSelection(charSequence.length() - 1);
                        }
                        ToastUtils.show(ResourceUtils.getString(R.string.user_chao_guo_max_money) + currentSpend.getMaxMoney());
                    }
                    // Follows the raw text, so a same-length over-max value such as "6000" is
                    // stored here and only rejected by submit's range check.
                    payMoney = charSequence.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int layout, String title) {
                if (layout == 2) {
                    finish();
                } else if (layout == 3) {
                    RechargeConsumptionActivity.goActivity(WalletActivity.this, true, 0);
                }
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.INSTANCE.track();

                // The tracking call above fires on every tap, but taps within 1500 ms of the last
                // accepted one go no further.
                if (System.currentTimeMillis()-currentTime<1500)return;
                currentTime = System.currentTimeMillis();

                String money  = payMoney;

                if (currentSpend == null)return;

                // Checks run in this order: empty on an input channel, empty, zero, out of range
                // for typed input, then missing pay type. The first one that fails shows its toast
                // and stops.
                if (currentSpend.getInputType() == 1 && TextUtils.isEmpty(money)){
                    ToastUtils.show(ResourceUtils.getString(R.string.user_input_money_over));
                    return;
                }

                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.user_please_input_buy_num));
                    return;
                }

                if (Double.parseDouble(money) == 0){
                    ToastUtils.show(ResourceUtils.getString(R.string.user_please_input_money));
                    return;
                }

                // Applies only to amounts typed on an input channel; preset amounts skip the range
                // check.
                if (isCustomMoney && currentSpend.getInputType() == 1 && (Double.parseDouble(money) > currentSpend.getMaxMoney()
                    ||Double.parseDouble(money) < currentSpend.getMinMoney())){
                    ToastUtils.show(ResourceUtils.getString(R.string.user_input_money_over));
                    return;
                }

                // A channel whose pay type is empty cannot be ordered.
                if (currentSpend ==null || TextUtils.isEmpty(currentSpend.getPayType())){
                    ToastUtils.show(ResourceUtils.getString(R.string.user_unselected_pay_type));
                    return;
                }

                showDialogLoading(ResourceUtils.getString(R.string.user_is_paying));
                // The amount goes through NumberUtils.toInt; for example, "100" is sent as 100.
                mPresenter.produceOrder(currentSpend.getPayType(),
                        NumberUtils.toInt(money),
                        StringChartEncrypt.user_buy_live_ball_money, StringChartEncrypt.user_buy_live_ball_money);
            }
        });


    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Puts uid and mount as extras that initView reads back.
     */
    public static void start(Context context, long uid, double mount) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra(WalletActivity.UID, uid);
        intent.putExtra(WalletActivity.MOUNT, mount);
        context.startActivity(intent);
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return mTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {
        mPresenter.getCurrentAmount();
        mPresenter.getWalletList();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(WalletVM.class);
    }

    @Override
    protected void initView() {
        // Both fall back to 0 when the extras are absent.
        uid = getIntent().getLongExtra(UID, 0);
        mount = getIntent().getDoubleExtra(MOUNT, 0);

        mTitleBar = findViewById(R.id.commonTitleBar);
        mTicketCount = findViewById(R.id.ticket_count);
        mPayService = findViewById(R.id.tv_pay_service);

        mSubmit = findViewById(R.id.btSubmit);
        rvWallet = findView(R.id.rv_wallet_list);
        rvWallet.setAdapter(tabAdapter);

        tvShowHint = findViewById(R.id.tv_show_hint);

        // Shows mount/100 until amountData arrives; for example, 12345 is shown as 123.45 before
        // formatting. amountData shows the server amount without dividing it.
        mTicketCount.setText(NumberFormatUtils2.format(String.valueOf(mount/ 100)));

        RecyclerView ryTab = findViewById(R.id.rv_wallet_money_list);
        ryTab.setAdapter(moneyTabAdapter);

        etMoney = findViewById(R.id.cetInputMoney);
        // This first hint is replaced with the range hint once reSetMoneyList runs.
        etMoney.setHint(StringChartEncrypt.user_wallet_money_hint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For WX_APP, payInfoJson is parsed into PayParams. If parsing fails, an empty PayParams is
     * used, so the request is built with whatever fields it holds, and the package value is always
     * "Sign=WXPay". For every other type, the raw payInfoJson string is passed on as the Alipay
     * order info.
     */
    private void toThirdPay(final PayOrderInfo payInfo) {
        PayRequest request;
        if (currentSpend.getPayType().equals("WX_APP")) {
            WxPayRequest wxPayRequest = new WxPayRequest();
            PayOrderInfo.PayParams tempPayParams = null;
            try {
                String payInfoJson = payInfo.getPayInfoJson();
                Gson gson = new Gson();
                Type type = new TypeToken<PayOrderInfo.PayParams>() {
                }.getType();
                tempPayParams = gson.fromJson(payInfoJson,type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final PayOrderInfo.PayParams payParams = tempPayParams == null ? new PayOrderInfo.PayParams() : tempPayParams;
            wxPayRequest.setAppId(payParams.getAppId());
            wxPayRequest.setPartnerId(payParams.getPartnerId());
            wxPayRequest.setPrepayId(payParams.getPrepayId());
            wxPayRequest.setNonceStr(payParams.getNonceStr());
            wxPayRequest.setPackageValue("Sign=WXPay");
            wxPayRequest.setTimeStamp(payParams.getTimeStamp());
            wxPayRequest.setSign(payParams.getSign());
            request = wxPayRequest;
        } else {
            AliPayRequest aliPayRequest = new AliPayRequest();
            aliPayRequest.setOrderInfo(payInfo.getPayInfoJson());
            request = aliPayRequest;
        }

        // 1: WeChat pay, 3: Alipay
        PayManager.getPayer(currentSpend.getPayType().equals("WX_APP") ? 1 : 3).pay(this, request, new PayCallback() {
            @Override
            public void onError(int payType, int code, String msg) {
                // Code -110 on payer 1 only shows a toast. Every other error, like success, opens
                // BallTicketBuyActivity with the order id, passing false for an error and true for
                // success.
                if (code == -110 && payType == 1) {
                    showToastMsgShort("未安装微信");
                } else {
                    BallTicketBuyActivity.lunch(WalletActivity.this, payInfo.getOrderId(), false);
                }
            }

            @Override
            public void onSuccess(int payType) {
                BallTicketBuyActivity.lunch(WalletActivity.this, payInfo.getOrderId(), true);

            }
        });
    }
}

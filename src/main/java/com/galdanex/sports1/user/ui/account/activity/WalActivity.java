/*
 * Recharge screen: it loads the payment channels and the current balance through WalletVM, and
 * lets the user pick a channel and then either a preset amount or a typed one. A submit click then
 * becomes a payment order. Submit runs as a chain: click, debounce, pay-switch request, toPay
 * validation, produceOrder, then the liveData observer. That observer hands the WX_APP and
 * ALIPAY_MOBILE channels to the PayProvider SDK and opens the pay URL of every other channel in
 * WalletWebActivity. The tab, preset and input-box listeners all write currentSpend, payMoney and
 * isCustomMoney, and toPay reads them, so those listeners must keep them consistent.
 */
package com.galdanex.sports1.user.ui.account.activity;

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
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdanex.sports1.baselib.utils.AppUtils;
import com.galdanex.sports1.baselib.utils.StringParser;
import com.galdanex.sports1.baselib.web.WebActivity;
import com.galdanex.sports1.common.api.H5UrlConstant;
import com.galdanex.sports1.common.api.encrypt.StringChartEncrypt;
import com.galdanex.sports1.common.base.SystemBarActivity;
import com.galdanex.sports1.common.livedata.LiveDataResult;
import com.galdanex.sports1.common.thirdparty.paysdk.AliPayBean;
import com.galdanex.sports1.common.thirdparty.paysdk.PayBean;
import com.galdanex.sports1.common.thirdparty.paysdk.PayListener;
import com.galdanex.sports1.common.thirdparty.paysdk.PayProvider;
import com.galdanex.sports1.common.thirdparty.paysdk.WechatPayBean;
import com.galdanex.sports1.common.utils.StringUtils;
import com.galdanex.sports1.common.widget.CommonTitleBar;
import com.galdanex.sports1.manager.VibratorManager;
import com.galdanex.sports1.user.R;
import com.galdanex.sports1.user.adapter.WalletMoneyTabAdapter;
import com.galdanex.sports1.user.adapter.WalletTabAdapter;
import com.galdanex.sports1.user.data.Amount;
import com.galdanex.sports1.user.data.RechargeEntity;
import com.galdanex.sports1.user.data.WalTabList;
import com.galdanex.sports1.user.data.WalletMoneyList;
import com.galdanex.sports1.user.ui.account.activity.vm.WalletVM;
import com.galdanex.sports1.user.ui.tk.BallTkBuyActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/USER/WalletActivity")
public class WalActivity extends SystemBarActivity {

    /**
     * Intent extra keys that start writes and initView reads back.
     */
    public static final String UID = "uid";
    public static final String MOUNT = "mount";

    /**
     * 充值标题
     **/
    private CommonTitleBar mTitleBar;
    private TextView mPayService;
    private Button mSubmit;
    //标签
    private RecyclerView rvWallet;
    /**
     * Channels shown as tabs; the tabList observer replaces the contents, and the adapter shares
     * this list object, so in-place edits appear after a notify.
     */
    private List<WalTabList> tabList = new ArrayList<>();
    private WalletTabAdapter tabAdapter = new WalletTabAdapter(tabList);
    /**
     * Channel behind currentTab; it stays null until the first non-empty channel list arrives, and
     * toPay and the order observer return early while it is null.
     */
    private WalTabList currentSpend;
    /**
     * Amount to charge, kept as text; reSetMoneyList, a preset tap and the input box's touch and
     * text listeners all write it.
     */
    private String payMoney = "";
    /**
     * Index into tabList of the selected channel; it is reset to 0 whenever a new list arrives.
     */
    private int currentTab = 0;
    private TextView tvShowHint;

    private List<WalletMoneyList> moneyLists = new ArrayList<>();
    private WalletMoneyTabAdapter moneyTabAdapter = new WalletMoneyTabAdapter(moneyLists);
    private EditText etMoney;
    private TextView mTkCount;

    private WalletVM mPresenter;
    /**
     * Time in ms of the last accepted submit click; it starts at 0, so the first click always
     * passes the 1500 ms check.
     */
    private long currentTime;
    /**
     * True when payMoney came from the input box; only then does toPay enforce the channel's
     * min/max, so preset amounts skip that check.
     */
    private boolean isCustomMoney = false;

    private long uid;
    private double mount;
    /**
     * Provider type of the last started app payment, 1 or 3; it stays 0 until toThirdPay runs, and
     * onDestroy reuses it to release the same provider.
     */
    private int channelType;

    /**
     * Rebuilds the amount grid for currentSpend: it copies the channel's preset list, defaults
     * payMoney to the first preset (or to empty text when there are none), shows the input box
     * only when the channel allows custom amounts and puts the channel's range in the hint. Call
     * it after every change of currentSpend.
     */
    private void reSetMoneyList() {
        moneyLists.clear();
        List<WalletMoneyList> replayMoneyList = currentSpend.replayMoneyList();
        if (replayMoneyList != null && currentSpend.replayMoneyList().size() > 0) {
            moneyLists.addAll(currentSpend.replayMoneyList());
            payMoney = moneyLists.get(0).getMoney();
        } else {
            payMoney = "";
        }
        moneyTabAdapter.notifyDataSetChanged();
        etMoney.setVisibility(currentSpend.getIsCustomize() == 1 ? View.VISIBLE : View.GONE);
        int minAmount = currentSpend.getMinAmount();
        int maxAmount = currentSpend.getMaxAmount();
        // With min 10 and max 5000, the hint ends in （10-5000）.
        etMoney.setHint(StringChartEncrypt.user_wallet_money_hint + "（" + minAmount + "-" + maxAmount + "）");
        // Clearing the box fires onTextChanged with empty text; parseInt fails there, so the
        // payMoney default set above survives.
        etMoney.setText("");
    }

    /**
     * Adds a line break after each full-width full stop, then collapses doubled breaks; for
     * example A。\nB。C first becomes A。\n\nB。\nC and then A。\nB。\nC.
     */
    private String splitTxt(String str) {
        return str.replace("。", "。\n").replace("\n\n", "\n");
    }

    /**
     * Opens the screen with the user id and a balance in the smallest unit; initView divides that
     * balance by 100 for the first display.
     */
    public static void start(Context context, long uid, double mount) {
        Intent intent = new Intent(context, WalActivity.class);
        intent.putExtra(UID, uid);
        intent.putExtra(MOUNT, mount);
        context.startActivity(intent);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * 提交支付
     */
    private void toPay() {
        // Checks run in this order and stop at the first failure: custom channel with no amount,
        // no amount, zero amount, custom amount outside the channel range, missing channel id.
        // Only after all of them pass is the loading dialog shown and an order requested; the
        // result arrives in the liveData observer, which hides the dialog.
        if (currentSpend == null) {
            return;
        }
        //用户选择自定义，并未输入金额
        if (currentSpend.getIsCustomize() == 1 && TextUtils.isEmpty(payMoney)) {
            ToastUtils.showToast(AppUtils.getString(R.string.r_85));
            return;
        }
        //奇怪的，未选择充值金额，重新选择
        if (TextUtils.isEmpty(payMoney)) {
            ToastUtils.showToast(AppUtils.getString(R.string.r_8e));
            return;
        }
        //用户选择充值的金额为0，重新选择
        if (Double.parseDouble(payMoney) == 0) {
            ToastUtils.showToast(AppUtils.getString(R.string.r_8f));
            return;
        }
        //超过自定义限额，重新输入
        if (isCustomMoney && currentSpend.getIsCustomize() == 1 && (Double.parseDouble(payMoney) > currentSpend.getMaxAmount() || Double.parseDouble(payMoney) < currentSpend.getMinAmount())) {
            ToastUtils.showToast(AppUtils.getString(R.string.r_85));
            return;
        }
        //创建支付订单
        if (currentSpend != null && !TextUtils.isEmpty(currentSpend.getChannelId())) {
            showDialogLoading(AppUtils.getString(R.string.r_8z));
            // The amount is sent as an int parsed from payMoney, and the same constant fills both
            // remaining arguments.
            mPresenter.produceOrder(
                    currentSpend.getChannelId(),
                    StringParser.parseInt(payMoney),
                    StringChartEncrypt.user_buy_live_ball_money, StringChartEncrypt.user_buy_live_ball_money);
        } else {
            ToastUtils.showToast(AppUtils.getString(R.string.r_8k));
        }
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return mTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.r_f3;
    }

    @Override
    protected void initData() {
        // The balance and the channel list are requested together; their results come back through
        // the amountData and tabList observers bound in bindEvent.
        mPresenter.getCurrentAmount();
        mPresenter.getWalletList();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(WalletVM.class);
    }

    @Override
    protected void initView() {
        // Both extras default to 0 when the screen is opened without start.
        uid = getIntent().getLongExtra(UID, 0);
        mount = getIntent().getDoubleExtra(MOUNT, 0);
        mTitleBar = findViewById(R.id.commonTitleBar);
        mPayService = findViewById(R.id.tv_pay_service);
        mSubmit = findViewById(R.id.btSubmit);
        //标签
        rvWallet = findView(R.id.rv_wallet_list);
        rvWallet.setAdapter(tabAdapter);
        tvShowHint = findViewById(R.id.tv_show_hint);
        mTkCount = findViewById(R.id.tk_count);
        // Provisional balance from the intent, for example 12345 shows as the formatted 123.45; it
        // is replaced once amountData reports the server balance.
        mTkCount.setText(StringUtils.formatMoney(String.valueOf(mount / 100)));
        //钱的数量，最大值，最小值
        ((RecyclerView) findViewById(R.id.rv_wallet_money_list)).setAdapter(moneyTabAdapter);
        etMoney = findViewById(R.id.cetInputMoney);
    }

    @Override
    protected void bindEvent() {
        // Any post on this bus key, whatever its payload, triggers a fresh balance request.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String plan) {
                mPresenter.getCurrentAmount();
            }
        });
        // 标签的点击事件
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unmarks the old tab before moving currentTab, then marks the new one and makes
                // it currentSpend; reSetMoneyList then swaps in that channel's amounts.
                tabList.get(currentTab).setSelect(false);
                currentTab = position;
                tabList.get(currentTab).setSelect(true);
                currentSpend = tabList.get(currentTab);
                adapter.notifyDataSetChanged();
                reSetMoneyList();
            }
        });

        mPresenter.tabList.observe(this, new Observer<LiveDataResult<List<WalTabList>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WalTabList>> listLiveDataResult) {
                // A failed or empty result leaves the current tabs and selection untouched; a new
                // list always reselects the first channel.
                if (listLiveDataResult.isSuccess() && listLiveDataResult.getData() != null && listLiveDataResult.getData().size() > 0) {
                    currentTab = 0;
                    tabList.clear();
                    tabList.addAll(listLiveDataResult.getData());
                    currentSpend = tabList.get(currentTab);
                    tabList.get(currentTab).setSelect(true);
                    tabAdapter.setNewData(tabList);
                    reSetMoneyList();
                }
            }
        });
        //获取到当前那可用的娱乐币
        mPresenter.amountData.observe(this, new Observer<LiveDataResult<Amount>>() {
            @Override
            public void onChanged(LiveDataResult<Amount> amountLiveDataResult) {
                try {
                    if (amountLiveDataResult.isSuccess()) {
                        // Any exception here, such as missing data, is swallowed and leaves the
                        // previous display in place.
                        mTkCount.setText(StringUtils.formatMoney(String.valueOf(amountLiveDataResult.getData().getBalance())));
                        // The hint is hidden for an empty description; otherwise splitTxt breaks
                        // its text into lines.
                        tvShowHint.setVisibility(TextUtils.isEmpty(amountLiveDataResult.getData().getDescription()) ? View.GONE : View.VISIBLE);
                        tvShowHint.setText(splitTxt(amountLiveDataResult.getData().getDescription()));
                    }
                } catch (Exception e) {
                }


            }
        });

        mPresenter.liveData.observe(this, new Observer<LiveDataResult<RechargeEntity>>() {
            @Override
            public void onChanged(LiveDataResult<RechargeEntity> rechargeEntityLiveDataResult) {
                // Hides the dialog shown in toPay, whether the order succeeded or not.
                hideDialogLoading();
                if (rechargeEntityLiveDataResult.isSuccess()) {
                    final RechargeEntity entity = rechargeEntityLiveDataResult.getData();
                    if (currentSpend == null) {
                        return;
                    }
                    // App-payment channels go to the SDK before the pay-url null checks below,
                    // because they use payParams instead of a URL.
                    if (currentSpend.getChannelId().equals("WX_APP") || currentSpend.getChannelId().equals("ALIPAY_MOBILE")) {
                        toThirdPay(entity);
                        return;
                    }
                    if (rechargeEntityLiveDataResult.getData() == null || rechargeEntityLiveDataResult.getData().getData() == null) {
                        return;
                    }
                    String wallUrl = rechargeEntityLiveDataResult.getData().getData().getPay_url();
                    // The channels listed here read pay_url; every other channel reads payUrl from
                    // the same response, and the chosen URL opens in WalletWebActivity with the
                    // amount text and the order id.
                    if (currentSpend.getChannelId().equals("KJ_H5") || currentSpend.getChannelId().equals("KJ_ALIPAY_WAPH5") || currentSpend.getChannelId().equals("KJ_WX_MINI") || currentSpend.getChannelId().equals("KJ_KJZFXD")) {
                        wallUrl = rechargeEntityLiveDataResult.getData().getData().getPay_url();
                    } else {
                        wallUrl = rechargeEntityLiveDataResult.getData().getData().getPayUrl();//获取网页地址
                    }
                    WalletWebActivity.goWalletActivity(WalActivity.this, wallUrl, payMoney, entity.getPayOrderId());
                } else {
                    final String msgTxt = rechargeEntityLiveDataResult.getMessage();
                    // Shows the server message when there is one, otherwise a generic string.
                    ToastUtils.showToast(TextUtils.isEmpty(msgTxt) ? AppUtils.getString(R.string.r_wd) : msgTxt);
                }
            }
        });


//支付的服务协议
        mPayService.setOnClickListener(v -> WebActivity.start(mContext, H5UrlConstant.getRechargeAgreementUrl(), "蓝鲸赛事充值服务协议", true, 0));
//旁边的条目数量
        moneyTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the preset that is already selected does nothing.
                if (moneyLists.get(position).isSelect()) {
                    //不响应重复点击
                    return;
                }
                for (WalletMoneyList list : moneyLists) {
                    list.setSelect(false);
                }
                // Picks the preset and marks the amount as non-custom, so toPay skips the range
                // check.
                if (moneyLists.size() > position) {
                    moneyLists.get(position).setSelect(true);
                    isCustomMoney = false;
                    payMoney = moneyLists.get(position).getMoney();
                }
                // Empties the input box; its text watcher cannot parse the empty text, so payMoney
                // keeps the preset just chosen.
                etMoney.setText("");
                etMoney.clearFocus();
                adapter.notifyDataSetChanged();
            }
        });
//设置自定义输入金额的处理，用户点击了自定义输入框后，取消默认的选项，
        etMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event of the box: it unmarks all presets, takes the box text
                // (often empty) as payMoney and flags a custom amount. Returning false lets the
                // EditText still take focus and move the cursor.
                if (moneyTabAdapter.getData().size() > 0) {
                    for (WalletMoneyList list : moneyTabAdapter.getData()) {
                        list.setSelect(false);
                    }
                    moneyTabAdapter.notifyDataSetChanged();
                }
                payMoney = etMoney.getText().toString();
                isCustomMoney = true;
                return false;
            }
        });
//设置自定义输入金额的处理
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Non-numeric or empty text makes parseInt throw, and the catch then skips the
                // payMoney update.
                String s = charSequence.toString();
                try {
                    // When the value is over the maximum and the text has more digits than the
                    // maximum, the final character is dropped; with max 5000, 50001 becomes 5000.
                    // A same-length overflow such as 6000 stays in the box and toPay rejects it
                    // later. A toast shows the limit in both cases.
                    if (Integer.parseInt(charSequence.toString()) > currentSpend.getMaxAmount()) {
                        //只需要判断超出限额的情况，容许下线的输入
                        if (s.length() > String.valueOf(currentSpend.getMaxAmount()).length()) {
                            s = s.subSequence(0, charSequence.length() - 1).toString();
                            // setText re-enters onTextChanged with the shortened text before this
                            // call returns.
                            etMoney.setText(s);
                            etMoney.setSelection(charSequence.length() - 1);
                        }
                        ToastUtils.showToast(AppUtils.getString(R.string.r_8v) + currentSpend.getMaxAmount());

                    }
                    // Values at or below the maximum, including those under the minimum, are
                    // stored as typed; only toPay checks the minimum.
                    payMoney = charSequence.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        });

        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the screen; action 3 opens RechargeConsumptionActivity.
                if (action == 2) {
                    finish();
                } else if (action == 3) {
                    RechargeConsumptionActivity.goActivity(WalActivity.this, true, 0);
                }
            }
        });
        //用户点击支付的事件,需要判断1.5秒钟的点击间隔
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vibrates on every tap, even the taps that the debounce then drops.
                VibratorManager.INSTANCE.vibrate();
                long nowTime = System.currentTimeMillis();
                // Taps within 1500 ms of the last accepted one are ignored; for example, a tap
                // accepted at 1000 ms makes one at 2000 ms drop and one at 2600 ms pass.
                if ((nowTime - currentTime) < 1500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                //获取下支付的开发情况
                mPresenter.getPaySwitch();
            }
        });

        mPresenter.payswitchdata.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> payswitchdata) {
                // True continues to toPay; false shows a toast and no order is made.
                if (payswitchdata.getData()) {
                    toPay();
                } else {
                    ToastUtils.showToastRes(R.string.r_6t);
                }
            }
        });
    }


    /**
     * Builds the SDK request from the order's payParams. For WX_APP it parses them as JSON into a
     * PayParamsBean and copies the fields into a WechatPayBean; for any other channel it passes
     * the raw string inside an AliPayBean. Only the order observer calls it, after that observer
     * has checked currentSpend.
     */
    private void toThirdPay(RechargeEntity rechargeEntity) {
        PayBean payBean;
        if (currentSpend.getChannelId().equals("WX_APP")) {
            RechargeEntity.PayParamsBean wxParams = null;
            WechatPayBean weChatBean = new WechatPayBean();
            try {
                // A parse failure is logged and replaced by an empty bean, so the request is still
                // sent with that bean's default fields.
                wxParams = new Gson().fromJson(rechargeEntity.getPayParams(), new TypeToken<RechargeEntity.PayParamsBean>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == wxParams) {
                wxParams = new RechargeEntity.PayParamsBean();
            }
            weChatBean.setSign(wxParams.getSign());
            weChatBean.setAppId(wxParams.getAppId());
            weChatBean.setTimeStamp(wxParams.getTimeStamp());
            weChatBean.setPartnerId(wxParams.getPartnerId());
            // Fixed package value, not taken from the server.
            weChatBean.setPackageValue("Sign=WXPay");
            weChatBean.setNonceStr(wxParams.getNonceStr());
            weChatBean.setPrepayId(wxParams.getPrepayId());
            payBean = weChatBean;
        } else {
            AliPayBean aliPayBean = new AliPayBean();
            aliPayBean.setPayParams(rechargeEntity.getPayParams());
            payBean = aliPayBean;

        }
        // 1: 微信支付, 3: 支付宝
        channelType = currentSpend.getChannelId().equals("WX_APP") ? 1 : 3;
        // channelType is stored before the call, so onDestroy releases the same provider.
        PayProvider.getProvider(channelType).pay(WalActivity.this, payBean, new PayListener() {
            // Error -110 on type 1 shows a not-installed toast and stays on this screen. Any other
            // failure still opens BallTkBuyActivity with the order id and false, and success opens
            // it with true.
            @Override
            public void onPayFailed(int payType, int errorCode, String msg) {
                //提示未安装微信
                if (errorCode == -110 && payType == 1) {
                    WalActivity.this.showToastMsgShort("未安装微信");
                } else {
                    BallTkBuyActivity.lunch(WalActivity.this, rechargeEntity.getPayOrderId(), false);
                }
            }

            @Override
            public void onPaySuccess(int payType) {
                BallTkBuyActivity.lunch(WalActivity.this, rechargeEntity.getPayOrderId(), true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Looks up the provider for the type of the last app payment, or type 0 if none ran;
        // onDestroy is called on it only when getProvider returns one.
        if (PayProvider.getProvider(channelType) != null) {
            PayProvider.getProvider(channelType).onDestroy();
        }
    }
}

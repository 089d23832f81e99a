/*
 * Shows one VIP tier's perks and prices and runs the purchase flow for it. initData reads the tier
 * passed in through newInstance and fills the views. setUserVipInfo supplies the user's current
 * tier, expiry and balances, and these drive the button text and the payment checks. A tap on
 * submit goes through openAction, then any downgrade or upgrade warnings, then the balance check
 * in tryPay and a confirm dialog, and ends at mPresenter.openVip. bindEvent observes the result,
 * shows a success dialog and asks the host activity to refresh the user info.
 */
package com.galvarel.app.live.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.live.UserVipInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.VipData;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.widget.RoundShapeView;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.activity.VipHomeActivity;
import com.galvarel.app.live.vm.VipDataVM;

import java.util.List;

import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.CommonDialog;
import unnamed.DateUtils;
import unnamed.ImageLoader2;
import unnamed.LiveRoomNavigator;
import unnamed.LoginState;
import unnamed.NumberFormatUtils2;
import unnamed.NumberUtils;
import unnamed.SuccessDialog;
import unnamed.ToastUtils;

public class VipDataFragment extends BaseFragment {

    /**
     * Obtained in initVM. It sends the purchase with openVip and publishes the result through
     * openResponse, which bindEvent observes.
     */
    private VipDataVM mPresenter;

    private ImageView ivPic;
    private ImageView ivMount;
    private TextView tvMount;
    private TextView tvDiscount;
    private ImageView ivNoble;
    private TextView tvNoble;
    private TextView tvTalk;
    private LinearLayout llTalkColor;
    /**
     * Built in initView and given to every colour dot added in updateUIByData: a square of the
     * dp_4 dimension, with a left margin of the same size.
     */
    private LinearLayout.LayoutParams params;
    private TextView tvSeat;
    private TextView tvBroadcast;
    private LinearLayout llHorn;
    private TextView tvHorn;
    private TextView tvOpenPrice;//开通价格
    private TextView tvRenewPrice;//续费价格
    private TextView tvMasonryLeft;//球钻余额
    private TextView tvOpenAnchor;
    private TextView tvSubmit;

    /**
     * Assigned only in initData from the "config" argument. If it stays null, the page shows its
     * empty state and updateUIByData is not run.
     */
    private VipData vipData;
    /**
     * Starts as an empty UserVipInfo so the checks have an object to read before setUserVipInfo is
     * called. A null passed there keeps the previous value.
     */
    private UserVipInfo user;

    public VipDataFragment() {
        user = new UserVipInfo();
    }

    /**
     * Balances are held in hundredths, so the value is divided by 100 before formatting: for
     * example "12345" becomes 123.45. If parsing or formatting throws, the raw string is returned
     * unchanged.
     */
    private String getMasonryStr(String masonry) {
        String result = masonry;
        try {
            double dm = NumberUtils.parseDouble(masonry) / 100;
            result = NumberFormatUtils2.format(String.valueOf(dm));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Every dialog method checks this first, so no dialog is built once the host activity is gone
     * or finishing.
     */
    private boolean isDestroy() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * True when the selected tier has the same sort value as the user's current tier, which makes
     * a purchase a renewal rather than a new opening.
     */
    private boolean isRenew() {
        return NumberUtils.parseInt(user.getSorted()) == NumberUtils.parseInt(vipData.getSorted());
    }

    //VIP身份是否有效
    private boolean isVipValidity() {
        String expireDate = user.getExpireDate();
        // The expiry is parsed with this exact pattern. The identity counts as valid only while
        // the parsed time is later than now.
        long mill = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", expireDate);
        return mill > System.currentTimeMillis();
    }

    public static VipDataFragment newInstance(VipData vipData) {
        Bundle args = new Bundle();
        // Stored under "config", the key that initData reads back.
        args.putSerializable("config", vipData);
        VipDataFragment fragment = new VipDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openAction() {
        // Tier ranks are compared only when the user holds a VIP identity that has not expired.
        // Otherwise the purchase goes straight to tryPay.
        if (user.isVip() && isVipValidity()) {//有身份
            int currSorted = NumberUtils.parseInt(user.getSorted());
            int targetSorted = NumberUtils.parseInt(vipData.getSorted());
            // Example: current sort 5 and target 3 gives a downgrade, which is blocked with a
            // notice. Current 3 and target 5 gives an upgrade, which needs two confirmations
            // before tryPay. Equal values fall through to tryPay as a renewal.
            if (targetSorted < currSorted) {//目标等级更低
                showPayLowerWarn();
                return;
            } else if (targetSorted > currSorted) {//目标等级更高
                showPayHigherWarn1();
                return;
            }
        }
        tryPay();
    }

    private void refreshUserVipInfo() {
        try {
            FragmentActivity activity = getActivity();
            // The refresh is only requested when the fragment is hosted by VipHomeActivity. Under
            // any other host nothing happens.
            if (activity instanceof VipHomeActivity) {
                ((VipHomeActivity) activity).refreshUserVipInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付失败弹框，余额不足
    private void showNotEnoughDialog(String msg) {
        // A logged-out user gets a notice that only closes, falling back to the default text when
        // msg is empty. A logged-in user gets the recharge dialog, whose confirm opens the
        // recharge page.
        if (!LoginState.instance.isLogin()) {
            final CommonDialog commonDialog = new CommonDialog(getContext(), "", TextUtils.isEmpty(msg) ? "球钻余额不足" : msg, true);
            commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    commonDialog.dismiss();
                }

                @Override
                public void cancel() {

                }
            });
            commonDialog.show();
        } else {
            showRechargeDialog("立即充值", msg);
        }
    }

    //支付弹框
    private void showPayDialog() {
        if (isDestroy()) {
            return;
        }
        String msg = "";
        // The same condition, same tier and not expired, chooses renewal everywhere: here, in
        // tryPay, in the success text and in setUserVipInfo. Change it everywhere together, or the
        // price shown will differ from the price checked.
        String money = (isRenew() && isVipValidity()) ? vipData.getRenewalPrice() : vipData.getFirstPrice();
        msg += "确定支付" + money + "球钻";
        msg += (isRenew() && isVipValidity()) ? "续费" : "开通";
        msg += "\n" + vipData.getName() + "贵族";
        final CommonDialog commonDialog = new CommonDialog(getActivity(), "", msg);
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                if (user != null && vipData != null) {
                    // The purchase uses the anchor and chat ids from the user info and the tier
                    // id. The outcome arrives through openResponse, not through a return value.
                    mPresenter.openVip(user.getAnchorId(), user.getChatId(), vipData.getId());
                } else {
                    ToastUtils.show("网络出了小差，连接失败~");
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

    //已有身份时开通更高等级贵族，提示用户
    private void showPayHigherWarn1() {
        if (isDestroy()) {
            return;
        }
        String currName = user.getName();
        String targetName = vipData.getName();
        String msg = "您已拥有" + currName + "贵族身份,开通" + targetName + "贵族将失去" + currName + "身份,确定要继续开通吗？";
        final CommonDialog commonDialog = new CommonDialog(getActivity(), "", msg);
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // Confirming the first upgrade warning only opens a second confirmation. Payment
                // is not started from here.
                showPayHigherWarn2();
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

    //开通更高等级贵族，提示用户再次确认
    private void showPayHigherWarn2() {
        if (isDestroy()) {
            return;
        }
        String targetName = vipData.getName();
        String msg = "确定需要开通" + targetName + "贵族吗？将会给您带来损失哦！";
        final CommonDialog commonDialog = new CommonDialog(getActivity(), "", msg);
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // Even after both upgrade confirmations, tryPay still checks the balances, so an
                // upgrade cannot skip them.
                tryPay();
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

    //开通更低等级贵族时，给用户提示
    private void showPayLowerWarn() {
        if (isDestroy()) {
            return;
        }
        String currName = user.getName();
        String targetName = vipData.getName();
        // Only explains the block. This dialog's listener never calls tryPay, so a downgrade
        // cannot proceed from here.
        String msg = "您已拥有" + currName + "贵族身份，等" + currName + "贵族身份到期才能开通贵族" + targetName;
        final CommonDialog commonDialog = new CommonDialog(getActivity(), "", msg, true);
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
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

    //支付成功弹框
    private void showPaySuccessDialog() {
        if (isDestroy()) {
            return;
        }
        String msg = "";
        msg += "恭喜您";
        msg += "\n" + vipData.getName() + "贵族";
        // Renewal versus opening is decided again at display time from the current user and tier
        // values.
        msg += (isRenew() && isVipValidity()) ? "续费成功" : "开通成功！";
        final SuccessDialog successDialog = new SuccessDialog(getActivity(), msg);
        successDialog.setListener(new SuccessDialog.SuccessDialogListener() {
            @Override
            public void onConfirm() {
                if (successDialog != null) {
                    successDialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                if (successDialog != null) {
                    successDialog.dismiss();
                }
            }
        });
        successDialog.show();
    }

    //球钻不足充值弹框
    private void showRechargeDialog(String title, String msg) {
        if (isDestroy()) {
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(getActivity(), title, msg);
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                // The activity is fetched after dismissing so that the recharge page opens from
                // the host activity.
                LiveRoomNavigator.openRecharge(getActivity());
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
     * Tier prices are whole units, while balances are in hundredths, so prices are multiplied by
     * 100 before comparing. Example: first price "50" becomes 5000. With a balance of 6000 and a
     * top-up balance of 3000, the total is enough but the top-up part is not, so the message about
     * recharged diamonds is shown.
     */
    private void tryPay() {
        long balance = NumberUtils.parseLong(user.getBalance());
        long topUpBalance = NumberUtils.parseLong(user.getTopUpBalance());
        long firstPrice = 100 * NumberUtils.parseLong(vipData.getFirstPrice());
        long renewalPrice = 100 * NumberUtils.parseLong(vipData.getRenewalPrice());
        // Both the total balance and the top-up balance must cover the price. A short total
        // balance is checked first and gives the plain insufficient-balance message.
        if (isRenew() && isVipValidity()) {
            if (balance >= renewalPrice) {
                if (topUpBalance >= renewalPrice) {
                    showPayDialog();
                } else {
                    showNotEnoughDialog("充值球钻不足,非充值球钻仅能赠送礼物");
                }
            } else {
                showNotEnoughDialog("球钻余额不足,请前往充值");
            }
        } else {
            if (balance >= firstPrice) {
                if (topUpBalance >= firstPrice) {
                    showPayDialog();
                } else {
                    showNotEnoughDialog("充值球钻不足,非充值球钻仅能赠送礼物");
                }
            } else {
                showNotEnoughDialog("球钻余额不足,请前往充值");
            }
        }
    }

    private void updateUIByData() {
        // The picture comes from a resource id and the mount animation from a URL. Both fall back
        // to the same default shape drawable.
        ImageLoader2.loadImage(ivPic.getContext(), vipData.getPicResId(), ivPic, R.drawable.bg_shape_vip_config_default);
        ImageLoader2.loadUrl(ivMount.getContext(), vipData.getAnimationUrl(), ivMount, R.drawable.bg_shape_vip_config_default);
        tvMount.setText(vipData.getMount());

        tvDiscount.setText(vipData.getDiscount());
        tvNoble.setText(vipData.getNoble());
        tvTalk.setText(vipData.getTalk());
        // Each string is parsed with Color.parseColor and becomes one dot appended to llTalkColor.
        // The first string that fails to parse stops the loop, and the dots added before it
        // remain.
        List<String> list = vipData.getColorList();
        if (list != null && !list.isEmpty()) {
            try {
                for (String rs : list) {
                    RoundShapeView roundShapeView = new RoundShapeView(getActivity());
                    roundShapeView.setColor(Color.parseColor(rs));
                    roundShapeView.setLayoutParams(params);
                    llTalkColor.addView(roundShapeView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvSeat.setText(vipData.getSeat());
        tvBroadcast.setText(vipData.getBroadCast());

        // The horn row and its text appear only when the tier includes horns. Otherwise the row is
        // hidden and the text is cleared.
        llHorn.setVisibility(vipData.isHorn() ? View.VISIBLE : View.GONE);
        tvHorn.setText(vipData.isHorn() ? vipData.getTrumpetNum() + "个免费发送广告弹幕\n范围：所有直播间" : "");

        // Prices are shown exactly as configured, without the division by 100 applied to the
        // balance.
        String op = "开通" + vipData.getName() + "：" + vipData.getFirstPrice() + "球钻/月";
        tvOpenPrice.setText(op);
        String rp = "续费" + vipData.getName() + "：" + vipData.getRenewalPrice() + "球钻/月";
        tvRenewPrice.setText(rp);
    }

    @Override
    protected void initView() {
        ivPic = findView(R.id.ivPic);
        ivMount = findView(R.id.ivMount);
        tvMount = findView(R.id.tvMount);
        tvDiscount = findView(R.id.tvDiscount);
        ivNoble = findView(R.id.ivNoble);
        tvNoble = findView(R.id.tvNoble);
        tvTalk = findView(R.id.tvTalk);
        tvSeat = findView(R.id.tvSeat);
        llTalkColor = findView(R.id.llTalkColor);
        // getDimension returns pixels, which are truncated to an int for the dot size and margin.
        int size = (int) getResources().getDimension(R.dimen.dp_4);
        params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin = size;
        tvBroadcast = findView(R.id.tvBroadcast);
        llHorn = findView(R.id.llHorn);
        tvHorn = findView(R.id.tvHorn);
        tvOpenPrice = findView(R.id.tvOpenPrice);
        tvRenewPrice = findView(R.id.tvRenewPrice);
        tvMasonryLeft = findView(R.id.tvMasonryLeft);
        tvOpenAnchor = findView(R.id.tvOpenAnchor);
        tvSubmit = findView(R.id.tvSubmit);
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = this.getViewModel(VipDataVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_open;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The instanceof check makes a missing or wrongly typed argument leave vipData null,
            // which leads to the empty state.
            Object config = bundle.get("config");
            if (config instanceof VipData) {
                vipData = (VipData) config;
            }
        }
        if (vipData != null) {
            hidePageLoading();
            updateUIByData();
        } else {
            showPageEmpty("");
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Observed with the fragment as lifecycle owner, so results are delivered only while the
        // fragment is active. A success shows the dialog and requests a refresh. A failure toasts
        // the server message when there is one, and the default network text otherwise.
        mPresenter.openResponse.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> apiResult) {
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        showPaySuccessDialog();
                        refreshUserVipInfo();
                    } else {
                        String msg = "网络出了小差，连接失败~";
                        if (!TextUtils.isEmpty(apiResult.getMessage())) {
                            msg = apiResult.getMessage();
                        }
                        ToastUtils.show(msg);
                    }
                } else {
                    ToastUtils.show("网络出了小差，连接失败~");
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAction();
            }
        });
        ClickTracker.instance.bind(tvSubmit);
    }

    //更新球钻余额/主播名称/按钮状态
    public void setUserVipInfo(UserVipInfo data) {
        if (data != null) {
            user = data;
        }
        // The balance label goes through getMasonryStr, so a stored 12345 shows as 123.45.
        String ml = "球钻余额：" + getMasonryStr(user.getBalance());
        tvMasonryLeft.setText(ml);
        String oa = "由主播“" + user.getAnchorName() + "”为你开通";
        tvOpenAnchor.setText(oa);
        tvSubmit.setText((isRenew() && isVipValidity()) ? "续费" : "立即开通");
        // The opening price is hidden while the user can renew this tier, leaving only the renewal
        // price visible.
        tvOpenPrice.setVisibility((isRenew() && isVipValidity()) ? View.GONE : View.VISIBLE);
    }
}

/*
 * Bottom-sheet dialog for betting coins on the host side (teamType 1) or the guest side (any other
 * value). setBetInfo must supply the view model, bet info and side before the dialog is shown,
 * because initData and observeVM use them. initData fills in the team name, pool total and odds,
 * and asks the view model for the bet balance. observeVM stores that balance and follows odds
 * pushed on the event bus. The input watcher caps the stake by the valid balance and recomputes
 * the reward; the quick-amount, max and half buttons write into the input, and confirm checks the
 * stake before passing it to the listener.
 */
package com.galvarel.app.live.ui.dialog;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.live.data.entity.BetBalance;
import com.galvarel.app.base.baselib.data.live.data.entity.BetInfo;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.live.R;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.vm.LiveBetVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import unnamed.ApiResult;
import unnamed.CountFormatter;
import unnamed.NumberFormatUtils2;
import unnamed.NumberUtil;
import unnamed.SimpleTextWatcher;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class LiveBetDialog extends BaseDialogFragment {

    /**
     * Bet info given by setBetInfo; when it is null, initData leaves the views unfilled and
     * confirm does nothing.
     */
    private BetInfo mBetInfo;
    private LiveBetVM mPresenter;
    private TextView teamNameTv, totalCoinTv, rateTv, rewardTv, tenTv, hundredTv, groundTv, tenGroundTv, maxTv,
            halfTv, confirmTv, balanceTv;
    private ImageView closeIv;
    private EditText inputEt;
    private FrameLayout rootFl;
    private LinearLayout containerLl;

    private int teamType;//1 主队, 其他 客队
    private CommitBetListener commitBetListener;
    /**
     * Odds of the chosen side; the reward is computed from the input and 1 + currentRate, and the
     * value is replaced by initData and by each odds update from the event bus.
     */
    private float currentRate = 0;

    /**
     * Adds count to the number already typed: empty input becomes count, and "30" plus 100 becomes
     * "130". Input that does not parse as an int is left unchanged. Setting the text fires the
     * input watcher, which clamps the value and updates the reward.
     */
    private void setInputEtStr(int count) {
        String inputStr = inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr)) {
            inputEt.setText(String.valueOf(count));
        } else {
            int i;
            try {
                i = Integer.parseInt(inputStr);
            } catch (NumberFormatException e) {
                return;
            }
            inputEt.setText(String.valueOf(i + count));
        }
    }
    /**
     * Latest bet balance from the view model; it stays null until a successful response. While it
     * is null the input is not clamped, and max and half only show a toast.
     */
    private BetBalance betBalance;

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_live_bet;
    }

    @Override
    protected void initData() {
        if (mBetInfo == null) {
            return;
        }

        //reset current rate
        if (teamType == 1) {
            teamNameTv.setText(mBetInfo.getHostTeamName());
            totalCoinTv.setText(NumberFormatUtils2.format(String.valueOf(mBetInfo.getTotalLeftMoney())));
            currentRate = mBetInfo.getLeftOdds();
        } else {
            teamNameTv.setText(mBetInfo.getGuestTeamName());
            totalCoinTv.setText(NumberFormatUtils2.format(String.valueOf(mBetInfo.getTotalRightMoney())));
            currentRate = mBetInfo.getRightOdds();
        }
        rateTv.setText(NumberUtil.formatDecimal(currentRate, 2));
        // Shows the user-info balance until the bet balance response replaces it.
        if (UserManager.getUserInfo() != null)
            balanceTv.setText(NumberFormatUtils2.format(UserManager.getUserInfo().getRawBalance()));

        // The result arrives through betBalanceResult, observed in observeVM.
        mPresenter.getLiveBetBalance();
    }

    @Override
    protected void initView() {
        setFullScreen(true);
        setBottom(true);
        teamNameTv = (TextView) findView(R.id.tv_bet_team_name);
        totalCoinTv = (TextView) findView(R.id.tv_bet_dialog_total_coin);
        rateTv = (TextView) findView(R.id.tv_bet_dialog_rate);
        rewardTv = (TextView) findView(R.id.tv_bet_dialog_reward);
        maxTv = (TextView) findView(R.id.tv_bet_dialog_max);
        halfTv = (TextView) findView(R.id.tv_bet_dialog_half);
        tenTv = (TextView) findView(R.id.tv_bet_dialog_ten);
        hundredTv = (TextView) findView(R.id.tv_bet_dialog_hundred);
        groundTv = (TextView) findView(R.id.tv_bet_dialog_ground);
        tenGroundTv = (TextView) findView(R.id.tv_bet_dialog_ten_ground);
        balanceTv = (TextView) findView(R.id.tv_bet_dialog_balance);
        confirmTv = (TextView) findView(R.id.tv_bet_dialog_confirm);
        confirmTv.setText(StringChartEncrypt.getJCai());
        closeIv = (ImageView) findView(R.id.iv_bet_dialog_close);
        inputEt = (EditText) findView(R.id.et_bet_dialog_input);
        rootFl = (FrameLayout) findView(R.id.fl_bet_dialog_root);
        containerLl = (LinearLayout) findView(R.id.ll_bet_dialog_container);
    }


    @Override
    protected void observeVM() {
        mPresenter.betBalanceResult.observe(this, new Observer<ApiResult<BetBalance>>() {
            @Override
            public void onChanged(ApiResult<BetBalance> result) {
                if (result.isSuccess()) {
                    betBalance = result.getData();
                    // A successful response without data shows a dash; betBalance is then null,
                    // which turns off clamping and the max and half buttons.
                    if(betBalance == null){
                        balanceTv.setText("-");
                    }else {
                        balanceTv.setText(NumberFormatUtils2.format(String.valueOf(betBalance.getValidBalance())));
                        Logan.w3("betBalanceResult", result.getData());
                    }
                } else {
                    // On failure betBalance keeps its previous value and only the message is
                    // shown.
                    ToastUtils.showShort(result.getMessage());
                }
            }
        });

        // Odds pushed on this key update the rate and, when something is typed, the reward,
        // without waiting for the user to edit the input.
        LiveEventBus.get("KEY_MAIN_BET_INFO", BetInfo.class).observe(this, new Observer<BetInfo>() {
            @Override
            public void onChanged(BetInfo betInfo) {
                if (betInfo == null) {
                    return;
                }
                //rate
                if (teamType == 1) {
                    currentRate = betInfo.getLeftOdds();
                } else {
                    currentRate = betInfo.getRightOdds();
                }
                rateTv.setText(String.valueOf(currentRate));
                String inputStr = inputEt.getText().toString().trim();
                if (TextUtils.isEmpty(inputStr))
                    return;
                long inputCoin = Long.parseLong(inputStr);
                Number count = NumberUtil.product(inputCoin, 1 + currentRate);
                rewardTv.setText(CountFormatter.formatAmount(count));
            }
        });
    }


    /**
     * Must be called before the dialog is shown; it returns this so the call can be chained with
     * setOnCommitBetListener.
     */
    public LiveBetDialog setBetInfo(LiveBetVM betVM, BetInfo info, int teamType) {
        this.mPresenter = betVM;
        this.mBetInfo = info;
        this.teamType = teamType;
        return this;
    }

    @Override
    protected void setListener() {
        closeIv.setOnClickListener(view -> dismiss());
        // Tapping outside the content dismisses the dialog.
        rootFl.setOnClickListener(view -> dismiss());
        //consume clicks inside the container so they don't reach the root
        containerLl.setOnClickListener(v -> {
        });
        inputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence == null) {
                    return;
                }
                String inputStr = charSequence.toString();
                if (TextUtils.isEmpty(inputStr)) {
                    rewardTv.setText("0");
                    return;
                }
                //input coin can not be greater than valid balance / 100
                long inputCoin = Long.parseLong(inputStr);
                // The balance is compared at 100 units per coin. With a valid balance of 2550,
                // typing 30 gives 3000 > 2550, so the text becomes "25" and the cursor moves to
                // its end. setText fires this watcher again with 25, which passes the check and
                // sets the reward.
                if (betBalance != null && inputCoin * 100 > betBalance.getValidBalance()) {
                    String str = String.valueOf((long) (betBalance.getValidBalance() / 100.0));
                    inputEt.setText(str);
                    inputEt.setSelection(str.length());
                    return;
                }
                //set reward
                Number count = NumberUtil.product(inputCoin, 1 + currentRate);
                // For example, a stake of 100 coins at odds 0.85 passes 100 and 1.85 to
                // NumberUtil.product.
                rewardTv.setText(CountFormatter.formatAmount(count));
                // Keeps the cursor at the end after text is set in code, as the quick-amount
                // buttons do.
                inputEt.setSelection(inputStr.length());
            }
        });

        // Each quick-amount button adds its amount to the current input through setInputEtStr.
        tenTv.setOnClickListener(view -> {
            int count = 10;
            setInputEtStr(count);
        });

        hundredTv.setOnClickListener(view -> {
            int count = 100;
            setInputEtStr(count);
        });

        groundTv.setOnClickListener(view -> {
            int count = 1000;
            setInputEtStr(count);
        });

        tenGroundTv.setOnClickListener(view -> {
            int count = 10000;
            setInputEtStr(count);
        });

        maxTv.setOnClickListener(view -> {
            if(betBalance == null){
                ToastUtils.showShort("未获取到余额");
                return;
            }
            // Uses the total balance rather than the valid balance; the input watcher may then cap
            // the written value further by the valid balance.
            double diaoNum = betBalance.getBalance();
            if (diaoNum < 1000) {
                ToastUtils.showShort("账户不足10球钻");
                return;
            }
            // A balance of 5000 gives 50 coins.
            int maxNum = (int) (diaoNum / 100);
            inputEt.setText("" + maxNum);
        });

        halfTv.setOnClickListener(view -> {
            if(betBalance == null){
                ToastUtils.showShort("未获取到余额");
                return;
            }
            double diaoNum = betBalance.getBalance();
            if (diaoNum < 1000) {
                ToastUtils.showShort("账户不足10球钻");
                return;
            }
            // The balance is halved first: 5000 becomes 2500, which gives 25 coins.
            diaoNum /= 2;
            int maxNum = (int) (diaoNum / 100);
            inputEt.setText("" + maxNum);
        });

        confirmTv.setOnClickListener(view -> {
            if (mBetInfo == null) {
                return;
            }
            String inputStr = inputEt.getText().toString().trim();
            // Empty input, like a value below 10, shows a toast and nothing is submitted; input
            // that does not parse returns without a message.
            if (TextUtils.isEmpty(inputStr)) {
                ToastUtils.showShort("需输入大于10的球钻");
                return;
            }
            int coin;
            try {
                coin = Integer.parseInt(inputStr);
            } catch (NumberFormatException e) {
                return;
            }
            if (coin < 10) {
                ToastUtils.showShort("需输入大于10的球钻");
                return;
            }
            if (commitBetListener != null) {
                // The dialog stays open; submitting and closing are left to the listener, which
                // also receives the confirm view.
                commitBetListener.onCommit(coin, teamType, confirmTv);
            }
        });
    }


    public LiveBetDialog setOnCommitBetListener(CommitBetListener commitBetListener) {
        this.commitBetListener = commitBetListener;
        return this;
    }

    /**
     * Receives the stake, the side as passed to setBetInfo, and the confirm button.
     */
    public interface CommitBetListener {
        void onCommit(int coin, int teamType, TextView confirmTv);
    }
}

/*
 * Shows one two-sided live-room bet and lets a logged-in user stake on either side through
 * LiveBetDialog; the bet is the one whose type equals betType among those loaded for roomId and
 * matchId. getLiveBetInfoList fills betInfoListResult, and its observer stores the matching entry
 * in mBetInfo and draws teams, totals and status. commitBet fills betCommitResult, which on
 * success reloads the list and saves the new balance. Two LiveEventBus channels keep the card
 * current: one patches counts and odds of the shown bet in place, the other triggers a full
 * reload. initVM must run before bindEvent and initData, because both use mPresenter without a
 * null check.
 */
package com.galvarel.app.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.BetBalance;
import com.galvarel.app.base.baselib.data.live.data.entity.BetInfo;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.vm.LiveBetVM;
import com.galvarel.app.live.ui.dialog.LiveBetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

import unnamed.ApiResult;
import unnamed.BetTextConstants;
import unnamed.BetViewHelper;
import unnamed.CountFormatter;
import unnamed.ImageLoader2;
import unnamed.NumberUtil;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class BetWinRateFragment extends BaseRefreshFragment {

    /**
     * Argument keys written by newInstance and read back in getIntentData, so the two must stay in
     * step.
     */
    private static final String EXTRA_BET_TYPE = "EXTRA_BET_TYPE";
    private static final String EXTRA_BET_ROOM_ID = "EXTRA_BET_ROOM_ID";
    private static final String EXTRA_BET_MATCH_ID = "EXTRA_BET_MATCH_ID";

    private LiveBetVM mPresenter;
    /**
     * Picks which entry of the loaded list this card shows and which side titles setData writes; 1
     * stays when no arguments are supplied.
     */
    private int betType = 1;
    private String roomId = "";
    private String matchId = "";
    /**
     * The bet currently shown, taken from the latest successful list load. It stays null until a
     * load contains an entry of betType, and the event-bus observer ignores updates while it is
     * null.
     */
    private BetInfo mBetInfo;

    /**
     * Kept so the commit observer can dismiss the dialog once a bet succeeds.
     */
    private LiveBetDialog liveBetDialog;
    /**
     * Commit button handed over by the dialog. It is disabled while a request is in flight and
     * re-enabled when any result arrives, so a second tap cannot submit twice.
     */
    private TextView commitTv;

    private ImageView leftLogoIv;
    private TextView leftTeamNameTv;
    private TextView leftNumTv;
    private TextView totalPersonTv;
    private TextView totalCoinTv;
    private TextView leftRateTv;
    private ImageView leftResultIv;
    private TextView leftConfirmTitleTv;
    private ConstraintLayout leftConfirmCl;
    private ImageView rightLogoIv;
    private TextView rightTeamNameTv;
    private TextView rightNumTv;
    private TextView rightRateTv;
    private ImageView rightResultIv;
    private TextView rightConfirmTitleTv;
    private ConstraintLayout rightConfirmCl;
    private TextView centerResultTv;

    public static Fragment newInstance(int betType, String roomId, String matchId) {
        Fragment fragment = new BetWinRateFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_BET_TYPE, betType);
        args.putString(EXTRA_BET_ROOM_ID, roomId);
        args.putString(EXTRA_BET_MATCH_ID, matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_live_bet_win_rate;
    }

    @Override
    protected void getIntentData() {
        // Without arguments the field defaults stay: type 1 and empty ids. A key missing from a
        // present bundle yields 0 or null instead.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        betType = args.getInt(EXTRA_BET_TYPE);
        roomId = args.getString(EXTRA_BET_ROOM_ID);
        matchId = args.getString(EXTRA_BET_MATCH_ID);
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    @Override
    protected void initView() {
        leftTeamNameTv = findView(R.id.tv_bet_match_left_team_name);
        rightTeamNameTv = findView(R.id.tv_bet_match_right_team_name);
        leftConfirmCl = findView(R.id.cl_bet_match_left_confirm);
        rightConfirmCl = findView(R.id.cl_bet_match_right_confirm);
        leftLogoIv = findView(R.id.iv_bet_match_left_team_icon);
        rightLogoIv = findView(R.id.iv_bet_match_right_team_icon);
        leftNumTv = findView(R.id.tv_bet_match_left_num);
        rightNumTv = findView(R.id.tv_bet_match_right_num);
        totalPersonTv = findView(R.id.tv_bet_match_total_num);
        // Placeholder shown before the first load; updateData later replaces this text.
        totalPersonTv.setText("参与"+ StringChartEncrypt.getJCai()+"0人");
        totalCoinTv = findView(R.id.tv_bet_match_total_coin);
        leftRateTv = findView(R.id.tv_bet_content_left_rate);
        rightRateTv = findView(R.id.tv_bet_content_right_rate);
        leftResultIv = findView(R.id.iv_bet_content_left_result);
        rightResultIv = findView(R.id.iv_bet_content_right_result);
        centerResultTv = findView(R.id.tv_bet_content_center_result);
        leftConfirmTitleTv = findView(R.id.tv_bet_match_left_confirm_title);
        rightConfirmTitleTv = findView(R.id.tv_bet_match_right_confirm_title);
    }

    @Override
    protected void bindEvent() {
        // Both sides use the same gate: a guest is routed to login instead of opening the dialog.
        // The number passed to showDialog marks the side, 1 for left and 2 for right.
        leftConfirmCl.setOnClickListener(v -> {
            if (!UserManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
                return;
            }
            showDialog(1);
        });
        rightConfirmCl.setOnClickListener(v -> {
            if (!UserManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
                return;
            }
            showDialog(2);
        });
        mPresenter.betCommitResult.observe(this, new Observer<ApiResult<BetBalance>>() {
            @Override
            public void onChanged(ApiResult<BetBalance> mtBaseApiResult) {
                // Loading and the button are released before the outcome is checked, so the dialog
                // stays usable for another try after a failure.
                hideDialogLoading();
                if (commitTv != null) {
                    commitTv.setEnabled(true);
                }
                if (mtBaseApiResult.isSuccess()) {
                    ToastUtils.show(BetTextConstants.TEXT_BET_SUCCESS);
                    if (liveBetDialog != null) {
                        liveBetDialog.dismissAllowingStateLoss();
                    }

                    if (mPresenter != null) {
                        // A reload rather than a local edit, so totals, odds and status come from
                        // the server and pass through the list observer again.
                        mPresenter.getLiveBetInfoList(roomId, matchId);
                    }

                    // 更新账户金额
                    BetBalance betBalance = mtBaseApiResult.getData();
                    // validBalance replaces the cached balance and is persisted; this is skipped
                    // when no user is cached.
                    if (betBalance != null && UserManager.getUserInfo() != null) {
                        UserInfo userInfo = UserManager.getUserInfo();
                        userInfo.setBalance(String.valueOf(betBalance.getValidBalance()));
                        UserManager.saveUserInfo(userInfo);
                    }
                } else {
                    ToastUtils.show(mtBaseApiResult.getMessage());
                }
            }
        });
        mPresenter.betInfoListResult.observe(this, new Observer<ApiResult<List<BetInfo>>>() {
            @Override
            public void onChanged(ApiResult<List<BetInfo>> listApiResult) {
                // A failed or empty load leaves the card as it was.
                if (!listApiResult.isSuccess()) {
                    return;
                }
                Logan.w3("betInfoResult", listApiResult.getData());
                List<BetInfo> betInfoList = listApiResult.getData();
                if (betInfoList == null) {
                    return;
                }

                // Only the first entry whose type equals betType is used; if none matches,
                // mBetInfo and the views keep their previous values.
                for (BetInfo betInfo : betInfoList) {
                    if (betType != betInfo.getType()) {
                        continue;
                    }
                    mBetInfo = betInfo;
                    setData(mBetInfo);
                    updateData(mBetInfo);
                    updateStatus(mBetInfo);
                    break;
                }
            }
        });

        LiveEventBus
                .get("KEY_MAIN_BET_INFO", BetInfo.class)
                .observe(this, new Observer<BetInfo>() {
                    @Override
                    public void onChanged(BetInfo betInfo) {
                        // Updates that arrive before the first list load are dropped, and only an
                        // update with the shown bet's id is applied. Status is not touched here;
                        // status changes arrive through the reload channel below.
                        if (betInfo == null || mBetInfo == null) {
                            return;
                        }
                        if (TextUtils.equals(mBetInfo.getId(), betInfo.getId())) {
                            setBetInfoData(betInfo);
                            updateData(betInfo);
                        }
                    }
                });

        LiveEventBus
                .get("KEY_MAIN_BET_STATUS_CHANGE", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isLive) {
                        // The Boolean payload is ignored; any event triggers a full reload, which
                        // redraws status through updateStatus.
                        if(mPresenter != null){
                            mPresenter.getLiveBetInfoList(roomId, matchId);
                        }
                    }
                });
    }

    /**
     * Copies only participant count, odds and the two money totals into mBetInfo, so team, type,
     * id and status stay as set by the last list load. It needs a non-null mBetInfo, which the
     * caller checks.
     */
    private void setBetInfoData(BetInfo betInfo) {
        if (betInfo == null) {
            return;
        }
        mBetInfo.setGameCount(betInfo.getGameCount());
        mBetInfo.setLeftOdds(betInfo.getLeftOdds());
        mBetInfo.setRightOdds(betInfo.getRightOdds());
        mBetInfo.setTotalLeftMoney(betInfo.getTotalLeftMoney());
        mBetInfo.setTotalRightMoney(betInfo.getTotalRightMoney());
    }


    /**
     * Draws the parts that do not change between updates: logos and names from mBetInfo, and side
     * titles by betType (1 home/away win, 2 odd/even, 3 big/small). Any other type keeps the
     * layout's titles.
     */
    private void setData(BetInfo betInfo) {
        if (betInfo == null) {
            return;
        }

        ImageLoader2.loadImage(getContext(), mBetInfo.getHostLogo(), leftLogoIv);
        leftTeamNameTv.setText(mBetInfo.getHostTeamName());
        ImageLoader2.loadImage(getContext(), mBetInfo.getGuestLogo(), rightLogoIv);
        rightTeamNameTv.setText(mBetInfo.getGuestTeamName());

        switch (betType) {
            case 1:
                leftConfirmTitleTv.setText("主胜");
                rightConfirmTitleTv.setText("客胜");
                break;
            case 2:
                leftConfirmTitleTv.setText("单");
                rightConfirmTitleTv.setText("双");
                break;
            case 3:
                leftConfirmTitleTv.setText("大");
                rightConfirmTitleTv.setText("小");
                break;
            default:
                break;
        }
    }

    private void showDialog(int selectedType) {
        // A new dialog is built for each tap; the side number preselects the option, and the view
        // model is handed over with the bet.
        liveBetDialog = new LiveBetDialog().setBetInfo(mPresenter, mBetInfo, selectedType);
        liveBetDialog.setOnCommitBetListener((amount, optionType, tv) -> {
            showDialogLoading();
            if (mPresenter != null) {
                commitTv = tv;
                if (tv != null) {
                    tv.setEnabled(false);
                }
                // The dialog amount is multiplied by 100 before sending, matching the division by
                // 100 in updateData: entering 5 sends 500, and a total of 500 later shows as 5.
                mPresenter.commitBet(mBetInfo.getId(), 100 * amount, optionType);
            }
        });
        liveBetDialog.showDialog(getChildFragmentManager());
    }

    private void updateData(BetInfo betInfo) {
        if (betInfo == null) {
            return;
        }

        // Totals are divided by 100 in integer arithmetic, so any remainder is dropped: 1250 shows
        // as 12.
        leftNumTv.setText(CountFormatter.format(betInfo.getTotalLeftMoney()/100));
        leftRateTv.setText("系数" + NumberUtil.formatDecimal(betInfo.getLeftOdds(), 2));
        rightNumTv.setText(CountFormatter.format(betInfo.getTotalRightMoney()/100));
        rightRateTv.setText("系数" + NumberUtil.formatDecimal(betInfo.getRightOdds(), 2));
        // The ratio bar gets the undivided totals, so the rounding above does not skew its split.
        BetViewHelper.setRatioBar(leftNumTv, rightNumTv, betInfo.getTotalLeftMoney(), betInfo.getTotalRightMoney());
        totalPersonTv.setText(BetTextConstants.TEXT_PARTICIPATE + betInfo.getGameCount() + "人");
        // The sum is taken before dividing: 1250 + 375 = 1625 gives 16, while dividing each side
        // first would give 12 + 3 = 15.
        long total = (betInfo.getTotalLeftMoney() + betInfo.getTotalRightMoney())/100;
        totalCoinTv.setText("合计" + total + "球钻");
    }

    /**
     * Maps status to the card's result state. Only 0 leaves both sides tappable. 2 and 3 are
     * settled: the side on the gray background has its count selected, and the other side keeps
     * its pressable background. 4 and 5 remove the odds from the layout. 1 and any other value
     * fall to the waiting state with both sides disabled.
     */
    private void updateStatus(BetInfo betInfo) {
        if (betInfo == null) {
            return;
        }

        int status = betInfo.getStatus();
        switch (status) {
            case 0:
                leftRateTv.setVisibility(View.VISIBLE);
                rightRateTv.setVisibility(View.VISIBLE);
                leftResultIv.setVisibility(View.INVISIBLE);
                rightResultIv.setVisibility(View.INVISIBLE);
                centerResultTv.setText("进行中");
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);
                leftConfirmCl.setEnabled(true);
                rightConfirmCl.setEnabled(true);
                leftNumTv.setSelected(false);
                break;
            case 2:
                leftRateTv.setVisibility(View.VISIBLE);
                rightRateTv.setVisibility(View.VISIBLE);
                leftResultIv.setVisibility(View.VISIBLE);
                leftResultIv.setImageResource(R.drawable.icon_sheng);
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);
                rightResultIv.setVisibility(View.VISIBLE);
                rightResultIv.setImageResource(R.drawable.icon_bai);
                rightConfirmCl.setBackgroundResource(R.drawable.main_corner_gray_a3a2a3);
                centerResultTv.setText("已结算");
                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(false);
                rightNumTv.setSelected(true);
                // Returns instead of breaking so the trailing deselect does not undo the
                // rightNumTv selection made in this case.
                return;
            case 3:
                leftRateTv.setVisibility(View.VISIBLE);
                rightRateTv.setVisibility(View.VISIBLE);
                leftResultIv.setVisibility(View.VISIBLE);
                leftResultIv.setImageResource(R.drawable.icon_bai);
                leftConfirmCl.setBackgroundResource(R.drawable.main_corner_gray_a3a2a3);
                rightResultIv.setVisibility(View.VISIBLE);
                rightResultIv.setImageResource(R.drawable.icon_sheng);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);
                centerResultTv.setText("已结算");
                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(true);
                rightNumTv.setSelected(false);
                break;
            case 4:
                leftRateTv.setVisibility(View.GONE);
                rightRateTv.setVisibility(View.GONE);
                leftResultIv.setVisibility(View.INVISIBLE);
                rightResultIv.setVisibility(View.INVISIBLE);
                centerResultTv.setText("流局");
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);
                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(false);
                rightNumTv.setSelected(false);
                break;
            case 5:
                leftRateTv.setVisibility(View.GONE);
                rightRateTv.setVisibility(View.GONE);
                leftResultIv.setVisibility(View.INVISIBLE);
                rightResultIv.setVisibility(View.INVISIBLE);
                centerResultTv.setText("已取消");
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);
                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(false);
                rightNumTv.setSelected(false);
                break;
            default:
                leftRateTv.setVisibility(View.VISIBLE);
                rightRateTv.setVisibility(View.VISIBLE);
                leftResultIv.setVisibility(View.INVISIBLE);
                rightResultIv.setVisibility(View.INVISIBLE);
                centerResultTv.setText(BetTextConstants.WAIT);
                leftConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_left);
                rightConfirmCl.setBackgroundResource(R.drawable.main_press_bet_match_right);
                leftConfirmCl.setEnabled(false);
                rightConfirmCl.setEnabled(false);
                leftNumTv.setSelected(false);
                rightNumTv.setSelected(false);
                break;
        }
        // Runs for every case except 2; case 0 sets nothing on rightNumTv itself and relies on
        // this line to clear it.
        rightNumTv.setSelected(false);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveBetVM.class);
    }

    @Override
    protected void initData() {
        // Initial load; the result reaches the betInfoListResult observer registered in bindEvent.
        mPresenter.getLiveBetInfoList(roomId, matchId);
    }

}

/*
 * Shows the bet winnings and the deducted platform rake, and lets the user pick one of up to four
 * gifts. setBetResultGiftData must be called before the dialog is shown. initData then copies the
 * non-null gifts into giftList, which the adapter displays, and selects the first one. Tapping a
 * gift moves the single selection, and confirm posts the selected gift on the
 * KEY_MAIN_BET_SEND_GIFT event bus key before dismissing.
 */
package com.galvarel.app.live.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.base.baselib.data.live.data.entity.BetResultGiftData;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.live.R;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.BetResultGiftRcvAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberFormatUtils2;

public class LiveBetResultDialog extends BaseDialogFragment {

    private BetResultGiftData betResultGiftData;
    private TextView rewardTv, promptTv, confirmTv;
    private RecyclerView containerRcv;
    private ImageView closeIv;
    private BetResultGiftRcvAdapter rcvAdapter;

    /**
     * Shared with the adapter, so changes become visible only after updateRcv.
     */
    private List<Gift> giftList = new ArrayList<>();
    /**
     * Index into giftList of the selected gift; it starts at 0 to match the first gift, which
     * initData marks as selected.
     */
    private int selectPosition = 0;

    private void initRecyclerView() {
        rcvAdapter = new BetResultGiftRcvAdapter(giftList);
        containerRcv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        containerRcv.setAdapter(rcvAdapter);
        // Clears every gift's flag before setting the tapped one, so exactly one gift stays
        // selected.
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (Gift gift : giftList) {
                gift.setSelectState(false);
            }
            selectPosition = position;
            giftList.get(position).setSelectState(true);
            updateRcv();
        });
    }

    private void updateRcv() {
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_live_bet_result;
    }

    @Override
    protected void initData() {
        if (betResultGiftData == null) {
            return;
        }
        rewardTv.setText("恭喜您获得了" + NumberFormatUtils2.format(String.valueOf(betResultGiftData.getUserEarnsAllQZ())) + "球钻");
        promptTv.setText("已扣除平台" + betResultGiftData.getSystemRake() + "%佣金");

        List<Gift> gifts = betResultGiftData.getGiftList();

        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        //排除接口返回的空数据
        for (int i = gifts.size() - 1; i >= 0; i--) {
            // Walks backwards so that removing an element does not shift the indices still to be
            // visited; this edits the list returned by getGiftList.
            if (gifts.get(i) == null) {
                gifts.remove(i);
            }
        }

        //最多展示四个礼物
        if (gifts.size() <= 4) {
            giftList.addAll(gifts);
        } else {
            // With more than four gifts only the first four are kept; six gifts, for example, give
            // indices 0 to 3.
            for (int i = 0; i < 4; i++) {
                giftList.add(gifts.get(i));
            }
        }

        if (!giftList.isEmpty()) {
            giftList.get(0).setSelectState(true);
        }
        updateRcv();
    }

    @Override
    protected void initView() {
        setFullScreen(true);
        rewardTv = (TextView) findView(R.id.tv_bet_result_reward);
        promptTv = (TextView) findView(R.id.tv_bet_result_prompt);
        confirmTv = (TextView) findView(R.id.tv_dialog_bet_confirm);
        containerRcv = (RecyclerView) findView(R.id.rcv_dialog_gift);
        closeIv = (ImageView) findView(R.id.iv_dialog_bet_close);
        // The adapter is created over giftList, and entries that initData adds to that list appear
        // once updateRcv notifies the adapter.
        initRecyclerView();
    }


    public LiveBetResultDialog setBetResultGiftData(BetResultGiftData betResultGiftData) {
        this.betResultGiftData = betResultGiftData;
        return this;
    }

    @Override
    protected void setListener() {
        closeIv.setOnClickListener(view -> {
            dismissAllowingStateLoss();
        });
        confirmTv.setOnClickListener(view -> {
            // With no gifts, confirm just closes the dialog without posting.
            if (!giftList.isEmpty() && selectPosition < giftList.size()) {
                Gift gift = giftList.get(selectPosition);
                LiveEventBus.get("KEY_MAIN_BET_SEND_GIFT", Gift.class).post(gift);
            }
            dismissAllowingStateLoss();
        });
    }

}

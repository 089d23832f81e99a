/*
 * Activity shown as a bottom-anchored, full-width dialog that lists the matches related to one
 * tournament. initView reads a MatchInfo parcel and a JSON list of MatchItem from the intent,
 * fills a MatchListRcvAdapter, and loads the tournament logo from the first item or, failing that,
 * from MatchInfo. Tapping a row closes the dialog and opens the detail screen for its match type.
 * The star button adds or cancels a collection through CommonMatchVM, and the result observers
 * update that row's follow flag. On destruction the current list is posted as JSON on LiveEventBus
 * and then cleared.
 */
package com.galvarel.app.match.ui.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.match.R;
import com.galvarel.app.match.ui.activity.CsDetailESportsActivity;
import com.galvarel.app.match.ui.activity.DotaDetailESportsActivity;
import com.galvarel.app.match.ui.activity.KogDetailESportsActivity;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;
import com.galvarel.app.match.ui.adapter.MatchListRcvAdapter;
import com.galvarel.app.match.vm.MatchListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.ImageLoader2;
import unnamed.JsonUtils2;
import unnamed.ToastUtils;

public class ESportMatchRelateActivityDialog extends BaseActivity {
    /**
     * Starts empty, is replaced by the intent's list or by setData, and is serialised in
     * onDestroy.
     */
    private List<MatchItem> list = new ArrayList<>();
    private MatchListRcvAdapter adapter;
    private MatchListVM matchListVM;
    private CommonMatchVM commonMatchVM;
    private MatchInfo matchInfo;
    private TextView tx_match_name;
    private ImageView img_match_icon;
    /**
     * Logo shown in the header; the first related match's tournament logo takes precedence over
     * the one in MatchInfo.
     */
    private String logoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_match_relate_layout;
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    public void initView() {
        // The window attributes are changed and written back, so the activity sits at the bottom
        // of the screen at full width.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        Intent intent = getIntent();
        matchInfo = intent.getParcelableExtra("matchInfo");
        // The caller must supply the list as a JSON string under "relateMatchList" and the
        // MatchInfo as a parcelable under "matchInfo".
        list = JsonUtils2.fromJsonList(intent.getStringExtra("relateMatchList"), MatchItem.class);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.tx_match_data).setVisibility(View.GONE);
        findViewById(R.id.img_arrow).setVisibility(View.GONE);
        tx_match_name = findViewById(R.id.tx_match_name);
        img_match_icon = findViewById(R.id.img_match_icon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MatchListRcvAdapter(this);
        adapter.setFullTime(true);
        adapter.addData(list);
        recyclerView.setAdapter(adapter);
        // Example: when the list is empty or the first item's tournament logo is empty, the logo
        // from matchInfo is used instead, so that fallback needs matchInfo to be non-null.
        if (list != null && list.size() > 0) {
            logoUrl = list.get(0).getTournamentLogo();
        }
        if (TextUtils.isEmpty(logoUrl))
            logoUrl = matchInfo.getTournamentLogo();
        ImageLoader2.load(
                this
                , logoUrl
                , img_match_icon);

    }

    /**
     * A null list is ignored. A non-empty list also updates the header logo from its first item,
     * and the adapter is refreshed only once initView has created it.
     */
    public void setData(List<MatchItem> list) {
        if (list == null)
            return;
        this.list = list;
        if (list.size() > 0) {
            setTeamLogo(list.get(0).getTournamentLogo());
        }
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    /**
     * The value is stored even when null, but the header is refreshed only for a non-null value.
     */
    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        if (matchInfo == null)
            return;
        initData();
    }

    @Override
    public void initData() {
        if (this.matchInfo == null)
            return;
        // The name view exists only after initView, so earlier calls only keep the info for later.
        if (tx_match_name != null)
            tx_match_name.setText("" + matchInfo.getLeagueName());
    }

    @Override
    protected void bindEvent() {
        // A row click finishes this activity and then starts the detail screen, using this
        // activity as the context.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MatchItem matchItem = (MatchItem) adapter.getData().get(position);
            if (matchItem.getItemType() == 2)  // type 2 items are not opened
                return;
            finish();
            startDetailActivity(matchItem.getMatchId(), matchItem.getMatchType());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MatchItem item = (MatchItem) adapter.getItem(position);
            // Only the star view toggles the collection: a hasFollow of 0 adds the match, and any
            // other value cancels it.
            if (view.getId() == R.id.hisfrStarIv) {
                if (item.getHasFollow() == 0)
                    commonMatchVM.addCollection(item.getMatchType(), item.getMatchId());
                else
                    commonMatchVM.cancelCollection(item.getMatchType(), item.getMatchId());
            }
        });
        // On success, both observers get the match id and set that row's follow flag; a failure
        // only shows a toast and leaves the row unchanged.
        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                ToastUtils.showToast("收藏成功");
                changeCollection(matchId, true);
            }

            @Override
            public void onFailed(int code, @Nullable String errMsg) {
                ToastUtils.showToast("收藏失败");
            }
        });
        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                showToastMsgShort("取消成功");
                changeCollection(matchId, false);
            }

            @Override
            public void onFailed(int code, @Nullable String errMsg) {
                ToastUtils.showToast("取消失败");
            }
        });
    }

    /**
     * Searches for the first item whose id equals matchId, sets its flag to 1 when collected or 0
     * otherwise, and refreshes that row. The bus event is posted with true for both adds and
     * cancellations.
     */
    private void changeCollection(String matchId, boolean isCollect) {
        if (adapter == null) {
            return;
        }

        List<MatchItem> data = adapter.getData();
        int selPos = -1;
        for (int i = 0, size = data.size(); i < size; ++i) {
            MatchItem item = data.get(i);
            if (!TextUtils.isEmpty(matchId) && matchId.equals(item.getMatchId())) {
                item.setHasFollow(isCollect ? 1 : 0);
                selPos = i;
                break;
            }
        }
        adapter.notifyItemChanged(selPos);
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    private void setTeamLogo(final String url) {
        logoUrl = url;
        if (img_match_icon != null) {
            ImageLoader2.load(ESportMatchRelateActivityDialog.this, url, img_match_icon);
        }
    }

    private void startDetailActivity(String matchId, int matchType) {
        // Taps inside the double-tap guard's window are dropped; match types other than these four
        // open nothing.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (MatchEnum.CS.code == matchType) {
            CsDetailESportsActivity.start(this, matchId);
        } else if (MatchEnum.DOTA.code == matchType) {
            DotaDetailESportsActivity.start(this, matchId);
        } else if (MatchEnum.KOG.code == matchType) {
            KogDetailESportsActivity.start(this, matchId);
        } else if (MatchEnum.LOL.code == matchType) {
            LolDetailESportsActivity.start(this, matchId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is serialised before it is cleared, so subscribers to the dismiss event receive
        // its final contents.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).post(JsonUtils2.toJson(list));
        list.clear();
        list = null;
    }
}

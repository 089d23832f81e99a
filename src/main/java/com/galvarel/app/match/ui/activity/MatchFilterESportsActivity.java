/*
 * Lets the user choose which filter entries of a match type's list to keep for one date, then
 * saves that choice. The type and date arrive through the intent extras set by start. initData
 * asks MatchListVM for the filter list, and the observer registered in bindVM copies the result
 * into filterList, which the grid adapter shares by reference. Item clicks and the select-all and
 * invert buttons flip the selected flag on those same objects, then refresh the grid and the
 * summary line. Confirm stores the selected entries in DateFilterStore under the type and date,
 * posts a change event keyed by the type, and closes the page.
 */
package com.galvarel.app.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsActivity;
import com.galvarel.app.match.model.MatchFilter;
import com.galvarel.app.match.ui.adapter.MatchFilterRcvAdapter;
import com.galvarel.app.match.vm.MatchListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResolver;
import unnamed.DateFilterStore;
import unnamed.DateUtils;
import unnamed.ErrorMessageFormatter;
import unnamed.TextSpanUtils;
import unnamed.ViewClickListener;

/**
 * 赛事筛选页面
 */
public class MatchFilterESportsActivity extends BaseESportsActivity {
    /**
     * Owned here and handed to the adapter, so results clear and refill it in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<MatchFilter> filterList = new ArrayList<>();

    private CommonTitleBar commonTitleView;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private TextView allSelectTv;
    private TextView reverseSelectTv;
    private TextView selectResultTv;
    private TextView confirmBtn;

    private MatchFilterRcvAdapter rcvAdapter;
    private MatchListVM matchListVM;

    /**
     * Used when the intent carries no "matchType" extra.
     */
    private int matchType = MatchEnum.DOTA.code;
    /**
     * Null until read from the intent or filled in by initData.
     */
    private String selectDate;

    @Override
    public int getLayoutId() {
        return R.layout.match_activity_filter;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        matchType = intent.getIntExtra("matchType", matchType);
        selectDate = intent.getStringExtra("selectDate");
    }

    @Override
    protected void initView() {
        commonTitleView = (CommonTitleBar) findView(R.id.ctv_filter_title);
        recyclerView = (RecyclerView) findView(R.id.rcv_filter_list);
        placeholderView = (PlaceholderView) findView(R.id.pv_filter_placeholder);
        allSelectTv = (TextView) findView(R.id.tv_filter_all_select);
        reverseSelectTv = (TextView) findView(R.id.tv_filter_reverse_select);
        selectResultTv = (TextView) findView(R.id.tv_filter_select_result);
        confirmBtn = (TextView) findView(R.id.btn_filter_confirm);

        // The status bar mode follows the skin: 1 for the dark skin, 0 otherwise.
        commonTitleView.setStatusBarMode(SkinManager.getInstance().isDarkSkin() ? 1 : 0);

        //筛选按钮自定义背景
        confirmBtn.setBackground(ColorResolver.getDrawable(this, R.drawable.shape_material_more_gridient_bg2));
        initRecyclerView();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public static void start(Activity activity, int matchType, String selectDate) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, MatchFilterESportsActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("selectDate", selectDate);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        showPageLoading();
        // A missing or empty date falls back to a date string from DateUtils in yyyy-MM-dd form.
        // The value is stored, so a retry and the later save use the same date.
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = DateUtils.format("yyyy-MM-dd");
        }

        // matchListVM must already be set by initVM. The result arrives through the observer from
        // bindVM, not as a return value.
        matchListVM.getMatchFilterList(matchType, selectDate);
    }

    private void initRecyclerView() {
        rcvAdapter = new MatchFilterRcvAdapter(filterList);
        recyclerView.setAdapter(rcvAdapter);
        // Lays the filter entries out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores clicks whose position no longer falls inside the list.
            if (position < 0 || position >= filterList.size()) {
                return;
            }

            MatchFilter filter = filterList.get(position);
            filter.setSelected(!filter.isSelected());

            updateRcv();
            setResultTv();
        });
    }

    private void updateRcv() {
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }

        // Runs after every change, so a load that yields no entries switches to the empty
        // placeholder.
        if (filterList.isEmpty()) {
            showPageEmpty("暂无比赛数据");
        }
    }

    private void setResultTv() {
        // One pass counts the selected entries and sums getNumber over the selected ones and over
        // all of them.
        int totalSelectSum = 0;
        int totalSum = 0;
        int selectTagNum = 0;
        for (MatchFilter filter : filterList) {
            if (filter.isSelected()) {
                selectTagNum++;
                totalSelectSum += filter.getNumber();
            }
            totalSum += filter.getNumber();
        }

        String result = "已选" + totalSelectSum + "/" + totalSum + "场";
        // Only the selected count is colored. "已选" is two characters, so the span runs from index
        // 2 to 2 plus the count's digit length; for 12 of 30 the text is "已选12/30场" and indices 2
        // to 4 cover "12".
        selectResultTv.setText(TextSpanUtils.applyColorSpan(this, result, R.color.color_skin_main_secondary, 2, String.valueOf(totalSelectSum).length() + 2));

        // Select-all turns off once every entry is selected. An empty list also counts as all
        // selected here, since 0 equals 0, so it is off then too.
        if (selectTagNum == filterList.size()) {
            allSelectTv.setEnabled(false);
            allSelectTv.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_9BA7BD_66FFFFFF));
        } else {
            allSelectTv.setEnabled(true);
            allSelectTv.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
        }

        reverseSelectTv.setEnabled(true);
        // Confirm stays off until at least one entry is selected.
        if (selectTagNum == 0) {
            confirmBtn.setEnabled(false);
        } else {
            confirmBtn.setEnabled(true);
        }
    }

    @Override
    protected void setListener() {
        commonTitleView.setListener((view, action, titleContent) -> {
            // Only title bar action 2 closes the page; other actions are ignored.
            if (action == 2) {
                finish();
            }
        });

        allSelectTv.setOnClickListener(v -> {
            for (MatchFilter filter : filterList) {
                filter.setSelected(true);
            }
            updateRcv();
            setResultTv();
        });

        reverseSelectTv.setOnClickListener(v -> {
            for (MatchFilter filter : filterList) {
                filter.setSelected(!filter.isSelected());
            }
            updateRcv();
            setResultTv();
        });

        confirmBtn.setOnClickListener(v -> {
            List<MatchFilter> selectFilter = new ArrayList<>();
            for (MatchFilter filter : filterList) {
                if (filter.isSelected()) {
                    selectFilter.add(filter);
                }
            }

            // The key is matchType together with selectDate, so each type and date keep a separate
            // selection.
            DateFilterStore.getInstance().saveFilter(matchType, selectDate, selectFilter);
            // The channel name is the prefix plus the type; for example, type 3 posts on
            // "MATCH_FILTER_CHANGE3", and only observers of that type's channel receive it. The
            // post happens before finish.
            LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType).post(true);
            finish();
        });

        placeholderView.setPageErrorRetryListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Retry reruns the whole load, including the loading page and the request for the
                // stored date.
                initData();
            }
        });
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
    }

    @Override
    protected void bindVM() {
        matchListVM.getMatchFilterListResult.observe(this, new LiveDataObserver<List<MatchFilter>>() {
            @Override
            public void onSuccess(List<MatchFilter> content) {
                hidePageLoading();

                // A null result shows the empty page but leaves the previous filterList and
                // summary unchanged.
                if (content == null) {
                    showPageEmpty("暂无比赛数据");
                    return;
                }

                // The shared list is refilled in place so the adapter sees the new entries, then
                // the grid and summary are redrawn.
                filterList.clear();
                filterList.addAll(content);
                updateRcv();
                setResultTv();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Failure shows the error page, whose retry listener calls initData again.
                showPageError(ErrorMessageFormatter.format(message));
            }
        });
    }

    @Override
    protected void observeEvent() {

    }
}

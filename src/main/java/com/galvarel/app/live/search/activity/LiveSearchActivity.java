/*
 * Runs the live-search entry screen: a keyword box sits above a wrapping list of past searches and
 * a two-column grid of popular keywords, and both lists are loaded through LiveSearchVM. initData
 * and the error-retry listener both call getHistory and getHot. Each LiveData observer registered
 * in bindEvent fills its adapter and then calls showPage, which picks the content, empty or error
 * state from whichever lists hold items. A keyword submitted from the keyboard, a history item or
 * a hot item goes through lunchResult, which opens the result screen for a result. When that
 * screen returns RESULT_OK this one closes as well; any other return clears the box and reloads
 * history.
 */
package com.galvarel.app.live.search.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchPopular;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.live.R;
import com.galvarel.app.live.search.vm.LiveSearchVM;
import com.galvarel.app.live.ui.adapter.LiveSearchHistoryAdapter;
import com.galvarel.app.live.ui.adapter.LiveSearchHotAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.MaxLengthInputFilter;
import unnamed.StatusBarUtils2;
import unnamed.NetworkUtils2;
import unnamed.SimpleTextWatcher;
import unnamed.AppContextHolder;

/**
 * Search page showing the search history and hot keywords.
 */
public class LiveSearchActivity extends BaseRefreshActivity {
    private LinearLayout llHistory;
    private LinearLayout llClearHistory;
    private TextView tvHotSearch;
    private EditText etInput;
    private ImageView ivDelete;
    private TextView tvCancel;
    private PlaceholderView placeholder;

    /**
     * Both adapters start with empty lists so they can be attached in initView before any response
     * arrives.
     */
    private LiveSearchHistoryAdapter historyAdapter = new LiveSearchHistoryAdapter(new ArrayList<>());

    private LiveSearchHotAdapter hotAdapter = new LiveSearchHotAdapter(new ArrayList<>());

    private LiveSearchVM mPresenter;

    /**
     * Request code handed to the result screen and matched in onActivityResult; a return under any
     * other code falls into the clear-and-reload branch.
     */
    private int requestCodeResult = 10000;

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_search;
    }

    @Override
    protected void initView() {
        // The spacer view is resized to the system status-bar height and tinted for the current
        // night or day skin, so the page content begins below the bar.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(SkinManager.getInstance().isNightMode() ? R.color.color_181920 : R.color.color_FFFFFF);

        placeholder = findView(R.id.placeholder);
        etInput = findView(R.id.etInput);
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);
        llHistory = findView(R.id.llHistory);
        llClearHistory = findView(R.id.llClearHistory);
        tvHotSearch = findView(R.id.tvHotSearch);

        RecyclerView rvHistory = findView(R.id.rvHistory);
        RecyclerView rvHot = findView(R.id.rvHot);

        // History keywords wrap across rows through Flexbox, while hot keywords fill a fixed
        // two-column grid.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        rvHistory.setLayoutManager(layoutManager);
        rvHistory.setAdapter(historyAdapter);

        rvHot.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHot.setAdapter(hotAdapter);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholder;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchVM.class);
    }

    @Override
    protected void initData() {
        // The loading placeholder stays up until an observer's call to showPage hides it or swaps
        // it for the empty or error state.
        showPageLoading();
        mPresenter.getHistory();
        mPresenter.getHot();
    }

    @Override
    protected void bindEvent() {
        // Retry repeats exactly the two loads that initData performs.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            mPresenter.getHistory();
            mPresenter.getHot();
        });

        etInput.requestFocus();

        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                ivDelete.setVisibility(TextUtils.isEmpty(etInput.getText()) ? View.GONE : View.VISIBLE);
            }
        });

        // Only the keyboard's search action submits, and returning true consumes it. The text is
        // trimmed, so a box holding only spaces yields "" and lunchResult ignores it.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    lunchResult(etInput.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        });
        // Input is capped by MaxLengthInputFilter(10), the same filter the result screen applies
        // to its box.
        etInput.setFilters(new InputFilter[]{
                new MaxLengthInputFilter(10)
        });

        ivDelete.setOnClickListener(v -> etInput.setText(""));

        tvCancel.setOnClickListener(v -> finish());

        llClearHistory.setOnClickListener(v -> mPresenter.clearHistory());

        // Tapping an item searches with that item's content; any exception from the lookup or the
        // launch is caught and printed.
        historyAdapter.setOnItemClickListener((a, v, p) -> {
            try {
                lunchResult(historyAdapter.getData().get(p).getContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        hotAdapter.setOnItemClickListener((a, v, p) -> {
            try {
                lunchResult(hotAdapter.getData().get(p).getContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The history list is replaced on any successful result with non-null data, so a
        // successful empty list clears it, while a failure keeps the previous items; showPage then
        // runs with an empty message.
        mPresenter.historyData.observe(this, result -> {
            if (result != null && result.isSuccess()) {
                List<LiveSearchPopular> historyList = result.getData();
                if (historyList != null) {
                    historyAdapter.setNewData(historyList);
                }
            }
            showPage("");
        });

        // Hot keywords are replaced only by a non-empty list, so an empty or failed result leaves
        // the old grid in place.
        mPresenter.hotData.observe(this, result -> {
            if (result != null && result.isSuccess()) {
                List<LiveSearchPopular> hotList = result.getData();
                if (hotList != null && !hotList.isEmpty()) {
                    hotAdapter.setNewData(hotList);
                }
            }
            // The error text is the result's own message, or the fixed fallback string when the
            // message is missing or empty; showPage only displays it when both lists are empty and
            // the device is offline.
            String msg = result != null ? result.getMsg() : "";
            showPage(TextUtils.isEmpty(msg) ? "网络异常" : msg);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, the result screen's cancel button returns RESULT_OK and this screen
        // finishes too; a back press returns RESULT_CANCELED, which clears the box and reloads
        // history.
        if (requestCodeResult == requestCode && RESULT_OK == resultCode) {
            finish();
        } else {
            etInput.setText("");
            mPresenter.getHistory();
        }
    }

    private void lunchResult(String search) {
        // Empty keywords never open the result screen.
        if (!TextUtils.isEmpty(search)) {
            LiveSearchResultActivity.lunch(this, search, requestCodeResult);
        }
    }

    public static void lunch(LifecycleOwner ownerContext) {
        if (null == ownerContext) {
            return;
        }
        // The screen is started only when the owner is a Fragment; any other LifecycleOwner does
        // nothing.
        if (ownerContext instanceof Fragment) {
            Fragment fragment = (Fragment) ownerContext;
            FragmentActivity context = fragment.getActivity();
            fragment.startActivity(new Intent(context, LiveSearchActivity.class));
        }
    }

    public void showPage(String err) {
        // A section is visible when its adapter holds items. If either section has items, loading
        // is hidden; if both are empty, a connected device gets the empty state and an offline one
        // gets the error state with err. For example, no history and four hot keywords hides the
        // history block, shows the hot title and hides loading.
        boolean historyVisible = historyAdapter.getData() != null && !historyAdapter.getData().isEmpty();
        boolean hotVisible = hotAdapter.getData() != null && !hotAdapter.getData().isEmpty();
        llHistory.setVisibility(historyVisible ? View.VISIBLE : View.GONE);
        tvHotSearch.setVisibility(hotVisible ? View.VISIBLE : View.GONE);
        if (historyVisible || hotVisible) {
            hidePageLoading();
        } else {
            if (NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                showPageEmpty("");
            } else {
                showPageError(err);
            }
        }
    }
}

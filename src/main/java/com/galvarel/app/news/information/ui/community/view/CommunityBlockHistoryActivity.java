/*
 * Shows the block history of one user. The launcher packs a CommunityBlockBean into the intent,
 * and initData reads it back to build a tinted title and pass the user id to
 * CommunityBlockHistoryVM. Pull-to-refresh, load-more and the error page's retry all call into
 * that view model. Every result, whichever call produced it, lands in the single blockList
 * observer set up in bindEvent. That observer stops both indicators, replaces or appends rows by
 * result code, and picks the empty, error or toast state, while load-more stays off until a
 * success leaves rows in the list.
 */
package com.galvarel.app.news.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.adapter.CommunityBlockHistoryAdapter;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;
import com.galvarel.app.news.information.ui.community.presenter.CommunityBlockHistoryVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;

public class CommunityBlockHistoryActivity extends BaseRefreshActivity {

    private CommonTitleBar commonTitleBar;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private TextView tvTitle;
    private RelativeLayout rlHeader;
    private RecyclerView rvBlockHistory;
    private CommunityBlockHistoryVM blockHistoryVM;
    /**
     * Starting list handed to the adapter in initView; the observer works only through
     * adapter.getData(), never through this field.
     */
    private List<CommunityBlockBean> dataList = new ArrayList<>();
    private CommunityBlockHistoryAdapter adapter;

    /**
     * Starts the screen for one user; the bean goes in under the key "blockBean", which initData
     * reads back, so the two keys must change together.
     */
    public static void lunch(Context mContext, CommunityBlockBean freezeUser) {
        Intent intent = new Intent(mContext, CommunityBlockHistoryActivity.class);
        intent.putExtra("blockBean", freezeUser);
        mContext.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        // Only a title-bar event whose source is 2 closes the screen; every other source is
        // ignored.
        commonTitleBar.setListener((customNavBar, source, commonTitleBar) -> {
            if (2 == source) {
                finish();

            }
        });
        // Retry shows the loading view again before re-requesting; the blockList observer hides it
        // when the result arrives.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            blockHistoryVM.freshBlockList();
        });
        // Refresh, load-more and retry all report here, so each branch below must suit both a
        // first page and a later page.
        blockHistoryVM.blockList.observe(this, new Observer<ApiResult<List<CommunityBlockBean>>>() {
            @Override
            public void onChanged(ApiResult<List<CommunityBlockBean>> listApiResult) {
                // Indicators are stopped before the null check, so a null or failed result never
                // leaves a spinner or loading view running.
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                if (listApiResult == null) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    // A success with code REFRESH clears the current rows first, so the data that
                    // follows replaces the list. Any other success code appends to it.
                    if (listApiResult.getCode() == CommunityBlockHistoryVM.REFRESH) {
                        if (adapter.getData() != null) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    if (listApiResult.getData() != null) {
                        // With no adapter list yet, the fetched list becomes the data; otherwise
                        // its rows are added to the existing list and the adapter is told to
                        // redraw.
                        if (adapter.getData() == null) {
                            adapter.setNewData(listApiResult.getData());
                        } else {
                            adapter.getData().addAll(listApiResult.getData());
                            adapter.notifyDataSetChanged();
                        }

                    }
                    // Emptiness is checked after the merge, so a REFRESH result with zero rows
                    // clears the list and then ends on the empty page.
                    if (adapter.getData() != null && adapter.getData().isEmpty()) {
                        showPageEmpty(getString(R.string.info_no_about_record));
                    }
                    //如果当前数据实在没有，就不显示加载更多
                    smartRefreshLayout.setEnableLoadMore(!(adapter.getData() == null || adapter.getData().isEmpty()));
                } else {
                    // On failure, NODATA shows the empty view only if no rows are listed. NOMORE only
                    // toasts the message and keeps the rows. Any other code shows the network
                    // error page. Load-more is switched off in every failure case.
                    if (listApiResult.getCode() == CommunityBlockHistoryVM.NODATA) {
                        if (adapter.getData() != null && adapter.getData().isEmpty()) {
                            showPageEmpty(getString(R.string.info_no_about_record));
                        }
                    } else if (listApiResult.getCode() == CommunityBlockHistoryVM.NOMORE) {
                        showToastMsgShort(listApiResult.getMessage());
                    } else {
                        showPageError(getString(R.string.info_refresh_no_net));
                    }
                    smartRefreshLayout.setEnableLoadMore(false);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_block_history;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Read back under the same key that lunch writes; without the extra, no title is set
            // and nothing is fetched.
            CommunityBlockBean freezeUser = (CommunityBlockBean) intent.getSerializableExtra("blockBean");
            if (freezeUser != null) {
                // Only the "@" plus nickname is tinted: for nickname "Ann" the span covers
                // characters 0 to 3 of "@Ann", and the history text that follows keeps the default
                // color.
                String nickName = "@" + freezeUser.getNickName();
                String limitStr = getString(R.string.info_feng_jin_history);
                String showStr = nickName + limitStr;
                Spannable span = new SpannableString(showStr);
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_cb9a66)), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvTitle.setText(span);
                // The user id has to be in the view model before freshBlockList, because that call
                // is the first request for this user's rows.
                blockHistoryVM.setUserId(freezeUser.getUserId());
                blockHistoryVM.freshBlockList();
                // The loading view is hidden again by the observer, which runs on each blockList
                // result.
                showPageLoading();
            }

        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        blockHistoryVM = getViewModel(CommunityBlockHistoryVM.class);
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findViewById(R.id.placeholder);
        // Load-more starts off and is switched on only by the observer after a success that leaves
        // rows in the list.
        enableRefresh(true);
        enableLoadMore(false);
        initRefreshView();
        tvTitle = findViewById(R.id.tvTitle);
        rlHeader = findViewById(R.id.rlHeader);
        rvBlockHistory = findViewById(R.id.rvBlockHistory);
        adapter = new CommunityBlockHistoryAdapter(dataList);
        rvBlockHistory.setAdapter(adapter);
    }

    @Override
    protected void onLoadMoreData() {
        // Results come back through blockList and are appended there, since their code is not
        // REFRESH.
        blockHistoryVM.loadMoreBlockList();
    }

    @Override
    protected void onRefreshData() {
        // The result carries the REFRESH code on success, which makes the observer clear the old
        // rows before adding the new ones.
        blockHistoryVM.freshBlockList();
    }

    @Override
    protected void processClick(View view) {

    }
}

/*
 * Shows the paged list of invite records, with the visit count and award passed in by the invite
 * screen shown above the list. mPage and isLoadMore are shared between the paging triggers and the
 * matchData observer. onRefreshData resets to page 1 and replaces the list; onLoadMoreData asks
 * for the next page and appends. The observer chooses the empty state, the end-of-list state, or
 * whether to replace or append, based on mPage and the page count in the response.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.InviteRecordVM;
import com.galvarel.app.user.ui.account.adapter.VisitorRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberFormatUtils2;
import unnamed.ApiResult;
import unnamed.InviteRecord;
import unnamed.ResourceUtils;

/**
 * 邀请记录
 */
public class AccountInviteRecordActivity extends BaseRefreshActivity {
    private HomePlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tvVisit;
    private TextView tvaward;

    private VisitorRecordAdapter mAdapter;

    private InviteRecordVM mPresenter;

    /**
     * The 1-based number of the page requested last; the observer compares it against 1 and
     * against the page count.
     */
    private int mPage = 1;
    /**
     * Tells the observer whether to append (true) or to clear the list before adding (false). It
     * starts false, so the first result replaces the list.
     */
    boolean isLoadMore;
    private boolean hasLoadData;

    private CommonTitleBar commonTitleBar;


    public static void startActivity(Context context, String uid, String visit, String award) {
        Intent intent = new Intent();
        intent.setClass(context, AccountInviteRecordActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("visit", visit);
        intent.putExtra("award", award);

        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_invite_record;
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        String visit = getIntent().getStringExtra("visit");
        String award = getIntent().getStringExtra("award");

        tvVisit.setText(visit);
        // Integer.parseInt throws on null or non-numeric text. The fraction is kept, so "250"
        // shows as 2.5.
        tvaward.setText(NumberFormatUtils2.formatMoney(Integer.parseInt(award)));

        // The first request asks for page 1 before the observer is attached. The observer is
        // registered right after, in the same call.
        mPresenter.loadVisitRecord(mPage, true);
        mPresenter.matchData.observe(this, new Observer<ApiResult<InviteRecord>>() {
            @Override
            public void onChanged(ApiResult<InviteRecord> response) {

                // A result with no data only stops the spinners; the list is left as it is, and a
                // failed load-more steps mPage back so the same page is asked for again.
                if (response.getData() == null) {
                    if (isLoadMore && mPage > 1) {
                        mPage--;
                    }
                    getSmartRefreshLayout().finishRefresh();
                    getSmartRefreshLayout().finishLoadMore();
                    return;
                }

                hidePageLoading();
                getSmartRefreshLayout().finishRefresh();
                List<InviteRecord.InviteRecordItem> data = response.getData().getList();

                // An empty first page shows the empty state and returns early, so load-more is not
                // re-enabled and the adapter is left untouched.
                if (mPage == 1 && (data == null || data.size() == 0)) {
                    showPageEmpty(ResourceUtils.getString(R.string.user_no_data));
                    return;
                } else {
                    getSmartRefreshLayout().setEnableLoadMore(true);
                }

                // The page count arrives as text. With pageCount "3", page 3 still allows
                // load-more, while page 4 ends with no more data.
                if (mPage > Integer.parseInt(response.getData().getPageCount())) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    getSmartRefreshLayout().finishLoadMore();
                }

                if (!isLoadMore) {
                    // On a refresh the old rows are cleared first, so the new page does not stack
                    // onto stale rows.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }

                if (null != data) {
                    mAdapter.addData(data);
                    hasLoadData = true;
                }
            }
        });
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(InviteRecordVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        TextView textView = commonTitleBar.getCenterTextView();
        textView.setText(ResourceUtils.getString(R.string.user_invite_record));
        textView.setTextColor(Color.parseColor("#555555"));
        commonTitleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        tvVisit = findViewById(R.id.tv_visit);
        tvaward = findViewById(R.id.award);
        recyclerView = findViewById(R.id.recycler);

        ArrayList<InviteRecord.InviteRecordItem> list = new ArrayList<>();

        mAdapter = new VisitorRecordAdapter(list);
        recyclerView.setAdapter(mAdapter);

        // The base class sets up the refresh layout; it relies on getSmartRefreshLayout returning
        // the view found just above.
        initRefreshView();
        // set layoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getSmartRefreshLayout().setEnableLoadMore(true);


        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int flag_code, String msg) {

                // Only flags 1 and 2 are handled here; they close the screen. Other flags are
                // ignored.
                if (flag_code == 2 || flag_code == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    public void onLoadMore() {
        // mPage is advanced before the request and is stepped back if the result has no data.
        int page = ++mPage;
        isLoadMore = true;
        mPresenter.loadVisitRecord(page, true);
    }

    /**
     * Uses mPage as it stands; onRefreshData sets it to 1 first, and the false argument sets this
     * request apart from the load-more and first-load calls.
     */
    private void refreshDataFromNet() {
        isLoadMore = false;
        mPresenter.loadVisitRecord(mPage, false);
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        onLoadMore();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // The reset has to happen before the request, so the observer's page-1 check and clearing
        // logic apply to this result.
        mPage = 1;
        this.refreshDataFromNet();
    }

}

/*
 * Shows the selectable area code list with a letter index beside it. initView loads the UserAreaNo
 * records once through AreaCodeUtils and builds both the index letters and the row items from that
 * same list. The row items go to AreaCodeAdapter. bindEvent then links index taps to
 * selectedIndex, which searches mCodeList. The adapter shows that same list, so a found position
 * is also that row's adapter position.
 */
package com.galvarel.app.user.ui.areacode;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.UserAreaNo;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.user.R;
import com.galvarel.app.user.widget.IndexView;

import java.util.List;

import unnamed.AreaCodeItem;
import unnamed.AreaCodeUtils;

/**
 * 选择归属地列表
 */
public class AreaCodeSelectActivity extends SystemBarActivity {

    private RecyclerView mRecyclerView;
    private IndexView indexView;
    /**
     * These are the rows the adapter displays; selectedIndex relies on their order matching what
     * is on screen.
     */
    private List<AreaCodeItem> mCodeList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_no_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        indexView = findViewById(R.id.index_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        List<UserAreaNo> areaNos = AreaCodeUtils.loadUserAreaNos(this);
        indexView.setIndexList(AreaCodeUtils.buildIndexList(areaNos));
        mCodeList = AreaCodeUtils.buildAreaCodeItems(areaNos);
        AreaCodeAdapter adapter = new AreaCodeAdapter(mCodeList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        indexView.setOnSelectedListener(new IndexView.OnSelectedListener() {
            @Override
            public void onSelected(String indexChar) {
                selectedIndex(indexChar);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Scans in list order and stops at the first item whose letter equals indexChar. For example,
     * if the first item lettered B sits at position 7, the list smooth-scrolls to 7.
     */
    private void selectedIndex(String indexChar) {
        int selectIndex = -1;
        int nCodeSize = mCodeList.size();
        for ( int i = 0; i < nCodeSize; i++) {
            AreaCodeItem areaCodeItem = mCodeList.get(i);
            String letter = areaCodeItem.getLetter();
            if (letter.equals(indexChar)) {
                selectIndex = i;
                break;
            }
        }

        // A letter that no item carries leaves the list where it is.
        if (-1 == selectIndex) {
            return;
        }

        mRecyclerView.smoothScrollToPosition(selectIndex);
    }

}

/*
 * Lists area entries grouped under letter headers and returns the tapped entry's code and name to
 * the caller as the activity result. initData loads the entries, merges them with header rows from
 * LetterSorter into mCodeList and sorts it. That one list backs both the adapter and the index bar
 * lookup. A letter chosen on the index bar is located in mCodeList, and moveToPosition brings that
 * row to the top. When the row starts off screen, the scroll listener finishes the move, with
 * mIndex and isMove carrying the target between the two.
 */
package com.galvarel.app.user.ui.areano;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.AccountSetPhoneActivityNew;
import com.galvarel.app.user.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AreaNoItem;
import unnamed.AreaNoLoader;
import unnamed.LetterSorter;

public class AreaNoListActivity extends SystemBarActivity {

    private IndexBar mIndexBar;
    private TextView mLetterView;
    private PopupWindow mPopupWindow;
    private RecyclerView mRvContracts;
    private AreaNoAdapter mAdapter;

    private List<AreaNoItem> mEntityList;
    private List<AreaNoItem> mCodeList;
    private LinearLayoutManager mManager;
    /**
     * Holds the target position of the last index jump, which the scroll listener reads.
     */
    private int mIndex;
    /**
     * Set only when moveToPosition had to jump below the screen, so the next onScrolled aligns
     * mIndex to the top once and then clears it.
     */
    private boolean isMove;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_code_list;
    }

    @Override
    protected void initView() {
        mLetterView = findViewById(R.id.tv_letter);
        mIndexBar = findViewById(R.id.v_index);
        mRvContracts = findViewById(R.id.rv_contracts);
        mIndexBar.setLetterView(mLetterView);
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Title bar action code 2 closes the screen without setting a result.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mEntityList = new ArrayList<>();
        mCodeList = new ArrayList<>();
        // mEntityList keeps only the loaded entries, and the click handler later uses it to tell
        // entries apart from header rows.
        mEntityList = AreaNoLoader.load(this);
        LetterSorter.populate(mCodeList, mEntityList);
        mCodeList.addAll(mEntityList);
        LetterSorter.sortByLetter(mCodeList);
        mIndexBar.setLetterChangeListener(new IndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Finds the first row whose name equals the chosen letter and scrolls to it; if no
                // row matches, nothing moves and mIndex keeps its old value.
                for (int i = 0; i < mCodeList.size(); i++) {
                    if (letter.equals(mCodeList.get(i).getName())) {
                        mIndex = i;
                        moveToPosition(i);
                        break;
                    }
                }
            }
        });
        mManager = new LinearLayoutManager(this);
        mRvContracts.setLayoutManager(mManager);
        mRvContracts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isMove) {
                    isMove = false;
                    // Converts the adapter position into a child index among the visible views.
                    // For example, mIndex 30 with first visible 22 gives child 8, whose top offset
                    // is then scrolled away so row 30 sits at the top.
                    int n = mIndex - mManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < mRvContracts.getChildCount()) {
                        int top = mRvContracts.getChildAt(n).getTop();
                        mRvContracts.scrollBy(0, top);
                    }
                }

            }
        });
        mPopupWindow = new PopupWindow(getLayoutInflater().inflate(R.layout.menu_window, null), 300, 100, true);
        mPopupWindow.setOutsideTouchable(true);
        mAdapter = new AreaNoAdapter(mCodeList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mCodeList directly because the adapter holds the same list. Only
                // entry rows return their code and name; letter header rows are ignored.
                AreaNoItem item = mCodeList.get(position);
                if (!mEntityList.contains(item)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(AccountSetPhoneActivityNew.AREA_CODE, item.getCode());
                intent.putExtra(AccountSetPhoneActivityNew.AREA_COUNTRY, item.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRvContracts.setAdapter(mAdapter);

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Brings position n to the top of the list in one of three ways, depending on where it lies
     * relative to the visible range.
     */
    private void moveToPosition(int n) {
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();
        // At or above the first visible row, scrollToPosition already leaves n aligned at the top.
        if (n <= firstItem) {
            mRvContracts.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRvContracts.getChildAt(n - firstItem).getTop();
            mRvContracts.scrollBy(0, top);
        } else {
            // Below the screen, scrollToPosition only brings n into view at the bottom edge, so
            // isMove asks the scroll listener to finish aligning it to the top.
            mRvContracts.scrollToPosition(n);
            isMove = true;
        }
    }
}

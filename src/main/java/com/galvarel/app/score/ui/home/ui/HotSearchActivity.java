/*
 * Hosts a search box above one container that swaps between a history fragment and a results
 * fragment. Text typed into the box is sent, by the keyboard's search key or the search icon, as a
 * HotSearch on the "KEY_MATCH_SEARCH_EVENT" bus channel. The activity listens on that same
 * channel: it writes the name into the box and switches to results, so searches posted from
 * elsewhere take the same path. Clearing the box switches back to history. bindEvent dereferences
 * the view fields, so it depends on initView having assigned them first.
 */
package com.galvarel.app.score.ui.home.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.score.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.MaxLengthInputFilter;
import unnamed.SimpleTextWatcher;
import unnamed.StatusBarUtils2;

public class HotSearchActivity extends BaseRefreshActivity {

    /**
     * Tags under which the history fragment and the results fragment are added and looked up
     * again.
     */
    private static final String TAG_01 = "TAG_01";
    private static final String TAG_02 = "TAG_02";

    private EditText etInput;
    private ImageView ivDelete;
    private ImageView ivSearch;
    private TextView tvCancel;

    @Override
    protected void initData() {

    }

    /**
     * Reuses a fragment already added under the tag, otherwise creates it. Each step is its own
     * transaction, committed in order, so the show is applied after every hide. An empty tag
     * returns at once; an unknown tag hides everything and shows nothing. commitAllowingStateLoss
     * lets this run after the instance state is saved without throwing.
     */
    private void switchFragment(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        Fragment fragment;
        FragmentManager manager = getSupportFragmentManager();
        fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            if (TAG_01.equals(tag)) {
                fragment = HotSearchHistoryFragment.newInstance();
            } else if (TAG_02.equals(tag)) {
                fragment = HotSearchResultFragment.newInstance();
            }
            if (fragment != null) {
                manager.beginTransaction().add(R.id.layout_container, fragment, tag).commitAllowingStateLoss();
            }
        }
        // Hide every fragment, then show only the requested one
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment it : fragments) {
                if (it != null) {
                    manager.beginTransaction().hide(it).commitAllowingStateLoss();
                }
            }
        }

        if (fragment != null) {
            manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void bindEvent() {
        etInput.requestFocus();
        // Runs after every edit, including the programmatic setText calls from the delete icon and
        // the bus observer, so the delete icon tracks whether there is text.
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                ivDelete.setVisibility(TextUtils.isEmpty(etInput.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(etInput.getText())) {
                    switchFragment(TAG_01);
                }
            }
        });

        // Consumes only the search action by returning true; returning false lets other IME
        // actions keep their default handling.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etInput.getText().toString();
                // Whitespace-only input counts as empty, but the untrimmed text is what gets
                // posted.
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(content));
                } else {
                    showToastMsgLong("搜索内容不能为空");
                }
                return true;
            }
            return false;
        });

        // Applies the same empty check and post as the keyboard search action.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etInput.getText().toString();
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(content));
                } else {
                    showToastMsgLong("搜索内容不能为空");
                }
            }
        });


        // Limit the search input to 12 characters
        etInput.setFilters(new InputFilter[]{new MaxLengthInputFilter(12)});

        // Clearing the text triggers afterTextChanged, which hides this icon and switches back to
        // history.
        ivDelete.setOnClickListener(v -> etInput.setText(""));

        tvCancel.setOnClickListener(v -> finish());

        // Tied to this activity's lifecycle, so it stops receiving when the activity is destroyed.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                // Filling the field makes afterTextChanged see non-empty text, so the switch to
                // results below is not undone. The cursor moves to the end of the field's text.
                if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) return;
                if (etInput != null) {
                    etInput.setText(hotSearch.getName());
                    etInput.setSelection(etInput.getText().length());
                    switchFragment(TAG_02);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_search_layout;
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height so the content below it starts under
        // the status bar.
        View statusView = findView(R.id.statusView);
        int statusHeight = StatusBarUtils2.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusHeight;
        statusView.setLayoutParams(layoutParams);
        etInput = findView(R.id.etInput);
        etInput.setHint(this.getString(R.string.score_input_country_name));
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);
        ivSearch = findView(R.id.ivSearch);
        // History is the starting page.
        switchFragment(TAG_01);
    }

    @Override
    protected void processClick(View v) {

    }
}

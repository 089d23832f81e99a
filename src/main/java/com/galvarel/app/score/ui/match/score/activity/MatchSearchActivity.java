/*
 * Match search screen: a text field above a container that switches between a history fragment and
 * a results fragment. A keyboard search posts the typed text as a HotSearch on the
 * "KEY_MATCH_SEARCH_EVENT" bus. This activity observes the same key, writes the name into the
 * field and switches to results. Clearing the field switches back to history. Each fragment is
 * created once per tag and afterwards only hidden or shown, so its state survives switching.
 */
package com.galvarel.app.score.ui.match.score.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.fragment.MatchSearchFragment;
import com.galvarel.app.score.ui.match.score.fragment.MatchSearchHistoryFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.MaxLengthInputFilter;
import unnamed.StatusBarUtils2;
import unnamed.SimpleTextWatcher;

/**
 * 搜索比赛
 *
 */
@Route(path = "/SCORE/MatchSearchActivity")
public class MatchSearchActivity extends BaseRefreshActivity {
    /**
     * Fragment-manager tags: TAG_01 is the history fragment, TAG_02 the results fragment.
     */
    private static final String TAG_01 = "TAG_01";
    private static final String TAG_02 = "TAG_02";
    private EditText etInput;
    private ImageView ivDelete;
    private TextView tvCancel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_search_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        int statusHeight = StatusBarUtils2.getStatusBarHeight(this);
        // Sizes the spacer view to the status bar height and colours it by night mode so the
        // content starts below the bar.
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = statusHeight;
        statusView.setLayoutParams(lp);
        statusView.setBackgroundResource(SkinManager.getInstance().isNightMode() ? R.color.color_181920 : R.color.color_FFFFFF);
        etInput = findView(R.id.etInput);
        etInput.setHint("输入国家、地区或赛事名称");
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);
        // History is shown first, before any search has run.
        switchFragment(TAG_01);
    }

    @Override
    protected void bindEvent() {
        etInput.requestFocus();
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The delete icon shows only while there is text, and an empty field always
                // returns to history.
                ivDelete.setVisibility(TextUtils.isEmpty(etInput.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(etInput.getText())) {
                    switchFragment(TAG_01);
                }
            }
        });
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String name = etInput.getText().toString();
                // Whitespace-only input such as "   " is rejected with a toast, but a valid name
                // is posted untrimmed; returning true consumes the search action either way.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                    LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(name));
                } else {
                    showToastMsgLong("搜索内容不能为空");
                }
                return true;
            }
            return false;
        });
        etInput.setFilters(new InputFilter[]{new MaxLengthInputFilter(12)});
        // Setting empty text fires the watcher above, which hides the icon and shows history.
        ivDelete.setOnClickListener(v -> etInput.setText(""));
        tvCancel.setOnClickListener(v -> finish());
        // The observer is bound to this activity's lifecycle and reacts to any HotSearch posted on
        // this key, including the one posted by the search action.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())
                        && etInput != null) {
                    // Setting non-empty text fires the watcher, which then doesn't switch to
                    // history, so the results switch below stands.
                    etInput.setText(hotSearch.getName());
                    etInput.setSelection(etInput.getText().length());

                    switchFragment(TAG_02);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * Commits run in the order they were made, so any add runs first, then one hide per fragment,
     * and the show runs last, leaving only the target visible. An empty tag is ignored; an unknown
     * tag with no existing fragment just hides everything.
     */
    private void switchFragment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        // The fragment is created only when the tag isn't found, so later calls reuse the same
        // instance.
        if (fragment == null) {
            if (TAG_01.equals(tag)) {
                fragment = MatchSearchHistoryFragment.newInstance();
            } else if (TAG_02.equals(tag)) {
                fragment = MatchSearchFragment.newInstance();
            }
            if (fragment != null) {
                manager.beginTransaction()
                        .add(R.id.layout_container, fragment, tag)
                        .commitAllowingStateLoss();
            }
        }
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment fragmentItem : fragments) {
                if (fragmentItem != null) {
                    manager.beginTransaction()
                            .hide(fragmentItem)
                            .commitAllowingStateLoss();
                }
            }
        }
        if (fragment != null) {
            manager.beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
    }
}

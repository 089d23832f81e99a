/*
 * Runs a nickname search screen that hosts two fragments in layout_container: search history
 * (TAG_01) and search results (TAG_02), switched by switchFragment. Two LiveEventBus keys connect
 * the parts. A search event carries the query: the activity posts it from the keyboard search
 * action, and its own observer puts the text in the box and shows the results fragment. A result
 * key carries an ApiResult: clearing the box posts a failed one and shows history, and any
 * successful one also brings history back. bindEvent uses the views that initView finds, so it
 * must run after initView.
 */
package com.galvarel.app.news.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialSpecialSearch;
import com.galvarel.app.news.material.view.ui.fragemnt.MaterialSpecialSearchHistoryFragment;
import com.galvarel.app.news.material.view.ui.fragemnt.MaterialSpecialSearchResultFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.ApiResult;
import unnamed.MaxLengthInputFilter;
import unnamed.StatusBarUtils2;
import unnamed.SimpleTextWatcher;

/**
 * 方案-搜索
 */
public class MaterialSpecialSearchActivity extends SystemBarActivity {
    /**
     * These are set in initView and read by the listeners attached in bindEvent.
     */
    private EditText etInput;
    private ImageView ivDelete;
    private TextView tvCancel;

    /**
     * A null owner is ignored. A Fragment starts the screen with its host activity as the context.
     * Other owner types start nothing.
     */
    public static void lunch(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }

        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            FragmentActivity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, MaterialSpecialSearchActivity.class));
        } else if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            activity.startActivity(new Intent(activity, MaterialSpecialSearchActivity.class));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_specail_search;
    }

    @Override
    protected void initView() {
        // This view stands in for the status bar. It is given the status bar's exact height and a
        // background colour that matches the current skin.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(this);

        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);

        boolean isDarkSkin = SkinManager.getInstance().isDarkSkin();
        statusView.setBackgroundResource(isDarkSkin ? R.color.color_181920 : R.color.color_FFFFFF);

        etInput = findView(R.id.etInput);
        etInput.setHint(getString(R.string.info_search_nickname));
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);

        // The screen opens on the history fragment.
        switchFragment(TAG_01);
    }

    /**
     * The tags are also the FragmentManager tags, so findFragmentByTag reuses an instance that is
     * already attached instead of adding a second one.
     */
    private static final String TAG_01 = "TAG_01";
    private static final String TAG_02 = "TAG_02";

    /**
     * The fragment for the tag is looked up, and a new one is created and added only when none
     * exists. Every fragment the manager lists is then hidden, and the target is shown last. An
     * unknown tag leaves the target null, so everything is hidden and nothing is shown. Each step
     * is its own transaction committed with commitAllowingStateLoss, so it runs even after state
     * is saved, but that change may be lost on restore.
     */
    private void switchFragment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentCurrent = fragmentManager.findFragmentByTag(tag);
        if (fragmentCurrent == null) { //没有当前的实例化一个
            if (TAG_01.equals(tag)) {
                fragmentCurrent = MaterialSpecialSearchHistoryFragment.newInstance(); //搜素历史
            } else if (TAG_02.equals(tag)) {
                fragmentCurrent = MaterialSpecialSearchResultFragment.newInstance(); //搜素结果
            }

            if (fragmentCurrent != null) {
                fragmentManager.beginTransaction().add(R.id.layout_container, fragmentCurrent, tag).commitAllowingStateLoss();
            }
        }

        //隐藏其他已经存在的Fragment
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
                }
            }
        }

        //显示当前的
        if (fragmentCurrent != null) {
            fragmentManager.beginTransaction().show(fragmentCurrent).commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void bindEvent() {
        etInput.requestFocus();
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // The clear icon is shown only while the box holds text.
                ivDelete.setVisibility(TextUtils.isEmpty(etInput.getText()) ? View.GONE : View.VISIBLE);
                //什么都没有的切到历史
                if (TextUtils.isEmpty(etInput.getText())) {
                    // Emptying the box goes back to history and posts an unsuccessful result. This
                    // activity's own result observer ignores failures, so only other observers of
                    // that key act on this post.
                    switchFragment(TAG_01);
                    ApiResult apiResult = new ApiResult();
                    apiResult.setSuccess(false);
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", ApiResult.class).post(apiResult);
                }
            }
        });

        // Only the keyboard's search action is consumed, with true returned whether the query is
        // sent or rejected. For example, "  " fails the trim check and shows a toast. Every other
        // action returns false for default handling.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { //搜索
                String text = etInput.getText().toString();

                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                    // The activity does not switch fragments here. Its own observer on this key
                    // does that when the event arrives.
                    LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                            .post(new MaterialSpecialSearch(text));
                } else {
                    showToastMsgLong(getString(R.string.info_search_not_null));

                }
                return true;
            }


            return false;
        });

        // A successful result on this key switches back to history. Results marked as failed are
        // ignored here.
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", ApiResult.class).observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                if (apiResult.isSuccess()) { //有搜索返回结果
                    //切换到历史
                    switchFragment(TAG_01);
                }
            }
        });

        // setFilters replaces any filters already set, leaving only this one with its limit of 12.
        etInput.setFilters(new InputFilter[]{new MaxLengthInputFilter(12)});

        //清除文本框
        ivDelete.setOnClickListener(v -> etInput.setText(""));

        //取消
        tvCancel.setOnClickListener(v -> finish());

        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch materialSpecialSearch) {
                // Null events and empty nicknames are ignored. Otherwise the box is filled, and
                // that fires the watcher, which shows the clear icon because the text is not
                // empty. The cursor moves to the end, and the results fragment is shown.
                if (materialSpecialSearch != null && !TextUtils.isEmpty(materialSpecialSearch.getNickname())) {
                    //文本框赋值
                    if (etInput != null) {
                        etInput.setText(materialSpecialSearch.getNickname());
                        etInput.setSelection(materialSpecialSearch.getNickname().length()); //光标移动到末尾

                        //隐藏历史界面,显示搜索結果
                        switchFragment(TAG_02);
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }
}

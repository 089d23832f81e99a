/*
 * Hosts a dialog whose layout comes from getLayoutId, runs the subclass setup hooks in a fixed
 * order once the view exists, and shapes the dialog window from a set of boolean flags. The flags
 * take effect only if the setters run before the dialog is created. Cancelability and the
 * transparent background are applied in initDialog during onViewCreated. Width, height, bottom
 * gravity and dimming are applied later, in onActivityCreated. Dismissal is passed to one optional
 * DialogDismissListener after the framework's own handling, and showDialog shows the fragment
 * under a tag from DialogTagProvider.
 */
package com.galvarel.app.match.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.CustomDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import unnamed.DialogTagProvider;

/**
 * 弹出框基类
 */
public abstract class BaseDialogFragment extends CustomDialogFragment implements View.OnClickListener {

    /**
     * Set only when the attaching context is an AppCompatActivity; otherwise it stays null, and so
     * does getHostActivity.
     */
    private AppCompatActivity mActivity;
    /**
     * Holds the inflated root from onCreateView; findView returns null until it is set.
     */
    private View contentView;

    private DialogDismissListener dismissListener;//关闭监听

    private boolean isShowBackground = true;//背景是否变暗
    private boolean isWidthScreen = true;//宽是否占满
    private boolean isHeightScreen = false;//高是否占满
    /**
     * When true it overrides both isWidthScreen and isHeightScreen, making the window fill both
     * directions.
     */
    private boolean isFullScreen = false;
    private boolean isBottom = false;

    /**
     * Stored here instead of on the dialog, because the setCancelable override below only records
     * it; initDialog later copies it onto the dialog.
     */
    private boolean isCancelable = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //无标题样式
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the dialog itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initVM runs first so that initView, initData and the observers can use the ViewModels;
        // setListener runs last, after the views and data are set up.
        initVM();
        initView();
        initDialog();
        initData();
        observeEvent();
        bindVM();
        setListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so the window size is applied after initDialog. For example,
        // with the defaults the window is MATCH_PARENT wide and WRAP_CONTENT tall; after
        // setFullScreen(true) both become MATCH_PARENT.
        Dialog dialog = getDialog();
        if (dialog != null) {
            //自定义弹出框参数
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                int width = isWidthScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                int height = isHeightScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;

                if (isFullScreen) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                    height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if (isBottom) {
                    window.setGravity(Gravity.BOTTOM);
                }
                if (!isShowBackground) {
                    WindowManager.LayoutParams windowParams = window.getAttributes();
                    // A dim amount of 0 leaves the content behind the dialog undimmed.
                    windowParams.dimAmount = 0.0f;
                    window.setAttributes(windowParams);
                }

                window.setLayout(width, height);
            }
        }
    }

    private void initDialog() {
        if (getDialog() == null) {
            return;
        }

        //设置是否可以取消
        getDialog().setCancelable(isCancelable);
        getDialog().setCanceledOnTouchOutside(isCancelable);

        //去除默认边框
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // When the dialog is not cancelable, this listener returns true for the back key, so the
        // key is consumed; every other key returns false and gets its normal handling.
        if (!isCancelable) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //拦截返回事件
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The ViewModel is scoped to this fragment (owner is this) and built with the host activity's
     * Application, so it needs getHostActivity to be non-null.
     */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(getHostActivity().getApplication())).get(modelClass);
    }

    /**
     * 查找视图
     */
    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(@IdRes int id) {
        if (contentView == null) {
            return null;
        }

        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (E) contentView.findViewById(id);
    }

    protected AppCompatActivity getHostActivity() {
        return mActivity;
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化ViewModel
     */
    protected void initVM() {
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 观察Event事件
     */
    protected void observeEvent() {
    }

    protected void bindVM() {
    }

    /**
     * 设置监听器
     */
    protected abstract void setListener();

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 关闭事件
     */
    public interface DialogDismissListener {

        void onDismiss();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null clears it.
     */
    public void setOnDismissListener(DialogDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The framework's dismissal runs first, and the listener is notified after it.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    //是否为显示状态
    public boolean isShowing() {
        // Returns false when no dialog exists, for example before it is created.
        if (getDialog() == null) {
            return false;
        }

        return getDialog().isShowing();
    }

    //是否显示背景
    public void showBackground(boolean isShowBackground) {
        this.isShowBackground = isShowBackground;
    }

    //宽是否占满
    public void setWidthScreen(boolean isWidthScreen) {
        this.isWidthScreen = isWidthScreen;
    }

    public void setHeightScreen(boolean isHeightScreen) {
        this.isHeightScreen = isHeightScreen;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    @Override
    public void setCancelable(boolean isCancelable) {
        // super is not called, so the dialog itself is not changed here; the value reaches it in
        // initDialog and is ignored if set after the view has been created.
        this.isCancelable = isCancelable;
    }

    //显示dialog
    public void showDialog(FragmentManager fragmentManager) {
        // Any exception from show, such as showing after the host's state is saved, is printed and
        // swallowed, so the dialog simply does not appear.
        try {
            show(fragmentManager, DialogTagProvider.getDialogTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Base dialog fragment that inflates its content view, runs fixed setup hooks once the view
 * exists, and applies window options chosen before showing. onCreateView first configures the
 * dialog and then inflates the layout from getLayoutId. onViewCreated runs initView, initData,
 * setListener and observeVM in that order. The width, bottom and background flags are plain fields
 * read in later lifecycle callbacks, so the setters only matter when called before showDialog.
 * Dismissal is forwarded to an optional DismissListener.
 */
package com.galvarel.app.base.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.CustomDialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.DialogTagProvider;

public abstract class BaseDialogFragment extends CustomDialogFragment implements View.OnClickListener {
    private DismissListener dismissListener;
    /**
     * Returns null until onAttach runs, and also when the host context is not an
     * AppCompatActivity.
     */
    protected AppCompatActivity getHostActivity() {
        return mActivity;
    }

    protected abstract @LayoutRes
    int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    protected void observeVM() {
    }

    /**
     * Returns null before onCreateView has produced a view. The generic return is an unchecked
     * cast, so asking for the wrong view type fails with ClassCastException at the caller.
     */
    protected <E extends View> E findView(@IdRes int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    protected View getContentView() {
        return contentView;
    }

    private View contentView;

    private AppCompatActivity mActivity;

    /**
     * Runs at the start of onCreateView, before the layout is inflated. It makes the dialog
     * cancelable by back press and by touches outside it, and gives the window a color-0 (fully
     * transparent) background so the layout's own background shows.
     */
    protected void initDialog() {
        if (getDialog() == null) {
            return;
        }
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style takes effect only when set before the dialog is created.
        setStyle(CustomDialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDialog();
        // The parent view is kept when it returns one; otherwise the subclass layout is inflated
        // without attaching it to the container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
        }
        return contentView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity stays null for other context types, which getHostActivity then returns.
        if (context instanceof AppCompatActivity) {
            this.mActivity = (AppCompatActivity) context;
        }
    }

    private boolean isViewCreated = false;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This flag turns true before the subclass hooks run, so isViewCreated() already reports
        // true inside them; onDestroyView resets it.
        isViewCreated = true;
        initView();
        initData();
        setListener();
        observeVM();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    protected boolean isViewCreated() {
        return isViewCreated;
    }


    @Override
    public void onClick(View v) {
    }

    private boolean isShowBackground = true;
    private boolean isWidthScreen = false;
    private boolean isBottom = false;


    /**
     * Only takes effect if set before onActivityCreated, where the window is given full width and
     * wrapped height.
     */
    public void setFullScreen(boolean widthScreen) {
        isWidthScreen = widthScreen;
    }


    /**
     * Read in onStart: false sets the window's dim amount to 0 so the screen behind is not
     * darkened.
     */
    public void showBackground(boolean showBackground) {
        isShowBackground = showBackground;
    }


    /**
     * Also read in onActivityCreated, where it moves the window to the bottom of the screen.
     */
    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            return;
        }

        // The layout and gravity calls are skipped when no dialog or window exists.
        if (isWidthScreen && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (isBottom && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Uses the tag from DialogTagProvider. An exception thrown by show, for example after the
     * host's state is saved, is only printed and the dialog is not shown.
     */
    public void showDialog(FragmentManager fragmentManager) {
        try {
            show(fragmentManager, unnamed.DialogTagProvider.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is called after the base dismissal handling, once per dismiss.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        if (!isShowBackground) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0.0f;
                window.setAttributes(windowParams);
            }
        }
    }


    /**
     * False when no dialog has been created yet.
     */
    public boolean isShowing() {
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    public void setOnDismissListener(DismissListener dismiss) {
        this.dismissListener = dismiss;
    }

    public interface DismissListener {
        void onDismiss();
    }
}

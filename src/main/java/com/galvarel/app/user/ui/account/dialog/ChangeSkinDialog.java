/*
 * A full-screen dialog that lets the user pick a day, night or system skin mode through
 * SkinManager, and highlights the mode SkinManager currently reports. onCreate sets a title-less
 * full-screen style. onCreateView inflates the layout and routes all three mode rows to the shared
 * onClick. onStart stretches the dialog window to fill the screen. Each click changes the mode if
 * it passes a 500 ms debounce, and then notifyView re-reads the mode and sets the selected state
 * on the matching label and icon pair.
 */
package com.galvarel.app.user.ui.account.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvarel.app.base.skin.SkinModeType;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.user.R;

import unnamed.InterceptorChain;

public class ChangeSkinDialog extends DialogFragment implements View.OnClickListener {

    private LinearLayout root;
    private TextView tvDay;
    private TextView tvNight;
    private TextView tvSys;
    private ImageView iVNight;
    private ImageView imDay;
    private ImageView ivSys;

    /**
     * Masks uiMode with UI_MODE_NIGHT_MASK so the other bits packed into uiMode do not affect the
     * comparison; it returns false for both NIGHT_NO and NIGHT_UNDEFINED.
     */
    public static boolean isNightModeEnabled(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int nightModeFlags = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return (nightModeFlags == Configuration.UI_MODE_NIGHT_YES);
    }

    /**
     * Clears all six selected flags before setting any, so at most one label and icon pair stays
     * selected; a mode outside the three cases leaves nothing selected.
     */
    private void notifyView() {
        SkinModeType skinMode = SkinManager.getInstance().getSkinMode();
        tvNight.setSelected(false);
        tvDay.setSelected(false);
        tvSys.setSelected(false);
        iVNight.setSelected(false);
        imDay.setSelected(false);
        ivSys.setSelected(false);

        switch (skinMode) {
            case DAY:
                tvDay.setSelected(true);
                imDay.setSelected(true);
                break;
            case NIGHT:
                tvNight.setSelected(true);
                iVNight.setSelected(true);
                break;
            case SYSTEM:
                tvSys.setSelected(true);
                ivSys.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Time in milliseconds of the last accepted click; starting at 0 lets the first click always
     * pass the 500 ms check.
     */
    long lastClick = 0;

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted one are ignored: accepted at t=1000, a click
        // at 1400 is dropped, one at 1501 is accepted. notifyView below still runs for dropped
        // clicks and redraws from SkinManager's current mode.
        if (System.currentTimeMillis() - lastClick > 500) {
            lastClick = System.currentTimeMillis();
            int i = v.getId();
            if (i == R.id.llNightMode) {
                // Night mode calls clearSkin before recording NIGHT as the mode.
                SkinManager.getInstance().clearSkin();
                SkinManager.getInstance().setSkinMode(SkinModeType.NIGHT);

            } else if (i == R.id.llDayMode) {
                InterceptorChain.getInstance().reset();
                SkinManager.getInstance().setSkinMode(SkinModeType.DAY);

            } else if (i == R.id.llSysMode) {
                // Records SYSTEM as the choice, then calls applySystem with this fragment's
                // context.
                SkinManager.getInstance().setSkinMode(SkinModeType.SYSTEM);
                SkinManager.getInstance().applySystem(getContext());
            }
        }

        notifyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with a full-screen, no-title theme, so the dialog has no title bar; onStart
        // then sizes the window to match its parent.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_skin_dialog, container, false);
        root = view.findViewById(R.id.root);
        View back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        LinearLayout llNightMode = view.findViewById(R.id.llNightMode);
        LinearLayout llDayMode = view.findViewById(R.id.llDayMode);
        LinearLayout llSysMode = view.findViewById(R.id.llSysMode);
        tvNight = view.findViewById(R.id.tvNight);
        tvDay = view.findViewById(R.id.tvDay);
        tvSys = view.findViewById(R.id.tvSys);
        iVNight = view.findViewById(R.id.iVNight);
        imDay = view.findViewById(R.id.imDay);
        ivSys = view.findViewById(R.id.ivSys);
        // All three rows share one handler, which tells them apart by view id.
        llNightMode.setOnClickListener(this::onClick);
        llDayMode.setOnClickListener(this::onClick);
        llSysMode.setOnClickListener(this::onClick);
        // Runs only after every label and icon field is assigned, because notifyView dereferences
        // all six.
        notifyView();

        // A transparent window background lets the inflated layout's own background show through
        // instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check skips resizing when the fragment has no dialog at this point.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}

/*
 * Shows a fixed football tip. initView puts the StringChartEncrypt football tip into the tv_tips
 * text view, skipping it when the layout has no such view, and lets the close view dismiss the
 * dialog. initData and setListener do nothing.
 */
package com.galvarel.app.score.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.score.R;

public class FootBallTipsDialog extends BaseDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.football_tips;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        TextView tv = (TextView) findView(R.id.tv_tips);
        if (tv != null) {
            tv.setText(StringChartEncrypt.football_tip);
        }

        // Unlike tv_tips, close gets no null check, so the layout must contain it.
        findView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void setListener() {

    }
}

/*
 * Shows a QR-code result screen whose only actions close it: the rescan button and the title bar's
 * back action both call finish. The skin hook forces a black navigation bar.
 */
package com.galvarel.app.live.ui.activity;

import android.view.View;
import android.widget.Button;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.live.R;

import unnamed.Skinnable;

public class QrCodeResultActivity extends BaseRefreshActivity implements Skinnable {

    @Override
    public void applySkin() {
        ImmersionBar.with(this).navigationBarColor(R.color.black_00).init();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_result;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Button btnRescan = findView(R.id.btn_qr_code_rescan);
        CommonTitleBar tbQrCodeResult = findView(R.id.tb_qr_code_result);
        boolean isNightMode = SkinManager.getInstance().isNightMode();
        // The title bar's status-bar mode follows the current skin: 1 in night mode, 0 otherwise.
        tbQrCodeResult.setStatusBarMode(isNightMode ? 1 : 0);
        btnRescan.setOnClickListener(v -> finish());
        tbQrCodeResult.setListener((v, action, tag) -> {
            // Only action code 2 from the title bar closes the screen; every other action is
            // ignored.
            if (action == 2) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }
}

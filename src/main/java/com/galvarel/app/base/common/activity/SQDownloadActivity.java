/*
 * Full-screen promotion screen that receives a display mode and a VersionSQ payload, shows the
 * payload's resource as a static image or as an SVGA animation, and opens the payload's link when
 * the download button is tapped. initData depends on showType and versionSQ, which getIntentData
 * reads from the launch extras. A force flag of 1 removes both ways out: the close button is
 * hidden and back presses are ignored. The screen also closes itself when it resumes while the app
 * is judged to be in the background.
 */
package com.galvarel.app.base.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.data.VersionSQ;
import com.galvarel.app.baselib.R;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import java.net.URL;

import unnamed.AppContextHolder;
import unnamed.AppStateChecker;
import unnamed.Constants2;
import unnamed.ImageLoader2;

public class SQDownloadActivity extends BaseRefreshActivity {

    private ImageView bgIv, downloadIv, closeIv;

    private SVGAImageView svgaImageView;

    //1图片，2svg动画
    private int showType = 0;
    /**
     * Copied from the payload in getIntentData; onBackPressed reads it, and a value of 1 makes
     * back presses do nothing.
     */
    private int forceFlag;
    private VersionSQ versionSQ;

    /**
     * Switches the views to the animation before decoding starts, and lets onError switch them
     * back. The URL comes from the same getResourceUrl used for the static image in mode 1.
     */
    private void loadSvg() {
        if (versionSQ == null) return;
        bgIv.setVisibility(View.INVISIBLE);
        svgaImageView.setVisibility(View.VISIBLE);
        SVGAParser parser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(AppContextHolder.getAppContext());
        try {
            // new URL throws for a malformed resource URL. The catch below prints that error and
            // leaves the view state set above unchanged.
            parser.decodeFromURL(
                    new URL(versionSQ.getResourceUrl()),
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity entity) {
                            SVGADrawable drawable = new SVGADrawable(entity);
                            if (svgaImageView == null) return;
                            svgaImageView.setImageDrawable(drawable);
                            svgaImageView.startAnimation();
                        }

                        @Override
                        public void onError() {
                            // A failed decode falls back to the static image view. That view has
                            // no image loaded on this path.
                            bgIv.setVisibility(View.VISIBLE);
                            svgaImageView.setVisibility(View.INVISIBLE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches an implicit intent carrying the custom web action and the parsed URL. NEW_TASK lets
     * it start from any Context, and errors such as no matching handler are caught and printed.
     */
    private void openWeb(Context context, String url) {
        try {
            Intent it = new Intent();
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setAction(Constants2.ACTION_OPEN_WEB);
            Uri uri = Uri.parse(url);
            it.setData(uri);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null context. The extra keys must match the ones read in getIntentData,
     * and NEW_TASK allows launching from a non-Activity context.
     */
    public static void start(Context context, int showType, VersionSQ sqInfo) {
        if (context == null) return;
        Intent intent = new Intent(context, SQDownloadActivity.class);
        intent.putExtra("showType", showType);
        intent.putExtra("versionSQ", sqInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Logan.w3("start");
    }

    @Override
    protected void bindEvent() {
        downloadIv.setOnClickListener(
                v -> {
                    // Taps are ignored when there is no payload or its link is empty.
                    if (versionSQ == null || TextUtils.isEmpty(versionSQ.getLink())) return;
                    openWeb(getContext(), versionSQ.getLink());
                });

        closeIv.setOnClickListener(
                v -> {
                    finish();
                });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // If the extra is missing, the default 0 falls through to the default branch in initData,
        // which shows the image view with nothing loaded.
        showType = intent.getIntExtra("showType", 0);
        versionSQ = intent.getParcelableExtra("versionSQ");
        if (versionSQ == null) {
            finish();
            return;
        }
        forceFlag = versionSQ.getForceFlag();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_sq_download;
    }

    @Override
    protected void initData() {
        if (versionSQ == null) {
            bgIv.setVisibility(View.VISIBLE);
            return;
        }
        // Forced mode hides the close button. Together with onBackPressed, this leaves the
        // download button as the only control.
        if (versionSQ.getForceFlag() == 1) {
            closeIv.setVisibility(View.INVISIBLE);
        }
        switch (showType) {
            case 1:
                ImageLoader2.load(getContext(), versionSQ.getResourceUrl(), bgIv);
                break;
            case 2:
                loadSvg();
                // Returns early so the visibility reset below does not undo the views that loadSvg
                // just switched.
                return;
            default:
                break;
        }
        bgIv.setVisibility(View.VISIBLE);
        svgaImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initView() {
        bgIv = findView(R.id.iv_common_dialog_sq_bg);
        downloadIv = findView(R.id.iv_common_dialog_sq_download);
        closeIv = findView(R.id.iv_common_dialog_sq_close);
        svgaImageView = findView(R.id.siv_common_dialog_sq_svg);
    }

    @Override
    protected void processClick(View view) {}

    @Override
    public void onBackPressed() {
        if (forceFlag == 1) {} else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes whenever the screen comes back to the foreground while the app is still reported
        // as backgrounded.
        if (AppStateChecker.isAppInBackground(getContext())) {
            finish();
        }
    }
}

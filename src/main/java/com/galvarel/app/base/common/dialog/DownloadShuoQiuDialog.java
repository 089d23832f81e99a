/*
 * Full-screen dialog that shows either a static image or an SVGA animation taken from a VersionSQ,
 * with a download button that opens the VersionSQ download URL and a close button. setVersionSQ
 * and setShowType must be called before initData runs. initData picks the display by showType, and
 * for type 2 hands off to loadSvg, which decodes in a callback and falls back to the background
 * image on error. bgIv and svgaImageView are switched so that only one of them is visible at a
 * time.
 */
package com.galvarel.app.base.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.data.VersionSQ;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import unnamed.AppContextHolder;
import unnamed.Constants2;
import unnamed.ImageLoader2;

/**
 * 下载说球的弹窗
 */
public class DownloadShuoQiuDialog extends BaseDialogFragment {

    /**
     * 1 loads the resource as an image and 2 plays it as SVGA. Any other value, including the
     * default 0, shows only bgIv as the layout draws it.
     */
    private int showType = 0;  //1图片 2svg
    private VersionSQ versionSQ;
    private ImageView closeIv;
    private ImageView downloadIv;

    private ImageView bgIv;

    private SVGAImageView svgaImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_download_shuoqiu;
    }

    @Override
    protected void initData() {
        // Without data only the background is made visible, and the SVGA view keeps whatever
        // visibility the layout gives it.
        if(versionSQ == null){
            bgIv.setVisibility(View.VISIBLE);
            return;
        }
        switch (showType){
            case 1:
                ImageLoader2.loadImage(getContext(),versionSQ.getResourcePath(),bgIv);
                break;
            case 2:
                loadSvg();
                // Returns here so the lines below don't hide the SVGA view that loadSvg has just
                // made visible.
                return;
            default:
        }

        bgIv.setVisibility(View.VISIBLE);
        svgaImageView.setVisibility(View.INVISIBLE);
    }

    private void loadSvg() {
        if(versionSQ == null){
            return;
        }

        bgIv.setVisibility(View.INVISIBLE);
        svgaImageView.setVisibility(View.VISIBLE);
        SVGAParser svgaParser = SVGAParser.Companion.shareParser();
        // The shared parser is initialised with the application context before decoding.
        // getResourcePath is used as an asset name here, while type 1 passes the same value to the
        // image loader.
        SVGAParser.Companion.shareParser().init(AppContextHolder.getContext());

        try {
            svgaParser.decodeFromAssets(versionSQ.getResourcePath(),
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            if(svgaImageView == null){
                                return;
                            }

                            svgaImageView.setImageDrawable(drawable);
                            svgaImageView.startAnimation();
                        }

                        @Override
                        public void onError() {
                            // If decoding fails, the dialog goes back to the static background,
                            // the same state the non-SVGA path ends in.
                            bgIv.setVisibility(View.VISIBLE);
                            svgaImageView.setVisibility(View.INVISIBLE);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        setFullScreen(true);
        bgIv = (ImageView) findView(R.id.iv_common_dialog_sq_bg);
        downloadIv = (ImageView) findView(R.id.iv_common_dialog_sq_download);
        closeIv = (ImageView) findView(R.id.iv_common_dialog_sq_close);
        svgaImageView = (SVGAImageView) findView(R.id.siv_common_dialog_sq_svg);
    }

    @Override
    protected void setListener() {
        downloadIv.setOnClickListener(view -> {
            // Taps do nothing when there is no data or the URL is empty.
            if(versionSQ == null || TextUtils.isEmpty(versionSQ.getDownloadUrl())){
                return;
            }
            openWeb(getContext(),versionSQ.getDownloadUrl());
        });

        closeIv.setOnClickListener(view -> {
            dismissAllowingStateLoss();
        });
    }

    /**
     * Any exception from starting the activity, such as no activity handling
     * Constants2.OPEN_WEB_ACTION, is caught and only printed, so the tap has no visible effect.
     */
    private void openWeb(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.addFlags(268435456);
            intent.setAction(Constants2.OPEN_WEB_ACTION);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVersionSQ(VersionSQ versionSQ){
        this.versionSQ = versionSQ;
    }

    public void setShowType(int showType){
        this.showType = showType;
    }
}

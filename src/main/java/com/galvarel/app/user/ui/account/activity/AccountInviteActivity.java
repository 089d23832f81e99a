/*
 * Shows the invite summary (visit count, award and withdrawn amount) and lets the user withdraw,
 * share an invite image, or open the invite record list from the title bar. Figures arrive through
 * onSuccessHandler and are kept in fields, so the withdraw and record screens can be started with
 * them. Data is requested again on every onResume, when a KEY_INVITE_SHARE_SUCCESS event arrives,
 * and when a started screen returns RESULT_OK. initData depends on the buttons and text views that
 * initView looks up, and on mPresenter being set by initVM.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.template.ItemTemplateActivity;
import com.galvarel.app.base.common.base.template.ItemTemplateVM;
import com.galvarel.app.base.common.sharesdk.ShareHelper;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.InviteVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.NumberFormatUtils2;
import unnamed.InviteAccount;
import unnamed.ApiResult;
import unnamed.BackgroundSchedulers;
import unnamed.DataResult;
import unnamed.Disposable;
import unnamed.FileUtils;
import unnamed.MainThreadScheduler;
import unnamed.ObservableStream;
import unnamed.ResourceUtils;
import unnamed.ResultObserver;
import unnamed.ShareContent;
import unnamed.SourceEmitter;
import unnamed.SubscribeSource;
import unnamed.ToastUtils;
import unnamed.HttpApi;
import unnamed.UserManager;

@Route(path = "/USER/AccountInviteActivity")
public class AccountInviteActivity extends ItemTemplateActivity<InviteAccount> {

    /**
     * Visit count and award as text, copied from the last successful result and handed to the
     * record screen. Both stay null until onSuccessHandler has run with data.
     */
    private String svisit;
    private String saward;

    /**
     * Amounts arrive as integers and are divided by 100 for display. The fraction is kept, so 250
     * shows as 2.5 and 1500 as 15.
     */
    private int alreadyMoney, totalMoney, totalCommission;
    /**
     * Both come from the launching intent in initView. ruleExplain is also used as share text,
     * with null or empty replaced by "".
     */
    private String ruleExplain;
    private String leastMoney;

    private Button Withdraw;
    private Button visit;
    private TextView tvVisit;
    private TextView award;
    
    private TextView withdrawTip;

    private InviteVM mPresenter;

    public String getUid() {
        return getIntent().getStringExtra("uid");
    }

    public static void startActivity(Context context, String uid, String ruleExplain, String leastMoney) {
        Intent intent = new Intent();
        intent.setClass(context, AccountInviteActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("ruleExplain", ruleExplain);
        intent.putExtra("leastMoney", leastMoney);
        context.startActivity(intent);
    }

    @Override
    protected String getCenterText() {
        return null;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_account_invite;
    }

    @Override
    public ItemTemplateVM getVM() {
        // mPresenter is only set in initVM, so this returns null if asked for earlier.
        return mPresenter;
    }

    @Override
    protected void initData() {
        super.initData();
        // Pull-to-refresh is turned off here. Fresh data comes from onResume, the share event and
        // onActivityResult instead.
        getSmartRefreshLayout().setEnableRefresh(false);
        Withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Hands over the raw integer amounts from the last result, and the minimum
                    // amount taken from the intent.
                    WithdrawalActivity.startActivity(AccountInviteActivity.this, getUid(), alreadyMoney, totalMoney, totalCommission, leastMoney);
                } catch (Exception e) {

                }
            }
        });

        visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only starts when a user id is stored; with an empty id the click does
                // nothing.
                String uid = HttpApi.loadUserId();
                if (!TextUtils.isEmpty(uid)) {
                    // saveImage does file I/O, so it runs on a background scheduler and the share
                    // is started back on the main thread. An exception thrown by saveImage ends up
                    // in onError and shows the failure toast.
                    ObservableStream
                            .create(new SubscribeSource<String>() {
                                @Override
                                public void subscribe(SourceEmitter<String> emitter) throws Exception {
                                    emitter.onNext(saveImage());
                                    emitter.onComplete();
                                }
                            })
                            .subscribeOn(BackgroundSchedulers.get())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new ResultObserver<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(String path) {
                                    // The shared content carries the stored user id twice, the
                                    // rule text, the cached image path and the uid from the
                                    // intent.
                                    ShareContent shareContent = new ShareContent(StringChartEncrypt.user_dou_qiu_chang_xiang,
                                            uid, TextUtils.isEmpty(ruleExplain) ? "" : ruleExplain,
                                            path, uid,getUid(), "0");
                                    ShareHelper.share(AccountInviteActivity.this, shareContent);
                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.user_share_fail));
                                }
                            });
                }
            }
        });
        // This text is set from the result's data string exactly as received. onSuccessHandler
        // sets the same view from the formatted alreadyMoney, so whichever arrives last is what
        // shows.
        mPresenter.liveData.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> result) {
                if (result.isSuccess())
                    withdrawTip.setText("已提取 " + result.getData() + "元");
            }
        });
        // After a share is reported as successful, both the account and the item data are
        // requested again so the counts update.
        LiveEventBus
                .get("KEY_INVITE_SHARE_SUCCESS", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        mPresenter.getAccount();
                        mPresenter.loadData();
                    }
                });
    }

    @Override
    protected void initVM() {
        mPresenter = getViewModel(InviteVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        ruleExplain = getIntent().getStringExtra("ruleExplain");
        leastMoney = getIntent().getStringExtra("leastMoney");
        // When the intent carries no rule text, the layout's own text stays. The movement method
        // lets long rule text scroll inside the view either way.
        if (!TextUtils.isEmpty(ruleExplain)) {
            ((TextView) findViewById(R.id.ruleExplain)).setText(ruleExplain);
        }
        ((TextView) findViewById(R.id.ruleExplain)).setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView textView = commonTitleBar.getCenterTextView();
        textView.setText(ResourceUtils.getString(R.string.user_invite_friend));
        textView.setTextColor(Color.parseColor("#1e1e1e"));
        commonTitleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        commonTitleBar.getRightImageButton().setImageResource(R.drawable.yaoqing);
        Withdraw = findViewById(R.id.btn_tixian);
        visit = findViewById(R.id.btn_visit);
        tvVisit = findViewById(R.id.tv_visit);
        award = findViewById(R.id.award);
        
        withdrawTip = findViewById(R.id.withdraw_tip);
        
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int flag_code, String msg) {
                // Flags 1 and 2 go back. Flags 3 and 4 open the record list with the current visit
                // and award strings.
                if (flag_code == 2 || flag_code == 1) {
                    onLeftClick();
                } else if (flag_code == 4 || flag_code == 3) {
                    AccountInviteRecordActivity.startActivity(AccountInviteActivity.this, getUid(), svisit, saward);
                }
            }
        });
    }

    @Override
    public void onSuccessHandler(DataResult result) {
        // Content is shown even when the result has no data. In that case every field keeps its
        // previous value.
        placeholder.showContent();
        if (result.getData() != null) {
            InviteAccount info = (InviteAccount) result.getData();
            svisit = String.valueOf(info.getVisitCount());
            saward = String.valueOf(info.getAward());
            alreadyMoney = info.getAlreadyMoney();
            totalMoney = info.getTotalMoney();
            // totalCommission takes the same award value that saward holds as text.
            totalCommission = info.getAward();
            tvVisit.setText(svisit);
            // The award goes through a round trip to text and back: an award of 250 becomes "250",
            // then 250, before formatting.
            award.setText(NumberFormatUtils2.formatMoney(Integer.parseInt(saward)));
            withdrawTip.setText("已提取 " + NumberFormatUtils2.formatMoney(alreadyMoney) + "元");
            // Stores the user id from the response for use elsewhere in the app.
            UserManager.saveUserId(info.getUserId());
        }

    }

    /**
     * 存图片
     */
    private String saveImage() throws Exception {
        // The asset is decoded once. The finally block closes the input stream even when decoding
        // throws.
        InputStream inputStream = mContext.getAssets().open("invite_logo.png");
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
        // Every call writes to the same cache file name; FileOutputStream truncates it, so the
        // file is overwritten each time.
        File file = FileUtils.getCacheFile(mContext, "invite_logo.png");
        FileOutputStream os = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        os.close();
        // The bitmap is recycled only after it has been written; it must not be used after this
        // point.
        bitmap.recycle();

        // This absolute path is what onNext receives and puts into the share content.
        return file.getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no check on requestCode, so any screen started from here that returns RESULT_OK
        // reloads the data.
        if (resultCode == RESULT_OK) {
            mPresenter.loadData();
        }
    }

    @Override
    public void onFailedHandler(int code, String errMsg) {
        // Every failure shows the same network message, whatever the code and errMsg are.
        getPlaceholder().showError(ResourceUtils.getString(R.string.user_please_check_net));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run each time the screen comes to the front, including the first time it
        // opens.
        mPresenter.getAccount();
        mPresenter.loadData();
    }
}

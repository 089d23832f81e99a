/*
 * Screen for writing a post made of text and emoji plus either pictures or one video, with list
 * data, drafts, permissions and posting handled by AnchorPublishVM. initView finds views, takes
 * the adapter from the view model and registers a broadcast receiver. initData reads the circle
 * id, restores any saved draft and sets the publish button's first state. bindEvent attaches the
 * touch, text and click listeners. A keyboard listener created in initData is added in onResume
 * and removed in onPause and onDestroy, and it resizes the emoji panel to the keyboard. Camera,
 * picker and permission results go back to the view model, after which the publish button is
 * rechecked.
 */
package com.galvarel.app.live.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.data.EmojiDataProvider;
import com.galvarel.app.base.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.galvarel.app.news.softkey.KPSwitchFSPanelLinearLayout;
import com.galvarel.app.base.baselib.widget.chat.EmojiLayout;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.AnchorPublishAdapter;
import com.galvarel.app.live.vm.AnchorPublishVM;
import com.galvarel.app.live.widget.GridSpacingItemDecoration;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.List;

import unnamed.UriPathUtils;
import unnamed.SoftKeyboardUtils;
import unnamed.SpUtil;
import unnamed.AppStateTracker;
import unnamed.StatusBarUtils2;
import unnamed.UserManager;
import unnamed.MatisseResultUtils;
import unnamed.ViewClickListener;

/**
 * Registered with ARouter under this path, so the screen can be opened by route as well as through
 * start.
 */
@Route(path = "/LIVE/AnchorPublishActivity")
public class AnchorPublishActivity extends BaseRefreshActivity {
    //弹出软键盘的全局布局监听器
    private KeyboardLayoutListener keyboardOnGlobalChangeListener;
    private RecyclerView mRecyclerImagesVideo;
    private EmojiLayout mEmojiLayout;
    /**
     * Owns the adapter data, draft dialog, permission checks and posting; every lifecycle step
     * below uses it, so initVM must have set it first.
     */
    private AnchorPublishVM mPresenter;
    private TextView btnSure;
    private AnchorPublishAdapter adapter;
    private View titleLayout;
    private TextView mCount;
    /**
     * Opens the composer with circleId -1 when a user is logged in, otherwise opens login; the
     * context must then be an Activity because of the cast.
     */
    public static void start(Context context) {
        if (isLogin()) {
            start(context, -1);
        } else {
            toLogin((Activity) context);
        }
    }

    /**
     * initData reads this extra back with -1 as its default, the same value the one-argument start
     * passes.
     */
    public static void start(Context context, long circleId) {
        Intent intent = new Intent(context, AnchorPublishActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);

    }

    /**
     * Sent unchanged with each post call from the publish button.
     */
    private boolean isCloseInsWords = false;

    /**
     * A user counts as logged in whenever UserManager returns a non-null user.
     */
    private static boolean isLogin() {
        return UserManager.getUser() != null;
    }
    /**
     * The request code 3000 result is delivered to the calling activity, because this screen has
     * not been started on this path.
     */
    private static void toLogin(final Activity context) {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(context, 3000);
    }

    private long circleId;
    private boolean mIsShowSoftKeyBoard;//记录软件盘是否弹出
    private ImageView imgEmoji, ivGallery, ivVideo;
    private EditText mEdit;
    private View decorRootView;
    //表情盘根布局
    private KPSwitchFSPanelLinearLayout emojiRootView;
    /**
     * Emoji layout height taken after its first layout pass; the keyboard listener restores it
     * when the keyboard hides.
     */
    private int emojiLayoutDefaultHeight;
    private ConstraintLayout layoutCommunityRoot;

    /**
     * Called at the end of initView, so the keyboard is asked for as soon as the screen is built.
     */
    private void autoShowSoftKey() {
        mEdit.setFocusable(true);
        mEdit.requestFocus();
        // The task runs on the main thread after 200 ms, giving the focus request time
        // to apply first. It bails out if the activity is already finishing.
        mEdit.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEdit, 0);
        }, 200);
    }

    /**
     * 绑定  点击事件
     */
    private void bindAdapterItemClick() {
        // Collapses the emoji panel whenever the view model's add-image listener fires.
        mPresenter.setAddImageListener(view -> {
            if (emojiRootView.getVisibility() == View.VISIBLE) {
                emojiRootView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void bindEvent() {
        // Enables publishing when the view model reports true or the untrimmed text is non-empty;
        // checkRightEnable instead trims and also needs media, so whichever runs last sets the
        // button.
        mPresenter.lDSureBtnStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean lDSureBtnStatus) {
                btnSure.setEnabled(lDSureBtnStatus || getInputText().length() > 0);
            }
        });
        //添加图片点击监听
        bindAdapterItemClick();
        //输入框触摸时显示表情面板
        mEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_DOWN opens the panel; returning false lets the EditText still handle
                // the touch for focus and cursor placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (emojiRootView.getVisibility() == View.GONE) {
                        emojiRootView.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

        mRecyclerImagesVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap on the media grid hides the panel; returning false keeps scrolling and
                // item clicks working.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (emojiRootView.getVisibility() == View.VISIBLE) {
                        emojiRootView.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        //返回按钮的点击监听
        findViewById(R.id.title_bar_back).setOnClickListener(v -> {
            //当输入框不为空时，提醒是否清空
            if (mPresenter.isHasData(AnchorPublishActivity.this)) {
                // With unsaved text or media the view model's save dialog decides what happens;
                // with none the screen simply closes.
                mPresenter.showSaveDialog(AnchorPublishActivity.this);
            } else {
                finish();
            }
        });
        //右上角发表按钮点击监听
        btnSure.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                //判断输入框的长度是否超出限制，如果超出限制就提示
                if (mEdit.getText().length() > 5000) {
                    showToastMsgShort("字数超5000，请调整后重试");
                } else {
                    mPresenter.post(circleId,isCloseInsWords ,  getInputText(), mEdit);
                }
            }
        });
        //文字改变监听事件
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter appears only past 5000 and shows a negative remainder: 5003 units
                // displays "-3".
                if (s.length() > 5000) {
                    mCount.setVisibility(View.VISIBLE);
                    mCount.setText(5000 - s.length() + "");
                } else {
                    mCount.setVisibility(View.INVISIBLE);
                }
                // Rechecked on every edit so the button follows the text as it is typed.
                checkRightEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 输入框关联表情区域和输入框
        mEmojiLayout.bindEditTexts(mEdit);
    }

    /**
     * Enables the gallery and video buttons from the first adapter item: an empty or null list, a
     * null first item or any type other than 1001 and 1002 enables both. Type 1002 disables both.
     * Type 1001 disables video and leaves the gallery open below 9 entries.
     */
    public void checkBtEnable() {
        try {
            if (adapter.getData() == null || adapter.getData().isEmpty()) {
                ivVideo.setEnabled(true);
                ivGallery.setEnabled(true);
            } else {
                CommunityImageVideoItem item = adapter.getItem(0);
                if (item != null) {
                    if (item.getItemType() == 1002) {
                        ivVideo.setEnabled(false);
                        ivGallery.setEnabled(false);
                    } else if (item.getItemType() != 1001) {
                        ivVideo.setEnabled(true);
                        ivGallery.setEnabled(true);
                    } else {
                        ivVideo.setEnabled(false);
                        if (adapter.getData().size() < 9) {
                            ivGallery.setEnabled(true);
                        } else if(adapter.getData().size() == 9){
                            CommunityImageVideoItem lastItem = (CommunityImageVideoItem) adapter.getItem(adapter.getData().size() - 1);
                            if(lastItem.getItemType() == 1003){
                                ivGallery.setEnabled(true);
                            }else {
                                ivGallery.setEnabled(false);
                            }
                        }else {
                            ivGallery.setEnabled(false);
                        }
                    }
                } else {
                    ivVideo.setEnabled(true);
                    ivGallery.setEnabled(true);
                }
            }
            // Tints are applied after the enabled states so the alpha matches them; an exception
            // above skips both tints.
            setImageViewTint(ivVideo);
            setImageViewTint(ivGallery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishing needs both content and media: trimmed text or view model data, and
     * isHasVideoOrimg. For example, "hi" with no picture or video leaves the button disabled.
     */
    public void checkRightEnable() {
        try {
            boolean hasData = mEdit.getText().toString().trim().length() > 0 || mPresenter.isHasData(AnchorPublishActivity.this);
            boolean hasVideoOrimg = mPresenter.isHasVideoOrimg();
            boolean isEnable = hasData && hasVideoOrimg;
            btnSure.setEnabled(isEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event);
    }

    /**
     * Returned untrimmed, so whitespace-only text has a non-zero length here.
     */
    public String getInputText() {
        return mEdit.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_publish;
    }

    public void hideEmoji() {
        emojiRootView.setVisibility(View.GONE);
    }

    /**
     * Runs before onResume, which is why the keyboard listener is created here before onResume
     * registers it.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Falls back to -1 when the extra is missing, matching start(Context).
            circleId = getIntent().getLongExtra("circleId", -1);
        }
        mPresenter.initData();
        // A draft is restored only when its flag is set; the text is put back with the cursor at
        // its end.
        if(SpUtil.getBoolean("anchordraftBoxHasData")){
            String inputText = SpUtil.getString("anchorInputTextContent", "");
            if(!TextUtils.isEmpty(inputText)){
                mEdit.setText(inputText);
                mEdit.setSelection(inputText.length());
            }
            boolean aBoolean = SpUtil.getBoolean("AnchorisVideo");
            String circleImageVideoItemsJson = SpUtil.getString("anchorImageVideoItemsJson", "");
            if(!TextUtils.isEmpty(circleImageVideoItemsJson)){
                Gson gson = new Gson();
                // The media draft is a JSON list of path strings; malformed JSON makes Gson throw
                // here, and this method does not catch it.
                List<String> circleImageVideoItems = gson.fromJson(circleImageVideoItemsJson, new TypeToken<List<String>>() {
                }.getType());
                // The video flag and paths reach the view model only when the list has at least
                // one entry.
                if(circleImageVideoItems != null && !circleImageVideoItems.isEmpty()){
                    mPresenter.setInitData(circleImageVideoItems, aBoolean,this);
                }
            }
        }
        keyboardOnGlobalChangeListener = new KeyboardLayoutListener();
        // Sets the first state of the publish button from the restored draft, or from nothing.
        checkRightEnable();
    }

    @Override
    protected void initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorPublishVM.class);
        mPresenter.setActivity(this);
    }
    /**
     * Any broadcast with the action registered in initView starts video capture through the view
     * model.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.openCaptureVideo();
        }
    };
    @Override
    protected void initView() {

        IntentFilter mFilter =  new IntentFilter("event_start_capture_video");
        // From API 33 a runtime receiver must declare its export state; RECEIVER_NOT_EXPORTED
        // limits it to broadcasts from this app. onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver,mFilter);
        }
        StatusBarUtils2.setHeight(F(R.id.statusbar_new), getStatusHeight());
        layoutCommunityRoot = (ConstraintLayout) findViewById(R.id.layout_root_community);
        layoutCommunityRoot.setOnClickListener(this);
        titleLayout = findViewById(R.id.titleLayout_new);
        mCount = (TextView) findViewById(R.id.tv_count);

        mEdit = (EditText) findViewById(R.id.et_community_content);
        mRecyclerImagesVideo =(RecyclerView) findViewById(R.id.recycler_images_video);
        mRecyclerImagesVideo.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerImagesVideo.addItemDecoration(new GridSpacingItemDecoration(3, 6, false));
        adapter = mPresenter.getAdapter();
        mRecyclerImagesVideo.setAdapter(adapter);

        // The content view is used both to detect the keyboard and to add and remove the layout
        // listener.
        decorRootView = this.getWindow().getDecorView().findViewById(android.R.id.content);

        //emoji
        imgEmoji = (ImageView) findViewById(R.id.iv_emoji);
        ivGallery = (ImageView) findViewById(R.id.iv_gallery);
        ivVideo = (ImageView) findViewById(R.id.iv_video);
        imgEmoji.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        emojiRootView = (KPSwitchFSPanelLinearLayout) findViewById(R.id.emoji_root_view);
        mEmojiLayout = (EmojiLayout) findViewById(R.id.emoji_info_publish);
        // Posted so the height is read after layout; before the first layout pass getHeight
        // returns 0.
        mEmojiLayout.post(() -> emojiLayoutDefaultHeight = mEmojiLayout.getHeight());
        TextView titleMsg =(TextView) findViewById(R.id.title_bar_title);
        titleMsg.setText("发布动态");
        btnSure = (TextView) findViewById(R.id.title_bar_sure);
        AppStateTracker.track(imgEmoji);
        //显示软键盘
        autoShowSoftKey();

    }



    @Override
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    private List<String> emojis = EmojiDataProvider.providerEmoji();

    /**
     * Checks whether the last two characters form an entry of the emoji list. Shorter or null
     * content throws inside the try and yields false.
     */
    private boolean isEndWithEmoji(String content) {
        try {
            String target = TextUtils.substring(content, content.length() - 2, content.length());
            return emojis.contains(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * showInputTips runs for every result, cancelled ones too, and checkRightEnable always runs
     * last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showInputTips(mEdit);
        if (resultCode == RESULT_OK) {
            // Request 18 returns a video Uri, which is turned into a file path before the view
            // model adds it.
            if (requestCode == 18) {
                //相机视频回调 集成系统能力
                if (data != null) {
                    Uri line = data.getData();
                    String path = UriPathUtils.getPath(mContext, line);
                    mPresenter.addCaptureVideo(path);
                }
            } else if (requestCode == 291) {
                //相机图片回调
                File mCurrentPhotoFile = mPresenter.getImageFile();
                mPresenter.addCapturePhoto(mCurrentPhotoFile.getAbsolutePath(), this);
            } else if (requestCode == 4660) {
                if (data != null) {
                    List<Item> items = MatisseResultUtils.obtainItems(data);
                    List<String> paths = MatisseResultUtils.obtainPaths(data);
                    boolean isHasGif = false;
                    // Stops at the first GIF; the flag goes to the view model with the chosen
                    // items and paths.
                    for (Item item : items) {
                        if (item.isGif()) {
                            isHasGif = true;
                            break;
                        }
                    }
                    // This state lasts only until checkRightEnable at the end of the method sets
                    // the button again.
                    btnSure.setEnabled(paths.size() > 0 || getInputText().length() > 0);
                    mPresenter.setItemSelected(items, paths, isHasGif);
                }
            }
        }

        checkRightEnable();
    }


    @Override
    public void onBackPressed() {
        // The panel is hidden first, then the same draft check as the title bar back button runs.
        hideEmoji();
        if (mPresenter.isHasData(this)) {
            mPresenter.showSaveDialog(this);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Also hides the keyboard if it is still shown; the receiver is then unregistered to pair
        // with initView.
        removeOnGlobalLayoutListener();

        unregisterReceiver(receiver);
    }

    /**
     * 软键盘状态变化监听
     */
    private class KeyboardLayoutListener implements
            ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            boolean isShowSoftKey = mPresenter.isKeyboardShown(decorRootView);
            if (isShowSoftKey != mIsShowSoftKeyBoard) {
                imgEmoji.setSelected(!isShowSoftKey);
                if (isShowSoftKey) {
                    if (mEmojiLayout.getVisibility() == View.VISIBLE) {
                        mEmojiLayout.setVisibility(View.GONE);
                    }
                    mIsShowSoftKeyBoard = true;
                } else {
                    mIsShowSoftKeyBoard = false;
                }

                // With the keyboard up the panel takes the keyboard height, so the layout keeps
                // its size when switching to emoji; otherwise it returns to the measured default.
                LinearLayout.LayoutParams layout = ((LinearLayout.LayoutParams) mEmojiLayout.getLayoutParams());
                int height;
                if (isShowSoftKey) {
                    SoftKeyboardUtils.syncPanelHeight(AnchorPublishActivity.this, emojiRootView);
                    height = SoftKeyboardUtils.getKeyboardHeight(AnchorPublishActivity.this);
                } else {
                    height = emojiLayoutDefaultHeight;
                }
                layout.height = height;
                mEmojiLayout.setLayoutParams(layout);
                // Both branches end with the emoji layout visible, so the GONE set above only
                // lasts until this line.
                mEmojiLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the listener is attached only while the screen is in front.
        removeOnGlobalLayoutListener();
    }

    /**
     * 移除全局布局事件监听
     */
    private void removeOnGlobalLayoutListener() {
        if (keyboardOnGlobalChangeListener != null) {
            decorRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
        }

        if (mIsShowSoftKeyBoard) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //只要有一个拒绝就弹提示
        if (grantResults.length > 0) {
            boolean isShowDialog = false;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isShowDialog = true;
                }
            }
            // 8738 opens the gallery and 4369 the camera once every permission is granted.
            if (requestCode == 8738) {
                //相册权限授权
                if (!isShowDialog) {
                    mPresenter.openGallery();
                }
            } else if (requestCode == 4369) {
                //拍照权限授权
                if (!isShowDialog) {
                    mPresenter.openCaptureImage();
                }
            }
            if (isShowDialog) {
                showToastMsgShort("未成功授权");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds the listener made in initData each time the screen resumes, after onPause removed
        // it.
        decorRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
    }

    /**
     * The emoji button hides the keyboard when it is up and forces it open otherwise. In both
     * cases the panel is shown and the button's selected state flips. Gallery and video clicks ask
     * the view model for permissions, and other clicks, such as on the root layout, do nothing.
     */
    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.iv_emoji) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mIsShowSoftKeyBoard) {
                imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
            } else {
                imm.showSoftInput(mEdit, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            imgEmoji.setSelected(!imgEmoji.isSelected());
            emojiRootView.setVisibility(View.VISIBLE);
        } else {

            if (v.getId() == R.id.iv_gallery) {
                mPresenter.checkPermission(8738);
            } else if (v.getId() == R.id.iv_video) {
                mPresenter.checkPermission(273);
            }
        }
    }

    /**
     * After 500 ms the field is refocused and the keyboard toggled, not just shown, so a keyboard
     * already up is hidden again; the emoji panel is made visible either way.
     */
    private void showInputTips(EditText editText) {
        editText.postDelayed(() -> {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            emojiRootView.setVisibility(View.VISIBLE);
        }, 500);
    }

    /**
     * 设置ImageView置灰
     *
     * @param imageView
     */
    private void setImageViewTint(ImageView imageView) {
        // Disabled buttons draw at 255 × 0.3 = 76.5, cut to alpha 76; enabled ones are fully
        // opaque.
        imageView.setImageAlpha(imageView.isEnabled() ? 255 : (int) (255 * .3));
    }
}

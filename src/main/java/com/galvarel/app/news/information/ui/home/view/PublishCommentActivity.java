/*
 * Runs a composer for publishing a comment or a reply, which opens over the previous screen in a
 * transparent, portrait-only window. The comment can carry text, emoji from a panel, up to three
 * images or one video. Images and video exclude each other. Reply metadata read from the intent
 * goes into a request bean, and the intent's "type" extra picks the view model that uploads and
 * publishes it. The publish button runs a content check, then publishComment and publishLogic, and
 * the result comes back through LiveData observers to resultUploadFileSuccess or
 * resultUploadFileFail. A layout listener measures the soft keyboard and lifts the bottom bar by
 * its height.
 */
package com.galvarel.app.news.information.ui.home.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.EmojiDataProvider;
import com.galvarel.app.base.baselib.widget.chat.EmojiLayout;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.adapter.ChoiceImgAdapter;
import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;
import com.galvarel.app.news.information.ui.home.vm.PublishCommentVM;
import com.galvarel.app.news.information.ui.home.vm.TopicPublishCommentVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scorenet.sncomponent.loglib.Logan;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.ContentChecker;
import unnamed.DensityUtils;
import unnamed.ImageCompressor;
import unnamed.ImageLoader2;
import unnamed.AppStateTracker;
import unnamed.CommunityPost2;
import unnamed.LocalMedia;
import unnamed.MediaPicker;
import unnamed.PickerCallback;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

/**
 * 评论发表与回复的页面
 */
public class PublishCommentActivity extends BaseRefreshActivity {

    private ImageView rlEmoji;
    private EditText edInputContent;
    private TextView btnPublish;
    private LinearLayout llBottomPush;
    /**
     * Request bean created once in initView and refilled by publishLogic on each attempt before it
     * is handed to the view model.
     */
    private PublishCommentResBean bean;

    private RecyclerView rvChoiceImg;
    private ChoiceImgAdapter adapter;
    /**
     * Picker items for the chosen images. delImgLogic removes the same position here as in
     * mListPhotoData, so the two lists are meant to stay index-aligned.
     */
    private List<Item> selectedImageItems = new ArrayList<>();

    private ImageView publishVideo, publishImg;
    private RelativeLayout rlChoiceVideo;
    private ImageView ivChoiceVideo, rlDeleteVideo;

    /**
     * Chosen images backing the grid adapter. While it is non-empty, openVideo refuses to pick a
     * video.
     */
    private List<LocalMedia> mListPhotoData = new ArrayList<>();
    /**
     * After a video pick, holds the file returned by ImageCompressor at index 0 and the original
     * picked file at index 1. publishLogic treats a size above 1 as a video post.
     */
    private List<File> videoList = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();

    /**
     * Set by the layout listener when the visible frame shrinks past the threshold, and cleared in
     * onPause. setKeyBoard reads it to choose the bottom margin, and the emoji toggle reads it to
     * choose its branch.
     */
    private boolean isShowKeyboard = false;
    private EmojiLayout mEmojiLayout;
    private List<String> emojis = EmojiDataProvider.providerEmoji();
    private ViewGroup layutContent;
    /**
     * Read from the "type" extra with default 0. A value of 1 selects PublishCommentVM and any
     * other value selects TopicPublishCommentVM; it is also passed to the content check.
     */
    private int type;
    private static final int REQUEST_CODE_VIDEO = 333;
    /**
     * Separate request codes tell onRequestPermissionsResult whether to open the image picker or
     * the video picker after a grant.
     */
    private static final int PERMISSION_REQUEST = 222;
    private static final int PERMISSION_VIDEO_REQUEST = 299;

    /**
     * The string extras below are copied verbatim into the request bean and stay null when the
     * intent lacks them.
     */
    private String newsId;
    private String replyId;
    private String commentId;
    private String commentType;
    private String createdBy;
    private String createdDate;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String likeCount;
    private String mainCommentId;
    private String nickName;
    private String userId, sourceType;
    private PublishCommentVM publishCommentVM;
    private boolean isPosting = false;

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // An exception from setting the orientation is only printed, so the window setup below
        // still runs.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent); // 设置window透明

        window.setWindowAnimations(R.style.dialog_bottom);
    }

    @Override
    public void finish() {
        if (layutContent != null) {
            layutContent.setBackgroundColor(Color.TRANSPARENT);
        }
        super.finish();
        // Called after super.finish so the custom exit animation replaces the default transition.
        overridePendingTransition(0, R.anim.info_dialog_exit);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        // With no intent, every metadata field stays null and is sent as null in the bean.
        if (intent == null) {
            return;
        }
        newsId = intent.getStringExtra("news_id");
        replyId = intent.getStringExtra("reply_id");
        commentId = intent.getStringExtra("id");
        commentType = intent.getStringExtra("comment_type");
        createdBy = intent.getStringExtra("created_by");
        createdDate = intent.getStringExtra("created_date");
        lastModifiedBy = intent.getStringExtra("last_modified_by");
        lastModifiedDate = intent.getStringExtra("last_modified_date");
        likeCount = intent.getStringExtra("like_count");
        mainCommentId = intent.getStringExtra("main_comment_id");
        nickName = intent.getStringExtra("nick_name");
        userId = intent.getStringExtra("user_id");
        sourceType = intent.getStringExtra("RESOURCE_TYPE");
    }

    @Override
    protected void bindEvent() {
        edInputContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input while the emoji panel is open closes the panel and deselects
                // its toggle.
                if (mEmojiLayout.getVisibility() == View.VISIBLE) {
                    mEmojiLayout.setVisibility(View.GONE);
                    rlEmoji.setSelected(false);
                }
            }
        });

        edInputContent.addTextChangedListener(new TextWatcher() {
            // 6dp of extra room added to the three-line height cap.
            private int paddingPx = DensityUtil.dip2px(PublishCommentActivity.this, 6f);

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable textValue = edInputContent.getText();

                // The button follows the trimmed text, so text made only of whitespace leaves it
                // disabled.
                if (textValue == null || TextUtils.isEmpty(textValue.toString().trim())) {
                    btnPublish.setEnabled(false);
                } else {
                    btnPublish.setEnabled(true);
                }
                // From the fourth line on, the field's max height is pinned to the last three
                // lines plus padding, so it stops growing and scrolls. With 40px lines, 10px top
                // and bottom compound padding and 5 lines, the cap is (200 - 80) + 20 = 140px plus
                // paddingPx.
                if (edInputContent.getLineCount() > 3) {
                    int textLineHeight = getMaxHeight(edInputContent) + paddingPx;

                    // Setting the max height only when it differs avoids a redundant relayout on
                    // every keystroke.
                    if (edInputContent.getMaxHeight() != textLineHeight) {
                        edInputContent.setMaxHeight(textLineHeight);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        publishVideo.setOnClickListener(v -> {
            // Runtime permissions exist from API 23 on. Older devices open the picker directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestVideoPermissions();
            } else {
                openVideo();
            }
        });

        // A tap on the container area outside the child views closes the composer.
        layutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Infers the keyboard by comparing the window's visible display frame across layout
        // passes, because no direct keyboard event is used here.
        layutContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Starts empty, so on the first pass lastRect.height() minus the real height is
            // negative and is clamped to zero, which means no keyboard yet.
            private Rect lastRect = new Rect();
            private int keyboardThreshold = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                Resources resources = v.getContext()
                    .getResources();
                if (resources == null || resources.getConfiguration() == null) {
                    return;
                }
                if (resources.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    return;
                }
                Rect rect = new Rect();
                PublishCommentActivity.this.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(rect);
                // An unchanged visible frame means the keyboard state has not changed.
                if (rect.height() == lastRect.height() && rect.width() == lastRect.width()) {
                    return;
                }
                if (keyboardThreshold == 0) {
                    // Computed lazily as one fifth of the screen height. On a 2000px screen the
                    // threshold is 400px, so an 800px shrink counts as a keyboard while a 100px
                    // shrink does not.
                    keyboardThreshold = DensityUtils.getScreenHeight(getContext()) / 5;
                }
                // Positive only when the visible area shrank. When the frame grows, for example as
                // the keyboard closes, the value is clamped to 0 and isKeyboardPopup becomes
                // false.
                int keyboardHeight = lastRect.height() - rect.height();
                if (keyboardHeight < 0) {
                    keyboardHeight = 0;
                }

                // The new frame becomes the baseline for the next comparison.
                lastRect = rect;

                boolean isKeyboardPopup = keyboardHeight > keyboardThreshold;
                // The flag is updated before setKeyBoard because setKeyBoard reads it to decide
                // between the keyboard height and 0.
                if (isKeyboardPopup != isShowKeyboard) {
                    isShowKeyboard = isKeyboardPopup;
                    setKeyBoard(keyboardHeight);
                }
            }
        });
        btnPublish.setOnClickListener(new View.OnClickListener() {
            // Per-listener timestamp that drops taps arriving within 1000 ms of the last accepted
            // tap.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = now;
                String trim = edInputContent.getText().toString().trim();
                // Non-empty text must pass the view model's content check, where code 200 proceeds
                // and any other code shows a toast. Empty text skips the check, and publishComment
                // then requires a picked image or video.
                if (!TextUtils.isEmpty(trim)) {
                    publishCommentVM.checkContent(type, trim, PublishCommentActivity.this,
                            new ContentChecker.Callback() {
                                @Override
                                public void onResult(int code) {
                                    if (code == 200) {
                                        publishComment();
                                    } else {
                                        ToastUtils.show("您发布的内容有广告嫌疑，请重新编辑");
                                    }
                                }

                                @Override
                                public void onHighlight(SpannableString spannableString) {

                                }
                            });
                } else {
                    publishComment();
                }
            }
        });

        // Only the delete icon inside a grid cell reacts. It asks for confirmation and then
        // removes that cell's position.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.iv_info_publish_del) {//多图
                try {
                    ConfirmDialog bindPhoneValidateDialog = new ConfirmDialog(PublishCommentActivity.this,
                            getResources().getString(R.string.prompt_comment_del_img_sure));
                    bindPhoneValidateDialog.show();
                    bindPhoneValidateDialog.setCallback(new ConfirmDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            bindPhoneValidateDialog.dismiss();
                            delImgLogic(adapter1, position);
                        }

                        @Override
                        public void cancel() {
                            bindPhoneValidateDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Confirming this dialog discards the picked video and its preview.
        rlDeleteVideo.setOnClickListener(v -> {
            ConfirmDialog bindPhoneValidateDialog = new ConfirmDialog(PublishCommentActivity.this,
                    getResources().getString(R.string.prompt_comment_del_video_sure));
            bindPhoneValidateDialog.show();
            bindPhoneValidateDialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    bindPhoneValidateDialog.dismiss();
                    delVideoLogic();
                }

                @Override
                public void cancel() {
                    bindPhoneValidateDialog.dismiss();
                }
            });
        });
        publishImg.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();
            } else {
                openGallery();
            }
        });

        rlEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the keyboard is up, hideKeyboard does not clear isShowKeyboard, so the
                // toggle is selected with true and the panel opens. The layout listener clears the
                // flag once the frame grows back.
                if (isShowKeyboard) {
                    hideKeyboard();

                    rlEmoji.setSelected(isShowKeyboard);

                    mEmojiLayout.setVisibility(rlEmoji.isSelected() ? View.VISIBLE : View.GONE);
                } else {
                    // With no keyboard, the toggle switches between the panel and the keyboard: an
                    // open panel closes and the keyboard is shown, otherwise the keyboard is
                    // hidden and the panel is shown.
                    if (mEmojiLayout.getVisibility() == View.VISIBLE) {
                        mEmojiLayout.setVisibility(View.GONE);
                        rlEmoji.setSelected(false);
                        showKeyBoard();
                    } else {
                        hideKeyboard();
                        //隐藏键盘后显示表情
                        mEmojiLayout.setVisibility(View.VISIBLE);
                        rlEmoji.setSelected(true);
                    }
                }
            }
        });
        // Both LiveData results end a post through the same handlers. Success closes the screen
        // and failure re-enables posting.
        publishCommentVM.publishResult.observe(this, new LiveDataObserver<PublishCommentResBean>() {
            @Override
            public void onSuccess(PublishCommentResBean publishCommentResBean) {
                resultUploadFileSuccess(publishCommentResBean);
            }

            @Override
            public void onFailed(int code, String message) {
                resultUploadFileFail(code, message);
            }
        });
        publishCommentVM.communityPublishResult.observe(this, new LiveDataObserver<CommunityPost2>() {
            @Override
            public void onSuccess(CommunityPost2 publishCommentResBean) {
                resultUploadFileSuccess(publishCommentResBean);
            }

            @Override
            public void onFailed(int code, String message) {
                resultUploadFileFail(code, message);
            }
        });
    }

    /**
     * Returns the pixel height for the field's max height. Below 4 lines it is the full text
     * height; from 4 lines on it is the height of the last three lines. Compound padding is added
     * in both cases. It relies on a non-null layout, which the caller guarantees by calling only
     * when getLineCount exceeds 3.
     */
    private int getMaxHeight(TextView tv) {
        int lineCount = tv.getLineCount();
        Layout layout = tv.getLayout();
        int padding = 0;
        if (lineCount < 4) {
            padding = layout.getLineTop(lineCount);
        } else {
            // getLineTop(lineCount) is the bottom of the last line, so subtracting
            // getLineTop(lineCount - 3) leaves exactly three lines.
            int preLineBottom = layout.getLineTop(lineCount - 3);
            int bottom = layout.getLineTop(lineCount);
            padding = bottom - preLineBottom;
        }
        return padding + (tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom());
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light icons and a white navigation bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.white)
            .init();
    }

    @Override
    protected void initView() {
        edInputContent = findView(R.id.et_input_content_info);
        btnPublish = findView(R.id.tv_publish);
        llBottomPush = findViewById(R.id.ll_bottom_publish);

        rlEmoji = findView(R.id.iv_emoji_info);
        mEmojiLayout = findView(R.id.emoji_info_publish);
        // Lets the emoji panel insert into this input field.
        mEmojiLayout.bindEditTexts(edInputContent);

        publishImg = findView(R.id.iv_publish_img_info);
        publishVideo = findView(R.id.iv_publish_video_info);

        rvChoiceImg = findView(R.id.rv_img_publish);
        rlChoiceVideo = findView(R.id.rl_video_publish);

        ivChoiceVideo = findView(R.id.iv_img_multi_publish);
        rlDeleteVideo = findView(R.id.iv_info_publish_del);

        // Three columns, matching the three-image limit passed to the picker.
        rvChoiceImg.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new ChoiceImgAdapter(mListPhotoData);
        rvChoiceImg.setAdapter(adapter);
        type = getIntent().getIntExtra("type", 0);
        // The view model is chosen here from type, so every later call uses the news or the topic
        // implementation.
        publishCommentVM =
                type == 1 ? getViewModel(PublishCommentVM.class) : getViewModel(TopicPublishCommentVM.class);
        bean = new PublishCommentResBean();
        AppStateTracker.trackView(rlEmoji);

        layutContent = findViewById(R.id.layout_container);
        findViewById(R.id.iv_video).setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEmojiLayout.setVisibility(View.GONE);
        rlEmoji.setSelected(false);
        isShowKeyboard = false;
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // Opens the keyboard on the input as soon as data setup runs.
        showKeyBoard();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_comment;
    }

    /**
     * Removes one image from both lists and refreshes the grid, hiding the grid once it is empty.
     * Exceptions from the removal are printed and ignored.
     */
    private void delImgLogic(BaseQuickAdapter adapter, int itemPosition) {
        if (mListPhotoData.size() == 0) {
            return;
        }

        try {
            mListPhotoData.remove(itemPosition);
            selectedImageItems.remove(itemPosition);
            adapter.replaceData(mListPhotoData);
            if (mListPhotoData.size() == 0) {
                rvChoiceImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops both video files and the picked items and hides the preview. With no video chosen it
     * does nothing.
     */
    private void delVideoLogic() {
        if (videoList.size() == 0) {
            return;
        }
        try {
            videoList.clear();
            sVideo.clear();
            rlChoiceVideo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭键盘事件
     */
    private void hideKeyboard() {
        // Also zeroes the bottom bar margin, whatever the flag says.
        AppStateTracker.hideKeyboard(mContext);
        setKeyBoard(0);
    }

    /**
     * Collects the permissions not yet granted. If any are missing, it requests the whole array
     * under PERMISSION_REQUEST and the result arrives in onRequestPermissionsResult; otherwise it
     * opens the gallery at once.
     */
    private void requestPermissions() {
        mPermissionList.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
        } else {
            openGallery();
        }
    }

    /**
     * Same check over the same permission array, but the request code leads to the video picker.
     */
    private void requestVideoPermissions() {
        mPermissionList.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_VIDEO_REQUEST);
        } else {
            openVideo();
        }
    }

    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Camera and storage access, shared by the image and video pickers.
     */
    private String[] permissions = new String[]{
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isUnauthorized = false;
        Snackbar snackbar = null;
        switch (requestCode) {
            case PERMISSION_REQUEST:
                isUnauthorized = grantResults.length == 0;
                for (int grantResult : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != grantResult) {
                        isUnauthorized = true;
                    }
                }

                if (!isUnauthorized) {
                    openGallery();
                } else {
                    // On denial, a snackbar offers to run the same request again.
                    snackbar = Snackbar.make(mEmojiLayout, "需要打开权限", Snackbar.LENGTH_LONG);
                    snackbar.setAction("打开", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissions();
                        }
                    });
                }
                break;
            case PERMISSION_VIDEO_REQUEST:
                isUnauthorized = grantResults.length == 0;
                for (int grantResult : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != grantResult) {
                        isUnauthorized = true;
                    }
                }

                if (!isUnauthorized) {
                    openVideo();
                } else {
                    snackbar = Snackbar.make(mEmojiLayout, "需要打开权限", Snackbar.LENGTH_LONG);
                    snackbar.setAction("打开", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestVideoPermissions();
                        }
                    });
                }
                break;
            default:
                break;
        }

        // An unknown request code leaves snackbar null, so nothing is shown.
        if (isUnauthorized && null != snackbar) {
            snackbar.show();
        }
    }

    /**
     * Picker items of the chosen video. openGalleryCallBack and delVideoLogic clear it.
     */
    private List<Item> sVideo = new ArrayList<>();

    /**
     * 打开相册进行选择图片
     */
    private void openGallery() {
        // Blocked while a video is chosen, because images and video exclude each other.
        if (videoList.size() != 0) {
            ToastUtils.show(getResources().getString(R.string.info_detail_choice_judge));
            return;
        }
        // Up to 3 images per pick.
        MediaPicker.pickImages(this, 3, new PickerCallback() {
            @Override
            public void onPicked(ArrayList<String> mSelected,
                                 ArrayList<Uri> mUriSelected, List<Item> items) {
                openGalleryCallBack(mSelected, mUriSelected, items);
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * Replaces the selection instead of appending to it: video state and earlier images are
     * cleared first, so each pick starts fresh.
     */
    private void openGalleryCallBack(
            ArrayList<String> mSelected, ArrayList<Uri> mUriSelected, List<Item> items) {
        if (sVideo != null) {
            sVideo.clear();
        }
        videoList.clear();
        mListPhotoData.clear();
        rvChoiceImg.setVisibility(View.VISIBLE);
        rlChoiceVideo.setVisibility(View.GONE);

        selectedImageItems = items;
        // A null or empty pick returns here, after the earlier selection has already been cleared.
        if (mUriSelected == null || mUriSelected.size() == 0 || mSelected == null
                || mSelected.size() == 0) {
            return;
        }
        // Pairs each URI with the path at the same index, so mSelected must hold at least as many
        // entries as mUriSelected.
        for (int i = 0; i < mUriSelected.size(); i++) {
            mListPhotoData.add(new LocalMedia(mSelected.get(i), mUriSelected.get(i)));
        }

        adapter.replaceData(mListPhotoData);
    }

    private void openVideo() {
        // Blocked while images are chosen.
        if (mListPhotoData.size() != 0) {
            ToastUtils.show(getResources().getString(R.string.info_detail_choice_judge));
            return;
        }
        MediaPicker.pickVideo(this, 1, new PickerCallback() {
            @Override
            public void onPicked(ArrayList<String> mSelected, ArrayList<Uri> mUriSelected,
                                 List<Item> items) {
                openVideoCallBack(mSelected, mUriSelected, items);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Clears any image selection and shows the video preview area before the pick results are
     * checked.
     */
    private void openVideoCallBack(
            ArrayList<String> mSelected, ArrayList<Uri> mUriSelected, List<Item> items) {
        rvChoiceImg.setVisibility(View.GONE);
        mListPhotoData.clear();
        videoList.clear();
        rlChoiceVideo.setVisibility(View.VISIBLE);
        if (selectedImageItems != null) {
            selectedImageItems.clear();
        }
        sVideo = items;
        if (mUriSelected == null || mUriSelected.size() == 0 || mSelected == null
                || mSelected.size() == 0) {
            return;
        }
        // When the compressor hands back a non-null file, index 0 gets that file and index 1 gets
        // the original path. With a null result videoList stays empty, and publishLogic then sends
        // no video.
        ImageCompressor.compress(mSelected.get(0), file -> {
            if (file != null) {
                videoList.add(file);
                videoList.add(new File(mSelected.get(0)));
            }
        });
        // Loads the preview thumbnail from the first URI.
        ImageLoader2.load(this, mUriSelected.get(0).toString(), ivChoiceVideo);
    }

    /**
     * 发布评论
     */
    private void publishComment() {
        // Posting is single-flight. The flag is cleared by resultUploadFileFail, by the video
        // size check or when no picture has a path.
        if (isPosting) {
            return;
        }
        // Trimmed text is what gets sent. An empty result is allowed only when media is attached.
        String content = edInputContent.getText().toString().trim();
        int size = mListPhotoData.size();
        if (!TextUtils.isEmpty(content)) {
            // The limit uses the untrimmed length, so 4999 characters plus two trailing spaces
            // (5001) are rejected. The flag is not set, so the user can edit and retry.
            if (edInputContent.getText().length() > 5000) {
                ToastUtils.show(getString(R.string.info_pub_input_content));
                return;
            }
            isPosting = true;
        } else {
            // Text-free posts need at least one image or the video; the content is then sent as an
            // empty string.
            if (size <= 0 && videoList.size() <= 0) {
                ToastUtils.show(ResourceUtils.getString(R.string.info_input_content_not_null));
                return;
            }
            isPosting = true;
            content = "";
        }
        publishLogic(content);
    }

    /**
     * Fills the bean from the intent metadata, then picks exactly one path in priority order:
     * video upload, image upload, or a plain text publish. Each path shows the loading dialog
     * before calling the view model.
     */
    private void publishLogic(String content) {
        bean.setId(commentId);
        bean.setCommentType(commentType);
        bean.setContent(content);
        bean.setCreatedBy(createdBy);
        bean.setCreatedDate(createdDate);
        bean.setLastModifiedBy(lastModifiedBy);
        bean.setLastModifiedDate(lastModifiedDate);
        bean.setLikeCount(likeCount);
        bean.setMainCommentId(mainCommentId);
        bean.setNickName(nickName);
        bean.setUserId(userId);
        bean.setNewsId(newsId);
        bean.setReplyId(replyId);
        bean.setSourceType(sourceType);

        publishCommentVM.setParamsBean(bean);
        if (videoList != null && videoList.size() > 1) {
            File each = videoList.get(1);
            // Checks the original file at index 1 against 50 * 1024 * 1024 = 52,428,800 bytes
            // before anything is uploaded.
            if (each != null && each.exists() && each.length() > 50 * 1024 * 1024) {
                ToastUtils.show(getString(R.string.info_video_greater_then_50m));
                isPosting = false;
                return;
            }
            requestLoading();
            // Both video files go to the view model, with index 0 passed before index 1.
            publishCommentVM.uploadVideoFile(videoList.get(0), videoList.get(1), "image");
        } else if (mListPhotoData.size() > 0) {
            List<File> files = new ArrayList<>();
            for (LocalMedia each : mListPhotoData) {
                String path = each.getPath();
                // Images without a path are skipped rather than sent as empty files.
                if (!TextUtils.isEmpty(path)) {
                    files.add(new File(path));
                }
            }
            if (files.size() == 0) {
                isPosting = false;
                return;
            }
            requestLoading();
            publishCommentVM.uploadFile(files, "image");
        } else {
            if (bean == null) {
                return;
            }
            requestLoading();
            // Text-only publish with no attachment argument.
            publishCommentVM.publishComment(bean, null);
        }

        // Logs each chosen image path after the request has started; it does not affect the post.
        if (mListPhotoData != null && mListPhotoData.size() != 0) {
            for (LocalMedia each : mListPhotoData) {
                Logan.e("===z", "mListPhotoData path = " + each.getPath());
            }
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示键盘
     */
    private void showKeyBoard() {
        AppStateTracker.showKeyboard(this.edInputContent);
    }

    private void setKeyBoard(int keyboard) {
        // Casting to LinearLayout.LayoutParams requires the bottom bar's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) this.llBottomPush.getLayoutParams();
        // The bar sits at the keyboard height only while the flag is set; otherwise it drops to
        // the bottom.
        layoutParams.bottomMargin = (!isShowKeyboard) ? 0 : keyboard;
        llBottomPush.setLayoutParams(layoutParams);
    }

    /**
     * 结尾是否包含表情
     */
    private boolean isEndWithEmoji(String text) {
        try {
            String substring = TextUtils.substring(text, text.length() - 2, text.length());
            if (emojis.contains(substring)) {
                return true;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    public void requestLoading() {
        showDialogLoading();
    }

    /**
     * Hides the loading dialog. Code 0 shows the message passed in, code 1 shows a fixed no-data
     * text, and other codes show nothing. The screen stays open and posting is re-enabled.
     */
    public void resultUploadFileFail(int code, String msgError) {
        hideDialogLoading();
        switch (code) {
            case 0:
                ToastUtils.show(msgError);
                break;
            case 1:
                ToastUtils.show(getString(R.string.info_request_data_null));
                break;
            default:
                break;
        }

        isPosting = false;
    }

    public void resultUploadFileSuccess(PublishCommentResBean bean) {
        // Broadcasts the news id on the "KEY_NEWS_COLLECTION" bus so other observers can react.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).post(newsId);
        hideDialogLoading();
        ToastUtils.show(getString(R.string.info_publish_success));
        Intent i = new Intent();
        i.putExtra("return_data", bean);
        // Returns the response bean under "return_data" with result code 1001 and closes.
        // isPosting is left set because the screen is finishing.
        setResult(1001, i);
        finish();
    }

    /**
     * Community variant: it returns the post the same way but sends no bus event.
     */
    public void resultUploadFileSuccess(CommunityPost2 bean) {
        hideDialogLoading();
        ToastUtils.show(getString(R.string.info_publish_success));
        Intent i = new Intent();
        i.putExtra("return_data", bean);
        setResult(1001, i);
        finish();
    }
}

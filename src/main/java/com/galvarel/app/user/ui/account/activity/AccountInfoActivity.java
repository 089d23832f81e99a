/*
 * Runs the account settings screen: it shows the signed-in user's profile, lets the user change
 * the avatar, and hands edits of name, bio, phone, password and anchor notice to other screens.
 * Profile data comes from the UserManager cache, or from a request when the cache is empty, and
 * goes through setUserDataInfo, which also sets the userInfo field; processClick ignores every tap
 * until that field is set. A new avatar goes through several steps: permission checks, then the
 * camera or gallery result, then compression (request 2002), then upload, then modifyUserInfo,
 * then LiveEventBus broadcasts. Edits made on other screens come back through the
 * KEY_UpdateUserInfo and KEY_ANCHOR_NOTICE observers registered in bindEvent.
 */
package com.galvarel.app.user.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.event.PhotoCameraUserIconBean;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.SuperTextView;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnchorNoticeInfo;
import unnamed.CommonDialog;
import unnamed.DisposableContainer;
import unnamed.FileUriHelper;
import unnamed.HttpCallback;
import unnamed.ImageLoader2;
import unnamed.ImagePicker;
import unnamed.ItemClickListener3;
import unnamed.ListDialog;
import unnamed.LogUtils;
import unnamed.LogoutEvent;
import unnamed.NetworkUtils2;
import unnamed.PhoneUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UploadResult2;
import unnamed.UserHttpApi;
import unnamed.UserInfoEvent;
import unnamed.UserManager;

public class AccountInfoActivity extends SystemBarActivity {
    private RelativeLayout rlAccountIcon;
    private SuperTextView stvAccountIcon;
    private SuperTextView stvUnregister;
    private SuperTextView stvAccountName, stvAccountInfo, stvAccountPhone, stvAccountPass, stvAnchorNotice;
    private CommonTitleBar commonTitleBar;
    private ImageView ivUserIcon;
    /**
     * Masked mobile number built by showAlterPw and passed to the password screen; separate from
     * the masked text shown in the phone row.
     */
    private String encryPhone;
    /**
     * "1" means the account already has a password, which selects the "change" label instead of
     * the "set" label on the password row.
     */
    private String modifyPwd;
    private UserInfo userInfo;
    /**
     * Latest anchor notice text, kept so it can be passed to AnchorNoticeActivity when that row is
     * tapped.
     */
    private String mTempDesc;
    private DisposableContainer compositeDisposable = new DisposableContainer();
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Path returned by compressImage; the later 2002 result uploads the file at this path.
     */
    private String img = "";
    /**
     * Camera output file chosen in openCamera, and later the compressed file; also saved and
     * restored with the instance state.
     */
    private File imgFile = null;

    /**
     * The logout request's callbacks do nothing, and local sign-out runs right away without
     * waiting for the server's answer.
     */
    void appLoginOut() {
        compositeDisposable.add(userHttpApi.logout(new HttpCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {

            }

            @Override
            public void onFailed(int code, String desc) {

            }
        }));
        appLoginOutSuccess();
    }

    private void appLoginOutSuccess() {
        // The cached record is overwritten with null only when a uid is present; clearUserInfo
        // then runs in every case.
        if (UserManager.getUid() != 0) {
            LogUtils.d(UserManager.getUid() + "");
            UserManager.saveUserInfo(null);
        }
        UserManager.clearUserInfo();
        // Two broadcasts tell other screens about the sign-out before this screen closes.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }

    /**
     * Fills the notice row only when the server returns a non-empty notice; failures and empty
     * results leave the row unchanged.
     */
    private void getAnchorNotice(String anchorId, long uid) {
        userHttpApi.requestAnchorNotice(anchorId, uid, new HttpCallback<AnchorNoticeInfo>(AccountInfoActivity.this) {
            @Override
            public void onSuccess(AnchorNoticeInfo data) {
                if (data != null) {
                    String roomDesc = data.getNotice();
                    if (!TextUtils.isEmpty(roomDesc)) {
                        mTempDesc = roomDesc;
                        stvAnchorNotice.setRightText(roomDesc);
                        if (stvAnchorNotice.getRightTextView() != null) {
                            stvAnchorNotice.getRightTextView().setSingleLine(true);
                            stvAnchorNotice.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String desc) {

            }
        });

    }

    private void getUserAddress() {
        // Only this row is disabled while the check runs; both callbacks enable it again.
        stvAccountIcon.setEnabled(false);
        userHttpApi.checkUserAvatarAuth(new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                stvAccountIcon.setEnabled(true);
                // Any answer other than the exact string "true", including an empty one, sends the
                // user to AlterUserIconActivity instead of the camera/gallery choice.
                if (TextUtils.isEmpty(data) || !data.equals("true")) {
                    AlterUserIconActivity.toAlterUserIconActivity(AccountInfoActivity.this);
                    return;
                }
                showPhotoCameraPop();

            }

            @Override
            public void onFailed(int code, String desc) {
                showToastMsgShort(TextUtils.isEmpty(desc) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : desc);
                stvAccountIcon.setEnabled(true);
            }
        });

    }

    /**
     * Uses the cached profile at once if there is one; otherwise it shows a loading dialog and
     * fills the screen when the request returns. The local userInfo shadows the field and is still
     * null below in the request case.
     */
    private void loadingData() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            setUserDataInfo(userInfo);
            updateUserIcon(userInfo);
        } else {
            showDialogLoading(ResourceUtils.getString(R.string.user_hard_loading));
            userHttpApi.requestUserInfo(new HttpCallback<UserInfo>(this) {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    // The isFinishing check keeps a late response from touching the views of a
                    // screen that is closing.
                    if (!isFinishing()) {
                        hideDialogLoading();
                        setUserDataInfo(userInfo);
                        updateUserIcon(userInfo);
                    }
                }

                @Override
                public void onFailed(int code, String desc) {
                    if (!isFinishing()) {
                        hideDialogLoading();
                        showToastMsgShort(desc);
                    }
                }
            });

        }
        if (userInfo != null) {
            userList.add(String.valueOf(userInfo.getUid()));
        }
        // The anchor details come from the launching intent; without isAnchor the notice row is
        // hidden.
        String anchorId = getIntent().getStringExtra("anchorId");
        boolean isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        String roomDesc = getIntent().getStringExtra("roomDesc");
        if (isAnchor) {
            stvAnchorNotice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(roomDesc)) {
                mTempDesc = roomDesc;
                stvAnchorNotice.setRightText(roomDesc);
                if (stvAnchorNotice.getRightTextView() != null) {
                    stvAnchorNotice.getRightTextView().setSingleLine(true);
                    stvAnchorNotice.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                }
            } else {
                // A notice passed in the intent is shown directly; otherwise one is fetched, using
                // UserManager.getUid() when no cached profile was found.
                getAnchorNotice(anchorId, userInfo != null ? userInfo.getUid() : UserManager.getUid());
            }
        } else {
            stvAnchorNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Checks permissions in order: camera first (request 1000), then storage (1002). Only when
     * both are granted does it create the capture file and start the camera.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(AccountInfoActivity.this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AccountInfoActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    1000);
        } else if (ContextCompat.checkSelfPermission(AccountInfoActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AccountInfoActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        } else {
            ImagePicker imagePicker = ImagePicker.INSTANCE;
            if (!imagePicker.isAvailable()) {
                return;
            }
            String cacheDir = imagePicker.getCacheDir();
            File file = new File(cacheDir);
            if (!file.exists()) {
                // mkdir creates only the last folder of the path, so the parent folders must
                // already exist.
                file.mkdir();
            }
            // A timestamp name gives each capture its own file, and the field keeps it because the
            // camera result (request 2000) has no data to point back to it.
            imgFile = new File(file, System.currentTimeMillis() + ".png");
            imagePicker.takeCamera(AccountInfoActivity.this, FileUriHelper.INSTANCE.getUri(AccountInfoActivity.this, imgFile), 2000);
        }
    }

    // Masks the middle of the mobile number: four stars, or five when the hidden part has odd length.
    private void showAlterPw() {
        // Example for 11 digits: average=(11-4)/2=3 and mod=1, so it becomes (11-5)/2=3, giving 3
        // digits + "*****" + the last 3. For 10 digits it gives 3 + "****" + 3. Numbers shorter
        // than 8 stay unmasked.
        int phoneLength = userInfo.getMobile().length();
        int average = phoneLength - 4;
        int mod = average % 2;
        average = average / 2;
        encryPhone = userInfo.getMobile();
        if (phoneLength >= 8) {
            encryPhone = userInfo.getMobile().substring(0, average) + "****"
                    + userInfo.getMobile().substring(phoneLength - average, phoneLength);
            if (mod != 0) {
                average = (phoneLength - 5) / 2;
                encryPhone = userInfo.getMobile().substring(0, average) + "*****"
                        + userInfo.getMobile().substring(phoneLength - average, phoneLength);
            }

        }
    }


    private void showExitLoginDialog() {
        CommonDialog exitDialog = new CommonDialog(this, "", ResourceUtils.getString(R.string.user_sure_exit_login));
        exitDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming dismisses the dialog before logging out; appLoginOut then finishes
                // the activity.
                if (exitDialog != null) {
                    exitDialog.dismiss();
                    appLoginOut();
                }
            }

            @Override
            public void cancel() {
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
            }
        });
        exitDialog.show();
        exitDialog.setConfirmText(ResourceUtils.getString(R.string.user_sure));

    }

    /**
     * List position 0 opens the camera flow and position 1 opens the gallery; the order of the two
     * add calls must match the switch below.
     */
    private void showPhotoCameraPop() {
        List<String> shareList = new ArrayList<>();
        shareList.add(getString(R.string.user_setting_camera));
        shareList.add(getString(R.string.user_setting_photo));
        dialog = new ListDialog(mContext, shareList);
        dialog.setItemClickListener(new ItemClickListener3<String>() {
            @Override
            public void onItemClick(String s, int pos) {
                dialog.dismiss();
                switch (pos) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        // The gallery needs storage permission; without it only the permission
                        // request (1002) is made and nothing is picked.
                        if (ContextCompat.checkSelfPermission(AccountInfoActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AccountInfoActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                        } else {
                            ImagePicker.INSTANCE.pickPhoto(AccountInfoActivity.this, 2001);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Holds the current picker dialog so its item listener can dismiss it; each call to
     * showPhotoCameraPop replaces it.
     */
    ListDialog dialog = null;

    private void uploadAvatar(File file) {
        // The network check runs before the loading dialog appears; the login check runs after, so
        // the dialog is hidden again on that path.
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.app_recycler_error);
            return;
        }
        showDialogLoading(ResourceUtils.getString(R.string.user_uploading));
        if (!UserManager.isLogin()) {
            hideDialogLoading();
            return;
        }
        userHttpApi.uploadAvatarFile(file, "1", new HttpCallback<UploadResult2>(AccountInfoActivity.this) {
            @Override
            public void onSuccess(UploadResult2 data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // A successful upload only gives a URL; updateUserInfo must still save it to
                    // the profile before the new avatar takes effect.
                    updateUserInfo(data.getUrl());
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(desc);
                }
            }
        });

    }

    @Override
    protected void bindEvent() {
        rlAccountIcon.setOnClickListener(this);
        stvAccountIcon.setOnClickListener(this);
        stvAccountName.setOnClickListener(this);
        stvAccountInfo.setOnClickListener(this);
        stvAccountPhone.setOnClickListener(this);
        stvAccountPass.setOnClickListener(this);
        stvUnregister.setOnClickListener(this);
        stvAnchorNotice.setOnClickListener(this);
        // The exit button is sent straight to processClick; the other views register the activity
        // itself as their listener.
        findViewById(R.id.tv_user_exit_login).setOnClickListener(this::processClick);
        // The observer is tied to this activity's lifecycle. It also receives the type-4 event
        // this screen posts after an avatar change, and then reloads the profile from UserManager.
        LiveEventBus.get("KEY_UpdateUserInfo", UserInfoEvent.class).observe(this, new Observer<UserInfoEvent>() {
            @Override
            public void onChanged(UserInfoEvent userInfoEvent) {
                userInfo = UserManager.getUserInfo();
                if (userInfo != null) {
                    // Event type 6 marks the password as set, so both the cached profile and the
                    // row label change to "change password".
                    if (userInfoEvent.getType() == 6) {
                        userInfo.setModifyPwd("1");
                        modifyPwd = "1";
                        stvAccountPass.setRightTextValue(ResourceUtils.getString(R.string.user_change_account_pass));
                    }
                    setUserDataInfo(userInfo);
                }
            }
        });

        LiveEventBus.get("KEY_ANCHOR_NOTICE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String anchorNotice) {
                // Null broadcasts are ignored; anything else replaces the shown notice and the
                // text kept for the notice screen.
                if (anchorNotice != null) {
                    stvAnchorNotice.setRightText(anchorNotice);
                    if (stvAnchorNotice.getRightTextView() != null) {
                        stvAnchorNotice.getRightTextView().setSingleLine(true);
                        stvAnchorNotice.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                    }
                    mTempDesc = anchorNotice;
                }
            }
        });
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return this.commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initData() {
        loadingData();
    }


    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String callback) {
                // Only action code 2 from the title bar closes the screen; other actions are
                // ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        rlAccountIcon = findViewById(R.id.rlAccountIcon);
        stvAccountIcon = findViewById(R.id.stvAccountIcon);
        stvAccountName = findViewById(R.id.stvAccountName);
        stvAccountInfo = findViewById(R.id.stvAccountInfo);
        stvAccountPhone = findViewById(R.id.stvAccountPhone);
        stvAccountPass = findViewById(R.id.stvAccountPass);
        stvUnregister = findViewById(R.id.stvUnregister);
        ivUserIcon = findViewById(R.id.ivUserIcon);
        stvAnchorNotice = findViewById(R.id.stvAnchorNotice);
        // The password label is chosen from the cached profile here, before any data loads; with
        // no cache, modifyPwd stays null and the "set" label is shown.
        UserInfo info = UserManager.getUserInfo();
        if (info != null) {
            modifyPwd = info.getModifyPwd();
        }
        stvAccountPass.setRightTextValue("1".equals(modifyPwd) ? ResourceUtils.getString(R.string.user_change_account_pass) :
                ResourceUtils.getString(R.string.user_setting_account_pass));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes drive the avatar flow: 2001 is a gallery pick, 2000 a camera
        // capture, and 2002 the result of compression. Each builds a bean of type 1, 2 or 3 for
        // photoBack. Exceptions are printed and ignored.
        if (requestCode == 2001) {
            try {
                // A gallery result with no intent means nothing was picked, so the flow stops
                // here.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String pathStr = ImagePicker.INSTANCE.getPathFromUri(AccountInfoActivity.this, uri);
                photoBack(new PhotoCameraUserIconBean(1, uri, pathStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2000) {
            try {
                PhotoCameraUserIconBean bean = new PhotoCameraUserIconBean(2, null, "");
                photoBack(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2002) {
            try {
                PhotoCameraUserIconBean bean = new PhotoCameraUserIconBean(3, null, "");
                photoBack(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the capture path lets a camera result that arrives after the activity is
        // recreated still find the file.
        if (imgFile != null) {
            outState.putString("imgFile", imgFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("imgFile");
        if (path != null) {
            imgFile = new File(path);
        }
    }

    void photoBack(PhotoCameraUserIconBean bean) {
        // Types 1 and 2 only start compression, whose output path is kept in img; type 3, sent
        // when result 2002 arrives, uploads that file.
        switch (bean.photo_or_camera) {
            case 1:
                img = ImagePicker.INSTANCE.compressImage(this, bean.pathStr, 2002);
                break;
            case 2:
                // imgFile is the path chosen in openCamera (kept across a recreation), because the
                // camera result carries no data of its own.
                img = ImagePicker.INSTANCE.compressImage(this, imgFile.getAbsolutePath(), 2002);
                break;
            case 3:
                // imgFile now points at the compressed file, which updateUserInfo later shows
                // locally; a missing file ends the flow without any message.
                imgFile = new File(img);
                if (!imgFile.exists()) {
                    return;
                }
                uploadAvatar(imgFile);
                break;
        }
    }

    List<String> userList = new ArrayList<>();

    @Override
    protected void processClick(View view) {
        // Every tap, logout included, is ignored until the userInfo field is set by
        // setUserDataInfo or the update observer.
        if (this.userInfo == null) {
            return;
        }
        if (view.getId() == R.id.stvAccountIcon || view.getId() == R.id.rlAccountIcon) {
            getUserAddress();
        } else if (view.getId() == R.id.stvAccountName) {
            AccountSetNameActivity.startActivity(AccountInfoActivity.this, this.userInfo);

        } else if (view.getId() == R.id.stvAccountInfo) {
            AccountSetBriefActivity.startActivity(AccountInfoActivity.this, this.userInfo);
        } else if (view.getId() == R.id.stvAccountPhone) {
            AccountSetPhoneActivityNew.startActivity(AccountInfoActivity.this, this.userInfo);
        } else if (view.getId() == R.id.stvAccountPass) {
            AccountResetPwdActivity.startActivity(AccountInfoActivity.this, this.userInfo, encryPhone, modifyPwd);
        } else if (view.getId() == R.id.tv_user_exit_login) {
            showExitLoginDialog();
        } else if (view.getId() == R.id.stvAnchorNotice) {
            AnchorNoticeActivity.startActivity(AccountInfoActivity.this, this.userInfo, mTempDesc);
        } else if (view.getId() == R.id.stvUnregister) {
            startActivity(new Intent(this, UnregisterActivity.class));
        }

    }

    void sendUserAvatarSuccess(String avatarUrl) {
        // Type 4 with the URL in the fifth argument marks an avatar change; a second channel
        // carries only the URL.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(4, "", "", "", avatarUrl, ""));
        LiveEventBus.get("KEY_UserUpdateAvatar").post(avatarUrl);
    }

    /**
     * Stores the profile in the field and in UserManager, then fills the rows. The phone row uses
     * PhoneUtils masking, while showAlterPw builds the masked number for the password screen.
     */
    public void setUserDataInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        UserManager.saveUserInfo(userInfo);
        stvAccountName.setRightText(userInfo.getNickName());
        String phone = userInfo.getMobile();


        stvAccountPhone.setRightText(PhoneUtils.maskPhone(phone));

        stvAccountName.getRightTextView().setSingleLine(true);
        stvAccountName.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        // An empty bio shows the "introduce yourself" prompt instead.
        if (!TextUtils.isEmpty(userInfo.getPersonalDesc())) {
            stvAccountInfo.setRightText(userInfo.getPersonalDesc());
            if (stvAccountInfo.getRightTextView() != null) {
                stvAccountInfo.getRightTextView().setSingleLine(true);
                stvAccountInfo.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
            }
        } else {
            stvAccountInfo.setRightText(ResourceUtils.getString(R.string.user_fast_introduce_yourself));

        }
        showAlterPw();
    }

    /**
     * A null profile leaves the current image unchanged.
     */
    public void updateUserIcon(UserInfo userInfo) {
        if (userInfo != null) {
            ImageLoader2.load(mContext, userInfo.getImg(), ivUserIcon);
        }
    }

    /**
     * Saves the uploaded URL as headImg. Only after the server accepts it does the screen update
     * the image, the cached profile and the other listeners.
     */
    void updateUserInfo(String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("headImg", avatarUrl);
        userHttpApi.modifyUserInfo(params, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // The local file is shown when it still exists, so the new avatar appears
                    // without downloading it from avatarUrl.
                    if (imgFile != null && imgFile.exists()) {
                        ImageLoader2.loadFile(mContext, imgFile, ivUserIcon, R.drawable.ic_user_default);

                    } else {
                        ImageLoader2.load(mContext, avatarUrl, ivUserIcon);

                    }
                    // The cached profile is updated and saved, so later reads from UserManager
                    // return the new image URL.
                    if (userInfo != null) {
                        userInfo.setImg(avatarUrl);
                        UserManager.saveUserInfo(userInfo);
                    }
                    showToastMsgShort(getString(R.string.user_setting_user_success));
                    sendUserAvatarSuccess(avatarUrl);

                }
            }

            @Override
            public void onFailed(int code, String desc) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(desc);
                }
            }
        });

    }


}

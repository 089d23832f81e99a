/*
 * Builds a feedback form in which the user picks one or more problem types from a catalog loaded
 * from the server, writes up to 400 characters of text and can attach images, then submits it.
 * Pressing send runs checkData and then uploadReportImgs(true). When photos are attached, each
 * file is uploaded on its own and countImgs tallies the callbacks; sendReportDetails is called
 * with the returned URLs only after every upload has succeeded. With no photos the report is sent
 * straight away. A successful send resets the whole form through clear, and the photo list,
 * selected type ids and upload counters are fields shared by all these callbacks.
 */
package com.galvarel.app.user.widget;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.adapter.ReportPhotoAdapter;
import com.galvarel.app.user.ui.report.ReportTypeAdapter;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardHelper;
import unnamed.LengthLimitFilter;
import unnamed.MediaPicker;
import unnamed.PermissionHelper;
import unnamed.PickerCallback;
import unnamed.RecyclerLayoutUtil;
import unnamed.ReportCatalog;
import unnamed.ReportPhotoItem;
import unnamed.ReportRequest;
import unnamed.HttpCallback;
import unnamed.ToastHelper;
import unnamed.UploadResult2;
import unnamed.UserHttpApi;
import unnamed.UserSession;

/**
 * Registered with KeyboardHelper in bindEvent so that soft keyboard changes arrive in
 * onKeyboardChange; the helper is released in onDestroy.
 */
public class ReportFragment extends BaseRefreshFragment implements KeyboardHelper.OnKeyboardChangeListener {
    private RelativeLayout rlReportContent;
    private TextView tvReportType;
    private RecyclerView rvReportType;
    private TextView tvReportContent;
    private PlaceholderView matchPlaceholder;
    private EditText etReportContent;
    /**
     * 选择图片
     */
    private List<ReportPhotoItem> listPhotoData = new ArrayList<>();
    /**
     * Remote URLs returned by the image uploads. The upload callbacks fill it, each new upload
     * round and clear empty it, and sendReportDetails passes it as the report's image list.
     */
    private List<String> images = new ArrayList<>();
    private ReportTypeAdapter reportTypeAdapter = new ReportTypeAdapter();
    private ReportPhotoAdapter reportPhotoAdapter = new ReportPhotoAdapter();

    /**
     * 输入框是否获取焦点
     */
    private boolean etReportMobileIsFocus = false;
    /**
     * Ids of the selected report types, toggled by taps in the type grid. While it is empty the
     * send button stays disabled and checkData rejects the form.
     */
    private List<Long> typeId = new ArrayList<>();
    /**
     * Count of finished upload callbacks and of successful ones in the current round. countImgs
     * compares both with the round's file total and resets them when the round ends.
     */
    private int count = 0, successCount = 0;
    /**
     * Message of the latest failed upload, shown once a round ends with any failure.
     */
    private String errorMsg = "";
    private Button btSendReport;
    private LinearLayout containerLayout;
    private ViewGroup layoutHint;
    private ScrollView svLayout;
    private KeyboardHelper mKeyboardChangeListener;

    private int keyboardHeight = 0;
    private Handler mHandler = new Handler();

    private RecyclerView rvReportPhoto;
    /**
     * Picker entries from the latest image selection, handed to the photo adapter together with
     * the photo list.
     */
    private List<Item> selectedItems = new ArrayList<>();

    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * 校验数据
     */
    private boolean checkData() {
        String hint = "";

        // Checks run in order and only the first failure is shown. For example, with no type
        // selected and empty text, only the type prompt appears.
        if (typeId.size() == 0) {
            hint = "请选择问题类型";
        } else if (etReportContent == null
                || etReportContent.getText() == null
                || TextUtils.isEmpty(etReportContent.getText().toString().trim())) {

            hint = "请填写反馈内容";
        } else if (etReportContent != null && etReportContent.getText().length() > 400) {
            hint = "反馈内容过长";
        } else {
            return true;
        }
        showToastMsgShort(hint);
        return false;
    }

    /*
     * 清空数据
     */
    private void clear() {
        if (this.images != null) {
            this.images.clear();
        }

        if (listPhotoData != null) {
            listPhotoData.clear();
            // Puts back the single empty entry that serves as the add tile at the end of the photo
            // grid.
            listPhotoData.add(new ReportPhotoItem("", null, false));
            reportPhotoAdapter.setNewData(listPhotoData, selectedItems);
        }

        // The type selection is reset only when the catalog has been loaded; changeBtnColor then
        // disables the send button because typeId is empty.
        if (reportTypeAdapter.getData() != null && reportTypeAdapter.getData().size() > 0) {
            reportTypeAdapter.clearSelectedStatus();
            typeId.clear();
            changeBtnColor();
        }
        // Setting empty text fires the text watcher from initView, which shows the hint and runs
        // changeBtnColor again.
        etReportContent.setText("");

        count = 0;
        errorMsg = "";
        successCount = 0;
    }

    /**
     * 计数图片
     */
    private void countImgs(int totalUpload, boolean success) {
        count += 1;
        if (success) {
            successCount += 1;
        }

        // A round ends when the callback count reaches the file total. For example, with 3 files
        // and one failure, count is 3 and successCount is 2, so the error toast appears and no
        // report is sent. Only 3 successes out of 3 go on to uploadReportImgs(false), which sends
        // the report with the collected URLs.
        if (count >= totalUpload) {
            if (successCount >= totalUpload) {
                uploadReportImgs(false);
            } else {
                ToastHelper.showToast(errorMsg);
            }

            hideDialogLoading();
            count = 0;
            errorMsg = "";
            successCount = 0;

        }
    }

    /**
     * 请求类型catalog
     */
    private void getCatalogList() {
        // The placeholder shows its loading state while the catalog is requested. On success the
        // data goes to setReportTypeData; on failure the code and message go to showLoadError.
        matchPlaceholder.showLoading();
        userHttpApi.getReportTypeList(new HttpCallback<ReportCatalog>(this) {

            @Override
            public void onSuccess(ReportCatalog d) {
                hideDialogLoading();
                setReportTypeData(d);
            }

            @Override
            public void onFailed(int returnCode, String msg) {
                hideDialogLoading();
                showLoadError(returnCode, msg);
            }
        });
    }

    private List<String> getImages() {
        return images;
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Passes the result to the given fragment and then recursively to each of its non-null
        // child fragments, keeping only the low 16 bits of requestCode. For example, 0x10005
        // arrives as 5.
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 输入法状态改变
     * @param keyboardHeight 输入法高度
     */
    private void onSoftKeyBoardVisible(boolean isShow, int keyboardHeight) {
        // Only hiding the keyboard is handled, by resetting the scroll view's padding to zero; the
        // height argument is not used.
        if (!isShow) {
            svLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 打开拍照回调
     * @param imgList 所选图片列表
     * @param mSelected 所选图片列表
     */
    private void openCaptureCallback(ArrayList<String> imgList, ArrayList<Uri> uris, List<Item> mSelected) {

        ///刷新选中图片位置
        selectedItems = mSelected;

        // The grid is rebuilt from the picker result instead of added to, so it shows only the
        // latest selection. imgList and uris are paired by index, so imgList must hold at least as
        // many entries as uris.
        listPhotoData.clear();
        for (int i = 0; i < uris.size(); i++) {
            listPhotoData.add(new ReportPhotoItem(imgList.get(i), uris.get(i), false));
        }

        // This trailing empty item keeps the add tile last, which the click handler in
        // setReportPhotoData depends on.
        listPhotoData.add(new ReportPhotoItem("", null, false));
        reportPhotoAdapter.setNewData(listPhotoData, selectedItems);

    }

    /**
     * 发送反馈请求
     */
    private void sendReportDetails() {
        // The request combines the session user id, the selected type ids, the trimmed text and
        // the URLs collected in images.
        ReportRequest report = new ReportRequest(UserSession.getUserId(), typeId,
                etReportContent.getText().toString().trim(), getImages());

        sendReportDetails(report);
    }

    /**
     * 发送反馈请求
     */
    private void sendReportDetails(ReportRequest report) {

        // On success a confirmation is shown and clear resets the form for a new report. On
        // failure the server message is shown, or a default string when the message is empty, and
        // the form is kept as it is.
        userHttpApi.sendReport(report, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(getString(R.string.user_setting_authentication_submit_successfully));
                clear();
            }

            @Override
            public void onFailed(int returnCode, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? getString(R.string.user_setting_authentication_submit_fail) : msg);
            }
        });
    }

    /**
     * 选择图片
     */
    private void setReportPhotoData() {

        // Sets up a three-column photo grid that starts with only the empty add tile. From then
        // on, the last entry of listPhotoData is the add tile.
        rvReportPhoto.setLayoutManager(RecyclerLayoutUtil.createGridLayoutManager(getContext(), 3));
        rvReportPhoto.setAdapter(reportPhotoAdapter);
        listPhotoData.add(new ReportPhotoItem("", null, false));
        reportPhotoAdapter.setNewData(listPhotoData, selectedItems);
        reportPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Without permission to read storage, a toast is shown and no picker opens.
                if (!PermissionHelper.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showToastMsgShort("请检测权限");
                    return;
                }
                // Only a tap on the last entry, the add tile, opens the picker, and only while
                // listPhotoData has fewer than 6 entries. For example, with 5 photos plus the tile
                // (6 entries) the tile no longer responds.
                if (position == listPhotoData.size() - 1) {
                    if (listPhotoData.size() < 6) {
                        MediaPicker.pickImages(getActivity(), 5, new PickerCallback() {
                            @Override
                            public void onPicked(ArrayList<String> imageList, ArrayList<Uri> uris, List<Item> mSelected) {
                                openCaptureCallback(imageList, uris, mSelected);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 错误页加载
     * @param returnCode 错误码
     * @param msg        错误信息
     */
    private void showLoadError(int returnCode, String msg) {
        // A return code of 200 or 100200 shows the empty state with no text; any other code shows
        // the error state with the message.
        if (returnCode == 200 || returnCode == 100200) {
            matchPlaceholder.showEmpty("");
        } else {
            matchPlaceholder.showError(msg);
        }
    }

    /**
     * With needUp true and at least one entry besides the add tile, images is cleared and each
     * entry with a non-empty path is uploaded as a File. In every other case, including when no
     * path is found, the report is sent directly. countImgs calls this with false once all uploads
     * have succeeded.
     */
    private void uploadReportImgs(boolean needUp) {
        showDialogLoading("提交中…");
        if (needUp && listPhotoData.size() >= 2) {
            getImages().clear();
            List<File> imgsList = new ArrayList<>();
            for (ReportPhotoItem mPhoto : listPhotoData) {
                if (!TextUtils.isEmpty(mPhoto.getPath())) {
                    imgsList.add(new File(mPhoto.getPath()));
                }
            }
            if (imgsList.size() > 0) {
                uploadReportImgs(imgsList);
            } else {
                sendReportDetails();
            }
        } else {
            sendReportDetails();
        }
    }

    @Override
    protected void bindEvent() {
        // initView sets the same filter. setFilters replaces the whole array, so the text box
        // keeps a single filter.
        etReportContent.setFilters(new InputFilter[]{new LengthLimitFilter(400, 200)});
        matchPlaceholder.setPageErrorRetryListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchPlaceholder.showLoading();
                getCatalogList();
            }
        });

        btSendReport.setOnClickListener(this);
        // The helper is bound to the host activity and released in onDestroy.
        mKeyboardChangeListener = KeyboardHelper.from(getActivity());
        mKeyboardChangeListener.setOnKeyboardChangeListener(this);

        ///当输入框出现滚动条时滑动照样的设置
        etReportContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down, the parent is told not to intercept, so dragging scrolls
                // the text box's own content; the request is lifted on up or cancel. Returning
                // false lets the EditText handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });


    }

    /**
     * 改变按钮颜色
     */
    public void changeBtnColor() {
        // Enabled only when the untrimmed text is non-empty and at least one type is selected. The
        // text watcher, type taps and clear all call this.
        if (TextUtils.isEmpty(etReportContent.getText().toString())
                || typeId.size() == 0) {
            btSendReport.setEnabled(false);
        } else {
            btSendReport.setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_report;
    }

    @Override
    protected void initData() {
        // The catalog request and the photo grid setup run independently, so the grid does not
        // wait for the catalog.
        getCatalogList();
        setReportPhotoData();
    }

    @Override
    protected void initView() {
        svLayout = (ScrollView) findViewById(R.id.svLayout);
        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        matchPlaceholder = (PlaceholderView) findViewById(R.id.matchPlaceholder);
        rvReportType = (RecyclerView) findViewById(R.id.rvReportType);

        btSendReport = (Button) findViewById(R.id.btSendReport);
        rvReportPhoto = (RecyclerView) findViewById(R.id.rvReportPhoto);

        etReportContent = (EditText) findViewById(R.id.etReportContent);
        tvReportContent = (TextView) findViewById(R.id.tvReportContent);
        rlReportContent = (RelativeLayout) findViewById(R.id.rlReportContent);
        tvReportType = (TextView) findViewById(R.id.tvReportType);

        layoutHint = (ViewGroup) findViewById(R.id.layout_hint);

        etReportContent.setFilters(new InputFilter[]{new LengthLimitFilter(400, 200)});

        etReportContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = etReportContent.getText();
                // The hint layout is visible only while the text box is empty.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    layoutHint.setVisibility(View.VISIBLE);
                } else {
                    layoutHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnColor();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mKeyboardChangeListener.destroy();
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        onSoftKeyBoardVisible(isShow, keyboardHeight);
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.btSendReport) {
            // The upload-then-submit chain starts only after checkData passes.
            if (checkData()) {
                uploadReportImgs(true);
            }
        }
    }

    protected void setReportTypeData(final ReportCatalog d) {

        try {
            // A null catalog or an empty type list shows the error placeholder instead of the
            // form.
            if (d != null && d.getTypeList() != null && d.getTypeList().size() != 0) {
                containerLayout.setVisibility(View.VISIBLE);

                matchPlaceholder.setVisibility(View.GONE);
                rvReportType.setLayoutManager(RecyclerLayoutUtil.createGridLayoutManager(getContext(), 3));
                rvReportType.setAdapter(reportTypeAdapter);

                reportTypeAdapter.addData(d.getTypeList());
                reportTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Each tap flips the item's selected flag in the catalog list and adds or
                        // removes its id in typeId. It then redraws that cell and re-checks the
                        // send button.
                        ReportCatalog.TypeItem reportCatalog = d.getTypeList().get(position);
                        reportCatalog.setSelected(!reportCatalog.isSelected());

                        if (reportCatalog.isSelected()) {
                            typeId.add(reportCatalog.getId());
                        } else {
                            typeId.remove(reportCatalog.getId());
                        }
                        reportTypeAdapter.notifyItemChanged(position);
                        changeBtnColor();
                    }
                });
            } else {
                matchPlaceholder.showError("数据请求异常");
            }
        } catch (Exception e) {
            // Any exception while binding the catalog is only printed, and the view stays in
            // whatever state it had reached.
            e.printStackTrace();
        }

    }

    void uploadReportImgs(List<File> list) {
        // Counters start from zero for this round, and total fixes how many callbacks countImgs
        // waits for.
        count = 0;
        errorMsg = "";
        successCount = 0;
        final int total = list.size();

        for (File file: list) {

            userHttpApi.uploadFile(file, "image", new HttpCallback<UploadResult2>(this) {
                @Override
                public void onSuccess(UploadResult2 data) {
                    // Each successful upload adds its URL to images before being counted.
                    getImages().add(data.getUrl());
                    countImgs(total, true);

                }

                @Override
                public void onFailed(int returnCode, String msg) {
                    // Each failure stores its message, or a default when the server sends none,
                    // and then shows it at once. The toast at the end of the round shows the
                    // latest stored message.
                    errorMsg = TextUtils.isEmpty(msg) ? "请求服务失败" : msg;
                    countImgs(total, false);
                    showToastMsgShort(errorMsg);
                }
            });
        }
    }

}

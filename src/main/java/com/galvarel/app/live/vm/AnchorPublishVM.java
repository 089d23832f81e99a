/*
 * Backs the anchor post-publishing screen: it holds the chosen photos or the single video, shows
 * them in the adapter grid with an add tile, uploads the media and sends the post. Media arrive
 * from the gallery picker, the system camera or a restored draft. Each route updates paths,
 * itemSelected and imageVideoItems, then checkAdapterData rebuilds the grid and asks the activity
 * to refresh its buttons. Publishing runs from post through an optional sensitive-word check to
 * commit, then either uploads the images one by one or uploads the cover and then the video, and
 * finally sends the publish request; isPosting blocks a second run until a failure resets it.
 * Drafts are kept under SpUtil keys plus a Java-serialized item list on shared storage.
 * setActivity must be called first, because permission checks, pickers and upload feedback all use
 * activity.
 */
package com.galvarel.app.live.vm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorPublish;
import com.galvarel.app.base.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.InspectionType;
import com.galvarel.app.base.score.data.FileDataBean;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.activity.AnchorPublishActivity;
import com.galvarel.app.live.ui.adapter.AnchorPublishAdapter;
import com.scorenet.sncomponent.loglib.Logan;
import com.zhihu.matisse.CaptureMode;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import unnamed.CommunityPost2;
import unnamed.CommonDialog;
import unnamed.FileUriHelper;
import unnamed.ContentInspector;
import unnamed.LiveHttpApi;
import unnamed.ListUtils;
import unnamed.MediaPicker;
import unnamed.PickerCallback;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.UserManager;
import unnamed.VideoThumbnailLoader;
import unnamed.UriPathUtils;
import unnamed.TempFileCopier;

/**
 * Registered as the adapter's child-click listener in the constructor, so taps on the add and
 * delete views of grid items arrive in onItemChildClick.
 */
public class AnchorPublishVM extends BaseViewModel implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The permission codes go to requestPermissions and are also matched in checkPermission to
     * choose which screen to open; the capture codes are passed to startActivityForResult.
     */
    public static final int REQUEST_CODE_PERMISSION_IMAGE = 0x2222;             // 本地图片读写权限码
    public static final int REQUEST_CODE_PERMISSION_CAPTURE_IMAGE = 0x1111;     // 打开照相机权限
    public static final int REQUEST_CODE_PERMISSION_CAPTURE_VIDEO = 0x0111;     // 打开拍摄视频权限
    public static final int REQUEST_CODE_IMAGE = 0x1234;                        // 图片选择权
    public static final int REQUEST_CODE_CAPTURE_IMAGE = 0x0123;                // 照相
    public static final int REQUEST_CODE_CAPTURE_VIDEO = 0x0012;                // 拍摄视频


    /**
     * Holds the serialized imageVideoItems list of a saved draft; saveImageVideo writes it and
     * readImageVideo reads it back.
     */
    private static final String IMAGE_VIDEO_SELECTED_FILE_PATH = Environment.getExternalStorageDirectory() + "/" + ResourceUtils.getAppDirName() + "/anchor_imageVideo";
    /**
     * Shared-preference keys for a draft; clearData removes all four and showSaveDialog writes all
     * four.
     */
    public static final String ANCHOR_DRAFT_BOX_HAS_DATA = "anchordraftBoxHasData";         // 数据持久化是否有数据
    public static final String ANCHOR_INPUT_TEXT_CONTENT = "anchorInputTextContent";        // 数据持久化输入内容
    public static final String ANCHOR_IMAGE_VIDEO_ITEMS_JSON = "anchorImageVideoItemsJson"; // 数据持久化图片
    public static final String ANCHOR_IS_VIDEO = "AnchorisVideo";                           // 数据持久化视频
    private AnchorPublishActivity activity;
    private File mImageFile;                // 照相机输出文件路径
    private File videoFaceFile;             // 视频封面图片
    private boolean isVideo;                // 是否视频
    private String videoPath;               // 视频路径

    private LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * Rebuilt on every checkPermission call and holds only the permissions not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<>(); // 权限申请列表
    private String[] permissions = new String[]{                // 申请照相机权限
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    // 暂存数据信息,用于向上添加
    private List<String> paths = new ArrayList<>();     // 上传图片,视频本地路径  (暂存)
    /**
     * Filled with server URLs in upload order by checkImagesUpload and sent as postImgLists.
     */
    private List<String> imageUrls = new LinkedList<>();     // 上传图片,视频服务器路径路径  (暂存)
    private List<Item> itemSelected = new ArrayList<>();     // 选择的图片,视频临时类 初始化添加 上传数据使用
    private List<CommunityImageVideoItem> imageVideoItems = new ArrayList<>();     // 上传图片,视频临时类 初始化添加 持久化数据使用

    /**
     * Set on every add path; checkAdapterData resets it to false when the grid holds no media.
     */
    private boolean hasData = false;        // 适配器中是否有数据
    private View.OnClickListener addImageListener = null;   // 添加图片监听事件

    /**
     * Receives whether the last gallery pick returned any paths; postValue lets the picker
     * callback set it off the main thread.
     */
    public MutableLiveData<Boolean> lDSureBtnStatus = new MutableLiveData<>(); // 发布按钮状态
    private AnchorPublishAdapter mAdapter = new AnchorPublishAdapter();
    public AnchorPublishVM(@NonNull Application application) {
        super(application);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 检查图片
     */
    private void checkAdapterData() {
        // Rebuilds the grid from imageVideoItems and then fixes the add tile and media state from
        // the resulting item count.
        mAdapter.replaceData(imageVideoItems);


        // 判断是否是新条目,初始化,没有被删除
        if (mAdapter.getItemCount() == 0) {
            // An empty grid means everything was deleted or nothing was picked, so all media state
            // is cleared before the add tile is appended.
            isVideo = false;
            videoFaceFile = null;
            videoPath = null;
            mImageFile = null;
            hasData = false;
            // 添加添加条目
            mAdapter.addAdd();
        } else if (mAdapter.getItemCount() == 1 && mAdapter.hasAdd()) {
            // 当前长度为1，且有添加条目时，进入此处
            // 未选择图片、视频前视为新条目
            isVideo = false;
            // A grid holding only the add tile counts as empty as well.
            videoFaceFile = null;
            videoPath = null;
            mImageFile = null;
            hasData = false;
        } else if (mAdapter.getItemCount() < 9 && !isVideo && !mAdapter.hasAdd()) {
            // 其他情况视为图片已添加，视频未添加
            hasData = true;
            // Images with room for more and no add tile get one: for example, 3 images give a
            // count of 3, which is below 9, so the add tile makes 4 items. At 9 images, or with a
            // video, no add tile is added.
            isVideo = false;
            // 不包含添加条目
            mAdapter.addAdd();
        }
        // The activity reads the new state through its own checks to enable or disable its
        // buttons.
        activity.checkRightEnable();
        activity.checkBtEnable();
    }

    /**
     * 敏感词检测
     */
    private void checkContent(final long circleId, final String content, final EditText textView, AppCompatActivity activity) {
        // Runs the text through ContentInspector; highlighting and the final result come back
        // separately through the callback.
        ContentInspector.getInstance().inspect(2, content, InspectionType.CMS_POST, activity, new ContentInspector.InspectCallback() {
            @Override
            public void onHighlight(SpannableString spannableString) {
                try {
                    // Replaces the EditText content with the marked-up text so flagged words
                    // become visible.
                    setHighText(textView, spannableString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int code) {
                // Only a 200 result goes on to commit; any other code ends the flow with nothing
                // uploaded.
                if (code == 200) {
                    commit(circleId, content);
                }
            }
        });

    }

    /**
     * Uploads the head of paths, appends its URL and calls itself again until paths is empty, then
     * posts. For example, paths [a, b] uploads a, giving imageUrls [ua] and paths [b], then
     * uploads b, giving [ua, ub], and with paths empty it posts both URLs.
     */
    private void checkImagesUpload(long circleId, String content) {
        if (paths == null || paths.isEmpty()) {
            AnchorPublish anchorPublish = new AnchorPublish();
            anchorPublish.content = content;
            anchorPublish.postImgLists = imageUrls;
            anchorPublish.circleId = circleId;
            post(anchorPublish);
            return;
        }
        String path = paths.get(0);
        pushFile(new File(path), "image", 1, url -> {
            if (url == null) {
                activity.showToastMsgShort("图片上传失败");
                activity.hideDialogLoading();
                // Any failed upload stops the chain and clears isPosting so the user can publish
                // again; URLs already in imageUrls are kept.
                isPosting = false;
                return;
            }
            imageUrls.add(url);
            paths.remove(0);
            checkImagesUpload(circleId, content);
        });
    }

    /**
     * Refuses a video larger than 50 * 1024 * 1024 = 52,428,800 bytes before anything is uploaded,
     * matching the size limit passed to the camera in openCaptureVideo.
     */
    private void checkVideoUpload(long circleId, String content) {
        // 上传视频
        if (new File(videoPath).exists() && new File(videoPath).length() > 50 * 1024 * 1024) {
            activity.showToastMsgShort("视频大于50M");
            activity.hideDialogLoading();
            isPosting = false;
            return;
        }
        AnchorPublish anchorPublish = new AnchorPublish();
        anchorPublish.content = content;
        anchorPublish.circleId = circleId;
        // The cover goes up first and its URL is stored as imgUrl; the video upload starts only
        // inside that success branch, so the post is sent only when both succeed.
        pushFile(videoFaceFile, "video", 1, imgUrl -> {
            if (imgUrl == null) {
                activity.showToastMsgShort("封面图片上传失败");
                activity.hideDialogLoading();
                isPosting = false;
                return;
            }
            anchorPublish.imgUrl = imgUrl;
            pushFile(new File(videoPath), "video", 0, url -> {
                if (url == null) {
                    activity.showToastMsgShort("视频上传失败");
                    activity.hideDialogLoading();
                    isPosting = false;
                    return;
                }
                anchorPublish.videoUrl = url;
                post(anchorPublish);
            });
        });
    }

    /**
     * Clears the draft flag and the three other draft keys and empties itemSelected; the
     * serialized file and the other lists stay as they are.
     */
    private void clearData(){
        SpUtil.putBoolean(ANCHOR_DRAFT_BOX_HAS_DATA, false);
        SpUtil.remove(ANCHOR_INPUT_TEXT_CONTENT);
        SpUtil.remove(ANCHOR_IMAGE_VIDEO_ITEMS_JSON);
        SpUtil.remove(ANCHOR_IS_VIDEO);
        itemSelected.clear();
    }


/**
 * Guards commit against a second tap while uploads run. Every failure path resets it; on success
 * the activity finishes instead.
 */
private boolean isPosting;
    /**
     * Shows the loading dialog once and picks the upload chain from isVideo.
     */
    private void commit(final long circleId, final String content) {
        Logan.e("isPosting:"+isPosting);
        if (isPosting) return;
        isPosting = true;
        activity.showDialogLoading();
        if (isVideo) {
           checkVideoUpload(circleId, content);
        } else {
            checkImagesUpload(circleId, content);
        }
    }
    /**
     * 生成图片文件
     */
    private File createImageFile() {
        if (activity == null) {
            return null;
        }
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            // createTempFile appends a unique part between prefix and suffix, so names never
            // collide. On IOException the method returns null.
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * CommunityImageVideoItem转换Item数据
     *
     * @param imageVideoItems
     * @return
     */
    private List<Item> getItems(List<CommunityImageVideoItem> imageVideoItems) {
        // Converts stored draft entries back into picker Items, in the same order, so itemSelected
        // matches imageVideoItems by index.
        List<Item> items = new ArrayList<>();
        for (CommunityImageVideoItem imageVideoItem : imageVideoItems) {
            items.add(imageVideoItem.getItem());
        }
        return items;
    }

    /**
     * 初始化添加图片临时类
     */
    private List<CommunityImageVideoItem> initImageItems(List<Item> itemSelected) {
        // Builds one image entry per picked Item, in order; a null list gives an empty result.
        List<CommunityImageVideoItem> imageVideoItems = new ArrayList<>();
        if (itemSelected != null) {
            for (Item item : itemSelected) {
                CommunityImageVideoItem imageVideoItem = new CommunityImageVideoItem(item.id, item.mimeType, item.size, item.duration, 1001);
                // Resolves the content URI into a file system path and stores it as filePath on
                // the entry.
                String filePath = UriPathUtils.getPath(activity, item.getContentUri());
                imageVideoItem.filePath = filePath;
                imageVideoItems.add(imageVideoItem);
            }
        }
        return imageVideoItems;
    }

    /**
     * 初始化视频封面
     */
    private void initVideoFacePath(CommunityImageVideoItem imageVideoItem, AnchorPublishActivity activity) {
         // With no item or no activity, only the cover is cleared and nothing is loaded.
         if (imageVideoItem == null || activity == null) {
             videoFaceFile = null;
             return;
         }
        // A restored entry that already has a path and a cover sets both at once; the thumbnail is
        // still reloaded below.
        if (imageVideoItem.filePath != null && imageVideoItem.faceFile != null) {
            videoFaceFile = imageVideoItem.faceFile;
            videoPath = imageVideoItem.filePath;
        }
        activity.showDialogLoading("视频加载中");
        // The loading dialog stays up until the thumbnail callback runs; video state is set only
        // there, and the grid is refreshed afterwards.
        VideoThumbnailLoader.loadThumbnail(imageVideoItem.filePath, file -> {
            activity.hideDialogLoading();
            hasData = true;
            isVideo = true;
            videoPath = imageVideoItem.filePath;
            videoFaceFile = file;
            imageVideoItem.faceFile = file;
            checkAdapterData();
        });
    }

    /**
     * 进入图片选择界面
     *
     * @param access 选择类型，图片或视频
     */
    private void open(final int access, int select, CaptureMode mode) {
        // The mode argument is not passed to MediaPicker; access selects image or video handling
        // and select is the most items that can be picked.
        MediaPicker.pick(activity, select, access, new PickerCallback() {
            @Override
            public void onSelected(ArrayList<String> selectedPaths, ArrayList<Uri> selectedUris, List<Item> results) {
                if (access == MediaPicker.TYPE_IMAGE) {
                    // An image pick replaces the whole selection and keeps the current isVideo
                    // value.
                    setItemSelected(results, selectedPaths, isVideo);
                    lDSureBtnStatus.postValue(! ListUtils.isEmpty(selectedPaths));
                } else {
                    // A video pick uses only the first path, and an empty result changes nothing.
                    if (ListUtils.isEmpty(selectedPaths)) return;
                    addCaptureVideo(selectedPaths.get(0));
                }
            }
            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 打开视频选择界面
     */
    private void openVideo() {
        // Video picker with a limit of one item.
        open(MediaPicker.TYPE_VIDEO, 1, CaptureMode.Video);
    }

    /**
     * 发布消息
     */
    private void post(AnchorPublish anchorPublish) {
        // Fills userId just before sending, so every upload route ends here with the same user.
        anchorPublish.userId = String.valueOf(UserManager.getUserId());
        httpApi.publishAnchorPost(anchorPublish, new ApiCallback<CommunityPost2>(this){
            @Override
            public void onSuccess(CommunityPost2 data) {
                // On success the draft is cleared and the screen closes; isPosting stays set
                // because the view model is finishing with the screen.
                clearData();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.hideDialogLoading();
                    activity.showToastMsgShort("发布成功");
                }
            }

            @Override
            public void onFailed(int errCode, String errMessage) {
                // Resets the guard and shows the server's message so the user can try again.
                isPosting = false;
                if (activity != null && !activity.isFinishing()) {
                    activity.hideDialogLoading();
                    activity.showToastMsgShort(errMessage);
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param file
     * @param fileType     上传文件类型image video
     * @param imageOrVideo 图片 1, 视频 0
     * @param callback
     */
    private void pushFile(File file, String fileType, int imageOrVideo, final UrlCallback callback) {
        // Null in the callback always means failure: a null file answers at once, without a
        // request.
        if (file == null) {
            callback.onResult(null);
            return;
        }

        httpApi.uploadFile(file, fileType, imageOrVideo, new ApiCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                if (data == null) {
                    callback.onResult(null);
                    return;
                }
                // The URL is read from imgUrl for images, covers and videos alike.
                callback.onResult(data.imgUrl);
            }

            @Override
            public void onFailed(int errCode, String errMessage) {
                callback.onResult(null);
            }
        });
    }

    /**
     * 本地文件读取
     *
     * @return
     */
    private List<CommunityImageVideoItem> readImageVideo() {
        // Returns the saved draft items, or an empty list when the file is missing, unreadable or
        // holds anything else.
        File file = new File(IMAGE_VIDEO_SELECTED_FILE_PATH);
        ObjectInputStream objectInputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(fileInputStream) {
                // 草稿文件在共享存储上，只还原草稿所写的类，其他类不反序列化
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Allows only ArrayList, CommunityImageVideoItem and File. Any other class in
                    // the stream throws InvalidClassException, which the IOException catch turns
                    // into an empty list.
                    String name = desc.getName();
                    if (!name.equals(ArrayList.class.getName()) && !name.equals(CommunityImageVideoItem.class.getName())
                            && !name.equals(File.class.getName())) {
                        throw new InvalidClassException(name, "not a draft class");
                    }
                    return super.resolveClass(desc);
                }
            };
            // A stored null is turned into an empty list, so callers never get null.
            List<CommunityImageVideoItem> result = (List<CommunityImageVideoItem>) objectInputStream.readObject();
            return result == null ? new ArrayList<>() : result;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectInputStream also closes the file stream under it. The else branch
            // closes the raw file stream on its own when the object stream was never built, for
            // example when the header is bad.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * 本地文件写入
     *
     */
    private void saveImageVideo() {
        // Writes the whole imageVideoItems list, including covers, over any earlier draft file.
        // Write errors are only printed.
        File file = new File(IMAGE_VIDEO_SELECTED_FILE_PATH);
        ObjectOutputStream objectOutputStream = null;
        try {
            // 应用在共享存储上的文件夹不一定已有
            file.getParentFile().mkdirs();
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
            objectOutputStream.writeObject(imageVideoItems);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 填充检测样式
     */
    private void setHighText(EditText textView, SpannableString spannableString) {
        textView.setText(spannableString);
    }

    /**
     * function: 拍照返回设置数据
     * param: path 文件路径, activity
     * return: none
     */
    public void addCapturePhoto(String path, AnchorPublishActivity activity) {
        // The photo path is added to the upload queue, while the Item's id and size come from
        // mImageFile, which openCaptureImage must have set.
        hasData = true;
        isVideo = false;
        paths.add(path);
        // The add tile is removed first; checkAdapterData adds it back if there is room for more
        // images.
        mAdapter.removeAdd();

        Item item = new Item(TempFileCopier.getFileId(activity, mImageFile), MimeType.JPEG.toString(), mImageFile.length(), 0);
        itemSelected.add(item);
        // Rebuilds every entry from itemSelected, so the new photo joins the ones already chosen.
        imageVideoItems = initImageItems(itemSelected);
        checkAdapterData();
    }

    /**
     * function: 添加拍摄到 或 选择视频到数据
     * param: filePath 视频路径
     * return: none
     */
    public void addCaptureVideo(String filePath) {
        // isVideo and hasData are set even when the path is null; only the cover is cleared in
        // that case.
        isVideo = true;
        hasData = true;
        if (filePath == null) {
            videoFaceFile = null;
            if (activity != null)
                activity.showToastMsgShort("视频出错");
            return;
        }
        paths.add(filePath);
        // The video entry starts with zero id, size and duration; only its file path is filled
        // here.
        CommunityImageVideoItem item = new CommunityImageVideoItem(0, MimeType.MP4.toString(), 0, 0, 1002);
        // 视频选择这里可直接获取本地路径;
        item.filePath = filePath;
        imageVideoItems.add(item);
        // The grid is refreshed only after the thumbnail has loaded, inside initVideoFacePath.
        initVideoFacePath(item, activity);
    }

    /**
     * function: 权限检测
     * param: permission
     * return: none
     */
    public void checkPermission(int permission) {
        // Collects the permissions from the permissions array that are not yet granted.
        mPermissionList.clear();
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(per);
            }
        }
        if (mPermissionList.size() > 0) {
            // If any are missing, the whole array is requested under the given code, and nothing
            // is opened in this call.
            ActivityCompat.requestPermissions(activity, permissions, permission);
        } else {
            // With all granted, the code chooses the screen: the video code opens the video
            // picker, not the camera recorder.
            if (permission == REQUEST_CODE_PERMISSION_CAPTURE_VIDEO) {
                openVideo();
            } else if (permission == REQUEST_CODE_PERMISSION_CAPTURE_IMAGE) {
                openCaptureImage();
            } else if (permission == REQUEST_CODE_PERMISSION_IMAGE) {
                openGallery();
            }
        }
    }

    public AnchorPublishAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 获取生成图片文件
     */
    public File getImageFile() {
        return mImageFile;
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Resets only the grid to a single add tile; the media lists are left as they are.
        mAdapter.getData().clear();
        mAdapter.addAdd();
    }

    /**
     * 是否有编辑数据未保存
     *
     * @return
     */
    public boolean isHasData(AnchorPublishActivity activity) {
        // Counts only non-blank text as unsaved; media alone do not count here.
        try {
            return activity.getInputText().trim().length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading the text threw, and then the data is treated as unsaved.
        return true;
    }

    /**
     * 是否有图片或者视频
     */
    public boolean isHasVideoOrimg() {
        // True when a video path is set or any image or video entry exists.
        return !TextUtils.isEmpty(videoPath) || imageVideoItems.size() != 0;
    }


    /**
     * 键盘是否打开
     *
     * @param mRootView
     * @return
     */
    public boolean isKeyboardShown(View mRootView) {
        // The threshold is 100 dp in pixels: at density 3 the covered height must be over 300 px.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = mRootView.getResources().getDisplayMetrics();
        // The part of the root view below the visible window frame, which the soft keyboard covers
        // when it is open.
        int heightDiff = mRootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * 页面销毁
     */
    public void onDestroy() {
        // Empties the in-memory lists only; saved draft data is kept.
        itemSelected.clear();
        imageVideoItems.clear();
        paths.clear();
        imageUrls.clear();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The add tile first calls the listener set from outside, then runs the gallery permission
        // check.
        if (R.id.image_add == id) {// 添加
            if (addImageListener != null) {
                // 统一处理
                addImageListener.onClick(view);
            }
            checkPermission(REQUEST_CODE_PERMISSION_IMAGE);
        } else if (R.id.image_del == id) {// 删除
            // Deleting removes the same index from all three lists, each behind its own size
            // check, so shorter lists are left alone.
            if (paths.size() > position) {
                paths.remove(position);
            }
            if (itemSelected.size() > position) {
                itemSelected.remove(position);
            }
            if (imageVideoItems.size() > position) {
                imageVideoItems.remove(position);
            }
            // Rebuilding afterwards resets the video state when the last item is gone, or restores
            // the add tile.
            checkAdapterData();
        }
    }

    /**
     * 打开系统照相机
     * 权限内执行
     */
    public void openCaptureImage() {
        if (activity == null) {
            return;
        }
        // The file is created before the camera starts; addCapturePhoto later reads its id and
        // length.
        mImageFile = createImageFile();
        Uri photoUri = FileUriHelper.Companion.getUriForFile(activity, mImageFile);
        // 启动系统相机
        Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Starts only when some app can handle the intent; otherwise nothing opens, but mImageFile
        // is still set.
        if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // EXTRA_OUTPUT makes the camera write the full-size photo to the given URI.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activity.startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE_IMAGE);
        }
    }

    /**
     * 打开系统拍摄视频
     * 权限内执行
     */
    public void openCaptureVideo() {
        if (activity == null) {
            return;
        }
        // capture video
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Same 52,428,800-byte cap that checkVideoUpload enforces before upload.
        captureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 50L * 1024 * 1024);
        // MediaStore reads this limit in seconds.
        captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        activity.startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE_VIDEO);
    }

    /**
     * 打开图片选择界面
     * 权限内执行
     */
    public void openGallery() {
        // maxCount 限制选择图片张数
        open(MediaPicker.TYPE_IMAGE, 9, CaptureMode.Image);
    }

    /**
     * 发布
     * 检测敏感
     */
    public void post(long circleId, boolean empty, String content, EditText textView) {
        // The empty flag skips the sensitive-word check and commits at once.
        if (empty) {
            commit(circleId, content);
        } else {
            checkContent(circleId, content, textView, activity);
        }
    }

    public void setActivity(AnchorPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * 图片添加监听事件
     *
     * @param addImageListener 添加点击事件
     */
    public void setAddImageListener(View.OnClickListener addImageListener) {
        this.addImageListener = addImageListener;
    }

    /**
     * 设置初始化数据
     */
    public void setInitData(List<String> paths, boolean isVideo, AnchorPublishActivity activity) {
        // A null paths argument becomes an empty list. The grid is cleared and the stored items
        // replace both imageVideoItems and itemSelected.
        this.paths = paths == null ? new ArrayList<>() : paths;
        this.isVideo = isVideo;
        mAdapter.getData().clear();
        List<CommunityImageVideoItem> communityImageVideoItems = readImageVideo();
        this.imageVideoItems = communityImageVideoItems;
        itemSelected = getItems(communityImageVideoItems);
        // For a video draft only the first stored item is used; the method returns right after it,
        // and the thumbnail callback refreshes the grid.
        if (isVideo
                && !communityImageVideoItems.isEmpty()) {
            for (CommunityImageVideoItem item : communityImageVideoItems) {
                hasData = true;
                initVideoFacePath(item, activity);
                return;
            }
        }
        // Image drafts, and video drafts with no stored items, refresh the grid at once.
        checkAdapterData();
    }

    /**
     * 设置选择的条目,添加到适配器中
     */
    public void setItemSelected(List<Item> itemSelected, List<String> paths, boolean isVideo) {
        // hasData is set before the empty check, so even an empty selection counts as data until
        // checkAdapterData runs.
        this.isVideo = isVideo;
        hasData = true;
        if (itemSelected == null) {
            itemSelected = new ArrayList<>();
        }
        // The old selection and entries are cleared before the new Items are copied in.
        this.itemSelected.clear();
        this.imageVideoItems.clear();
        this.itemSelected.addAll(itemSelected);
        if (isVideo) {
            // In video mode each path goes through addCaptureVideo, which appends to paths instead
            // of replacing them.
            for (String path : paths) {
                addCaptureVideo(path);
            }
        } else {
            // In image mode the upload queue is replaced by the new paths.
            this.paths.clear();
            if (paths != null) {
                this.paths.addAll(paths);
            }
            imageVideoItems = initImageItems(itemSelected);
            checkAdapterData();
        }
    }

    /**
     * 展示保存数据dialog
     */
    public void showSaveDialog(AnchorPublishActivity activity) {
        // Cancel discards the draft and closes the screen; confirm saves it and closes the screen.
        CommonDialog commonDialog = new CommonDialog(activity, "", "是否将当前内容保存为草稿？");
        commonDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {//不保存退出
                if (commonDialog != null) {
                    commonDialog.dismiss();

                    // Clears the draft keys before finishing, so a later visit finds no draft
                    // flag.
                    clearData();


                    Activity activity1 = activity;
                    if (activity1 != null) {
                        activity1.finish();
                    }
                }
            }

            @Override
            public void onConfirm() {//保存数据退出
                Activity activity1 = activity;
                // Does nothing when the screen is already finishing, so no draft is written then.
                if (activity1 == null || activity1.isFinishing()) {
                    return;
                }
                if (commonDialog != null) {
                    commonDialog.dismiss();

                    // The flag, text, paths JSON and isVideo go to preferences, while the full
                    // item list goes to the serialized file; the restore code needs both.
                    SpUtil.putBoolean(ANCHOR_DRAFT_BOX_HAS_DATA, true);
                    SpUtil.putString(ANCHOR_INPUT_TEXT_CONTENT, activity.getInputText());
                    SpUtil.putString(ANCHOR_IMAGE_VIDEO_ITEMS_JSON, new Gson().toJson(paths));
                    saveImageVideo();
                    SpUtil.putBoolean(ANCHOR_IS_VIDEO, isVideo);


                    Activity activity2 = activity;
                    if (activity2 != null) {
                        activity2.finish();
                    }
                }
            }
        });
        commonDialog.show();
        // The confirm text is set after show.
        commonDialog.setConfirmText("确定");
    }

    /**
     * Carries one upload result, where null always means failure.
     */
    interface UrlCallback {
        void onResult(String url);
    }
}

/*
 * Uploads a local video to the server in numbered parts and reports the outcome through
 * uploadFileResult. startUploadFile attaches the observer and requests an upload id. With that id,
 * the video is optionally re-encoded, copied into part files on disk, and each part becomes its
 * own retrying upload stream. Six parts start at once, and each finished part starts one more, so
 * no more than six are ever in flight. Each part's partNumber and etag go into a shared list. When
 * the list reaches the part count, it is sent to complete the upload and the part files are
 * deleted.
 */
package com.galvarel.app.news.information.ui.community;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.DepartFile;
import com.galvarel.app.news.information.ui.community.bean.UpLoadPartBean;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ApiCallback;
import unnamed.ApiException;
import unnamed.BackgroundSchedulers;
import unnamed.DeleteCallback;
import unnamed.ErrorConsumer;
import unnamed.FileUtils;
import unnamed.GameHttpApi;
import unnamed.IoScheduler;
import unnamed.ListMapper;
import unnamed.ObservableSource;
import unnamed.ObservableStream;
import unnamed.ResourceUtils;
import unnamed.RxConsumer;
import unnamed.VideoCompressor;

/**
 * Failures of the id request, the split, a part upload or the completion call all post an error
 * with the same upload-failed message.
 */
public class UploadFileVM extends BaseViewModel {
    private static final String TAG = "UploadFileVM";
    private GameHttpApi communityHttpApi = new GameHttpApi();
    /**
     * Single result channel: setData carries the string returned by the completion call, and
     * setError carries a code with the upload-failed message.
     */
    private LiveDataWrap<String> uploadFileResult = new LiveDataWrap<>();
    /**
     * Part size in bytes, starting at 5 MiB. seperateFile doubles it in place when a file would
     * need more than 60 parts, and the doubled value stays for any later split on this instance.
     */
    private long PART_SIZE = 1024 * 1024 * 5L;
    
    public UploadFileVM(@NonNull Application application) {
        super(application);
    }
    
    /**
     * Builds one upload stream per non-null part, carrying the part's file, its length, its
     * 1-based part number and the upload id. Each stream gets its own RetryWithDelay, so retry
     * counts are never shared between parts.
     */
    private List<ObservableSource<UpLoadPartBean>> buildObservableList(String upLoadId, List<DepartFile> departFileList) {
        List<ObservableSource<UpLoadPartBean>> list = new ArrayList<>();
        for (DepartFile departFile : departFileList) {
            if (departFile != null) {
                ObservableSource<UpLoadPartBean> observable = communityHttpApi
                        .uploadPart(departFile.getFile(), departFile.getFile().length(), null,
                                departFile.getPartNumber(), upLoadId)
                        .retryWhen(new RetryWithDelay(3));
                list.add(observable);
            }
        }
        return list;
    }
    
    /**
     * Takes the first count streams from list, the shared queue of waiting parts, and starts them
     * merged on the io scheduler. tags is the shared result list, and totalBlock is the part count
     * fixed before any removal. Each success starts exactly one more waiting stream (count 1),
     * which keeps a sliding window of the initial count. Nothing starts when the queue is null or
     * empty.
     */
    private void callUploadFile(List<ObservableSource<UpLoadPartBean>> list, List<String> tags, int totalBlock, String upLoadId, List<DepartFile> departFileList, int count) {
        if (list == null || list.size() == 0) {
            return;
        }
        List<ObservableSource<UpLoadPartBean>> temp = new ArrayList<>();
        // Clamps count so a short queue is taken whole: with 2 streams waiting and count 6, both
        // start.
        if (list.size() <= count) {
            count = list.size();
        }
        for (int i = 0; i < count; i++) {
            temp.add(list.get(i));
        }
    
        Logan.d(TAG,"@@@upload--->totalBlock=" + totalBlock);
        Logan.d(TAG,"@@@upload--->count=" + count);
        if (temp.size() <= 0) {
            return;
        }
        // The taken streams leave the queue before subscribing, because a success callback on
        // another thread picks the next part from this same list.
        list.removeAll(temp);
        onScopeStart(
                ObservableStream.merge(temp)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(BackgroundSchedulers.io())
                .subscribe(new RxConsumer<UpLoadPartBean>() {
                    @Override
                    public void accept(UpLoadPartBean result) throws Exception {
                        // Callbacks from different merged streams can run at the same time on io
                        // threads. The lock on tags makes the add, the size check and the pick of
                        // the next part one step, so the completion call fires once and no part is
                        // taken twice.
                        synchronized (tags) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("partNumber", result.getPartNumber());
                            jsonObject.addProperty("etag", result.getEtag());
                            tags.add(jsonObject.toString());
                            Logan.d(TAG,"@@@upload--->tags.size=" + tags.size());
                            // Completion is decided by count alone: with 3 parts, the third
                            // recorded etag triggers upLoadSuccessful whatever order the parts
                            // finished in.
                            if (tags.size() == totalBlock) {
                                //全部上传成功，回调完成上传
                                upLoadSuccessful(tags, upLoadId, departFileList);
                            } else {
                                //还有没上传完的文件，继续上传
                                if (tags.size() > 0 && list.size() > 0) {
                                    callUploadFile(list, tags, totalBlock, upLoadId, departFileList, 1);
                                }
                            }
    
                        }
                    }
                }, new ErrorConsumer() {
                    // Reached when a part still fails after its retries. It posts code -1 with the
                    // upload-failed message, and the server's code and message are only logged.
                    @Override
                    public void onApiError(ApiException e) throws Exception {
                        uploadFileResult.setError(-1, ResourceUtils.getString(R.string.info_video_upload_fail));
                        Logan.d(TAG,"@@@upload--->上传败，errCode=" + e.getCode() + ", errMsg=" + e.getMsg());
                    }
                }));
    }
    
    @SuppressLint("CheckResult")
    private void executeUploadFile(List<ObservableSource<UpLoadPartBean>> sourceList, String upLoadId, List<DepartFile> departFileList) {
        // Read before callUploadFile starts removing streams from sourceList, so it stays the
        // total number of parts.
        int totalBlock = sourceList.size();
        List<String> tags = new ArrayList<String>();
        // The first call starts six parts, and tags starts empty and is shared by every later
        // callback.
        callUploadFile(sourceList, tags, totalBlock, upLoadId, departFileList, 6);
    }
    
    /**
     * First server step: it requests an upload id for the file's name. The rest of the upload
     * begins only from the success callback, and a failure posts the server's error code.
     */
    private void getUpLoadId(String videoPath, boolean isPress) {
        String name = FileUtils.getFileName(videoPath);
        onScopeStart(communityHttpApi.initUpload(name, new DeleteCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logan.d(TAG,"@@@upload--->upLoadId=" + result);
                uploadBigFile(result, videoPath, isPress);
            }
    
            @Override
            public void onFailed(int err, String msg) {
                uploadFileResult.setError(err, ResourceUtils.getString(R.string.info_video_upload_fail));
            }
        }));
    }
    
    /**
     * Re-encodes the whole video, from 0 to its duration in ms at speed 1.0, into a fixed file in
     * the movie cache folder. It returns that path, or null if the processor throws. The output
     * name is the same on every call, so a new run writes over the previous result.
     */
    private String pressFile(String videoPath) {
        int videoDuration = getLocalVideoDuration(videoPath);
        File dir = getTempMovieDir();
        String speedvideoPath = new File(dir, ("_speed_video" + ".mp4")).getAbsolutePath();
        
        try {
            VideoCompressor.processor(ResourceUtils.getContext())
                    .input(videoPath)
                    .output(speedvideoPath)
                    .startTimeMs(0)
                    .endTimeMs(videoDuration)
                    .speed(1.0f)
                    .changeAudioSpeed(true)
                    .process();
            return speedvideoPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Splits the file, builds one stream per part and starts the upload, and any exception here
     * posts error -1. An empty file splits into no parts, in which case nothing is started and
     * nothing is posted.
     */
    private void readyToUpload(String upLoadId, File fileSource) {
        try {
            Logan.d(TAG,"@@@upload--->开始文件分割");
            List<DepartFile> departFileList = seperateFile(fileSource);
            if (departFileList != null && departFileList.size() > 0) {
                List<ObservableSource<UpLoadPartBean>> sourceList = buildObservableList(upLoadId, departFileList);
                Logan.d(TAG,"@@@upload--->开始文上传");
                executeUploadFile(sourceList, upLoadId, departFileList);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            uploadFileResult.setError(-1, ResourceUtils.getString(R.string.info_video_upload_fail));
        }
    }
    
    /**
     * Copies the file into part files numbered from 1. Each part is PART_SIZE long, except that a
     * shorter tail is merged into the part before it. Example with 5 MiB parts: a 12 MiB file
     * gives blockCount 3 and a 2 MiB tail, so part 1 is 5 MiB and part 2 is 7 MiB. A 10 MiB file
     * gives two 5 MiB parts, and a 3 MiB file gives one part holding the whole file.
     */
    private List<DepartFile> seperateFile(File originalFile) throws FileNotFoundException {
        List<DepartFile> departFileList = new ArrayList<>();
        // Ceiling of length over PART_SIZE. Above 60 the size doubles once: a 400 MiB file would
        // need 80 parts at 5 MiB but needs 40 at 10 MiB.
        long blockCount = originalFile.length() / PART_SIZE + ((originalFile.length() % PART_SIZE == 0) ? 0 : 1);
        if (blockCount > 60) {
            PART_SIZE = PART_SIZE * 2;
            blockCount = originalFile.length() / PART_SIZE + ((originalFile.length() % PART_SIZE == 0) ? 0 : 1);
        }
        boolean isEqual = originalFile.length() % PART_SIZE == 0;
        long size = originalFile.length() % PART_SIZE;
        // One read handle is shared by every copyPart call and closed in the finally block.
        RandomAccessFile randomAccessFile = new RandomAccessFile(originalFile, "r");
    
        try {
            // A single block is copied whole at the file's full length, so the uneven-tail branch
            // below never runs with blockCount 1.
            if (blockCount == 1) {
                File currentPartFile = FileUtils.copyPart(0, originalFile, originalFile.length(), "seperateFile" + 0, randomAccessFile);
                departFileList.add(new DepartFile(currentPartFile, 1));
                return departFileList;
            }
            for (long i = 0; i < blockCount; i++) {
                File currentPartFile;
                if (isEqual) {
                    currentPartFile = FileUtils.copyPart(i * PART_SIZE, originalFile, PART_SIZE, "seperateFile" + i, randomAccessFile);
                } else {
                    // Skips the tail block because the previous iteration already copied it, so an
                    // uneven file yields blockCount - 1 parts.
                    if (i == blockCount - 1) {
                        break;
                    } else if (i == blockCount - 2) {
                        currentPartFile = FileUtils.copyPart(i * PART_SIZE, originalFile, PART_SIZE + size, "seperateFile" + i, randomAccessFile);
                    } else {
                        currentPartFile = FileUtils.copyPart(i * PART_SIZE, originalFile, PART_SIZE, "seperateFile" + i, randomAccessFile);
                    }
                }
                // Part numbers stay 1-based and contiguous, since only the final iteration is ever
                // skipped.
                departFileList.add(new DepartFile(currentPartFile, (int) (i + 1)));
            }
        } finally {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return departFileList;
    }
    
    @SuppressLint("CheckResult")
    private void upLoadSuccessful(List<String> tags, String upLoadId, List<DepartFile> departFileList) {
        onScopeStart(communityHttpApi.completeUpload(tags, upLoadId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logan.d(TAG,"@@@upload--->上报完成成功，videoUrl=" + result);
                uploadFileResult.setData(result);
            }
    
            @Override
            public void onFailed(int err, String msg) {
                uploadFileResult.setError(-1, ResourceUtils.getString(R.string.info_video_upload_fail));
                Logan.d(TAG,"@@@upload--->上报完成失败，errCode=" + err + ", errMsg=" + msg);
            }
        }));
        if (departFileList != null) {
            for (DepartFile departFile : departFileList) {
                if (departFile.getFile().exists()) {
                    departFile.getFile().delete();
                }
            }
        }
    }
    
    @SuppressLint("CheckResult")
    private void uploadBigFile(String upLoadId, String videoPath, boolean isPress) {
        File videoSource = new File(videoPath);
        if (isPress) {
            ObservableStream.just(videoPath)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(IoScheduler.io())
                    .subscribe(new RxConsumer<String>() {
                @Override
                public void accept(String videoPath) throws Exception {
                    Logan.d(TAG,"@@@upload--->开始视频压缩");
                    String videoPathPress = pressFile(videoPath);
                    Logan.d(TAG,"@@@upload--->videoPathPress=" + videoPathPress);
                    if (!TextUtils.isEmpty(videoPathPress)) {
                        File videoTarget = new File(videoPathPress);
                        readyToUpload(upLoadId, videoTarget);
                    } else {
                        readyToUpload(upLoadId, videoSource);
                    }
                }
            });
        } else {
            readyToUpload(upLoadId, videoSource);
        }
    }
    
    /**
     * Reads the duration metadata in ms and parses it; a missing or unparsable value lands in the
     * catch and returns 0. The retriever is released in every case.
     */
    public int getLocalVideoDuration(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int cnt = 0;
        try {
            mmr.setDataSource(filePath);
            String video_length = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// ms
            String w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// pixel
            String h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// pixel
            cnt = Integer.parseInt(video_length);
            return cnt;
        } catch (Exception e) {
            e.printStackTrace();
            return cnt;
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Creates the movie folder under the cache dir when absent and returns it whether or not
     * mkdirs succeeded.
     */
    public File getTempMovieDir() {
        File file = new File(FileUtils.getCacheDir(), "movie");
        file.mkdirs();
        return file;
    }
    
    /**
     * Attaches the observer before the id request is sent. Each call adds another observer to the
     * same uploadFileResult.
     */
    public void startUploadFile(String videoPath, boolean isPress, LifecycleOwner lifecycleOwner, LiveDataObserver<String> observer) {
    
        Logan.d(TAG, "@@@upload--->videoPathSource=" + videoPath);
        Logan.d(TAG, "@@@upload--->isPress=" + isPress);
    
        uploadFileResult.observe(lifecycleOwner, observer);
        getUpLoadId(videoPath, isPress);
    }
    
    /**
     * Retry policy for retryWhen: each failure waits 3000 ms and resubscribes, up to maxRetries
     * times, and the next failure is passed on as the error. retryCount is never reset, so a part
     * gets maxRetries retries over its whole life, not per streak of failures.
     */
    static class RetryWithDelay implements ListMapper<ObservableStream<? extends Throwable>, ObservableStream<?>> {
        private int maxRetries;
        private int retryCount;
    
        public RetryWithDelay(int maxRetries) {
            this.maxRetries = maxRetries;
        }
    
        private ObservableSource retryOrFail(Throwable throwable) throws Exception {
            retryCount++;
            // With maxRetries 3, failures 1 to 3 each yield a 3 s timer, and failure 4 yields the
            // error itself.
            if (retryCount <= maxRetries) {
                return ObservableStream.timer(3000, TimeUnit.MILLISECONDS);
            }
            return ObservableStream.error(throwable);
        }
    
        @Override
        public ObservableStream<?> apply(ObservableStream<? extends Throwable> throwableObservable) throws Exception {
            return throwableObservable.flatMap(new ListMapper<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable throwable) throws Exception {
                    return retryOrFail(throwable);
                }
            });
        }
    }
}

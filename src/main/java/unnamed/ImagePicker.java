package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * The photo steps of the avatar screens: pick from the album, take with the camera, then crop to a
 * square file in the picker's cache folder. Each step is another app's activity started for a result
 * with the caller's request code; the path of the file a crop will write is handed back at once.
 */
public class ImagePicker {

    public static final ImagePicker INSTANCE = new ImagePicker();
    public static final ImagePicker instance = INSTANCE;

    private ImagePicker() {
    }

    private static File folder() {
        return new File(ResourceUtils.getAppContext().getCacheDir(), "picker");
    }

    public String getCacheDir() {
        return folder().getAbsolutePath();
    }

    public String getCameraDir() {
        return folder().getAbsolutePath();
    }

    /** Whether the picker's folder is there or can be made. */
    public boolean isAvailable() {
        File dir = folder();
        return dir.isDirectory() || dir.mkdirs();
    }

    public boolean isCameraDirReady() {
        return isAvailable();
    }

    public void pickPhoto(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public void pickPhotoFromFragment(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    public void takeCamera(Activity activity, Uri output, int requestCode) {
        activity.startActivityForResult(cameraIntent(output), requestCode);
    }

    public void startCameraActivity(Activity activity, Uri output, int requestCode) {
        activity.startActivityForResult(cameraIntent(output), requestCode);
    }

    public void startCameraForFragment(Fragment fragment, Activity activity, Uri output, int requestCode) {
        fragment.startActivityForResult(cameraIntent(output), requestCode);
    }

    /** Starts the crop of this image; answers the path of the file the crop writes. */
    public String cropPhoto(Fragment fragment, Activity activity, String path, int requestCode) {
        File out = newOutput();
        Intent intent = cropIntent(activity, path, out);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        return out.getAbsolutePath();
    }

    /** The same crop for an activity: the cropped square is what gets uploaded. */
    public String compressImage(Activity activity, String path, int requestCode) {
        return cropPhoto(null, activity, path, requestCode);
    }

    /** The file path behind a picked image's URI (a file URI's own path, or the media store's). */
    public String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(columns[0]));
            }
        } catch (RuntimeException e) {
            LogUtils.d("ImagePicker: no path for " + uri);
        }
        return null;
    }

    public String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    private static Intent cameraIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static File newOutput() {
        INSTANCE.isAvailable();
        return new File(folder(), "crop_" + System.currentTimeMillis() + ".png");
    }

    private static Intent cropIntent(Context context, String path, File out) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileUriHelper.INSTANCE.getUri(context, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.INSTANCE.getUri(context, out));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}

package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** A content URI for an app file (the camera's output), through the app's FileProvider. */
public class FileUriHelper {

    public static final FileUriHelper INSTANCE = new FileUriHelper();
    public static final FileUriHelper Companion = INSTANCE;

    private FileUriHelper() {
    }

    public Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public Uri getUriForFile(Context context, File file) {
        return getUri(context, file);
    }
}

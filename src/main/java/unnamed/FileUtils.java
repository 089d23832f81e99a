package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Files in the app's cache: named cache files, the cache folder, and parts cut out of a big file. */
public class FileUtils {

    /** A file of the given name in the app's cache folder. */
    public static File getCacheFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    /** The app's cache folder. */
    public static File getCacheDir() {
        return AppContextHolder.getAppContext().getCacheDir();
    }

    /** The file name of a path: "/a/b/c.mp4" gives "c.mp4". */
    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /**
     * Copies length bytes from offset of the source (read through the open source file) into a
     * part file of the given name in the cache folder; a read or write error is printed, the
     * part is deleted and null is returned.
     */
    public static File copyPart(long offset, File source, long length, String partName, RandomAccessFile sourceFile) {
        File part = new File(getCacheDir(), partName);
        try (FileOutputStream out = new FileOutputStream(part)) {
            sourceFile.seek(offset);
            byte[] buffer = new byte[64 * 1024];
            long left = length;
            while (left > 0) {
                int read = sourceFile.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                left -= read;
            }
        } catch (IOException e) {
            e.printStackTrace();
            part.delete();
            return null;
        }
        return part;
    }
}

/*
 * Stands in for the video compressor library the app uses before uploading a video (called by its
 * minified builder names). Nothing can transcode here: run() (t) copies the source to the target
 * unchanged, so the upload continues with the same video.
 */
package unnamed;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {

    private String source;
    private String target;

    private VideoCompressor() {
    }

    /** with(context) */
    public static VideoCompressor b(Context context) {
        return new VideoCompressor();
    }

    /** source path */
    public VideoCompressor r(String path) {
        this.source = path;
        return this;
    }

    /** target path */
    public VideoCompressor s(String path) {
        this.target = path;
        return this;
    }

    /** start time */
    public VideoCompressor v(int start) {
        return this;
    }

    /** duration */
    public VideoCompressor q(int duration) {
        return this;
    }

    /** speed */
    public VideoCompressor u(float speed) {
        return this;
    }

    /** keep audio */
    public VideoCompressor p(boolean keep) {
        return this;
    }

    /** run */
    public void t() throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}

/*
 * Stands in for the video compressor library the app uses before uploading a video (VideoProcessor's
 * processor builder, under the code's name). Nothing can transcode here: process() copies the input to
 * the output unchanged, so the upload continues with the same video.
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

    public static VideoCompressor processor(Context context) {
        return new VideoCompressor();
    }

    public VideoCompressor input(String path) {
        this.source = path;
        return this;
    }

    public VideoCompressor output(String path) {
        this.target = path;
        return this;
    }

    public VideoCompressor startTimeMs(int start) {
        return this;
    }

    public VideoCompressor endTimeMs(int end) {
        return this;
    }

    public VideoCompressor speed(float speed) {
        return this;
    }

    public VideoCompressor changeAudioSpeed(boolean change) {
        return this;
    }

    public void process() throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}

/*
 * Static helpers that add multipart file parts to an RxHttp FileBuilder and return the resulting
 * Param, each through one builder call; the progress and length setters throw instead.
 */
package app.http.params;

import java.io.File;

import rxhttp.wrapper.callback.ProgressCallback;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.builder.FileBuilder;

/**
 * 文件上传参数
 */
public final class FileParams {
    /**
     * The absolute path is sent, so a relative File is resolved against the process working
     * directory first. addFileByPathAlt below does exactly the same.
     */
    public static Param addFileByPath(FileBuilder builder, String key, File file) {
        return builder.addFile(key, file.getAbsolutePath());
    }

    public static Param addFileByPathAlt(FileBuilder builder, String key, File file) {
        return builder.addFile(key, file.getAbsolutePath());
    }

    /**
     * The UpFile is built from only the key and basename, with no File or path.
     */
    public static Param addFileWithUpFile(FileBuilder builder, String key, String basename) {
        return builder.addFile(new UpFile(key, basename));
    }

    public static Param addNamedFileByPath(FileBuilder builder, String key, String basename, File file) {
        return builder.addFile(key, basename, file.getAbsolutePath());
    }

    public static Param addFileWithValue(FileBuilder builder, String key, String basename, String value) {
        UpFile upFile = new UpFile(key, basename, value);
        return builder.addFile(upFile);
    }

    /**
     * Throws UnsupportedOperationException on every call and never touches the builder;
     * setUpMaxLength behaves the same way.
     */
    public static Param setProgressCallback(FileBuilder builder, ProgressCallback progressCallback) {
        throw new UnsupportedOperationException("Please override setProgressCallback method if you need");
    }

    public static Param setUpMaxLength(FileBuilder builder, long upMaxLength) {
        throw new UnsupportedOperationException("Please override setUpMaxLength method if you need");
    }
}

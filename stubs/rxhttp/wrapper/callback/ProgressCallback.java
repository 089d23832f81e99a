// Stand-in for RxHttp 2.x (rxhttp.wrapper.callback.ProgressCallback): told of upload progress.
package rxhttp.wrapper.callback;

public interface ProgressCallback {
    void onProgress(int progress, long currentSize, long totalSize);
}

package unnamed;

/** How far a download has got, in percent (0 to 100). */
public class DownloadProgress {
    private final int progress;

    public DownloadProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}

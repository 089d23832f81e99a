package unnamed;

/** The answer to an image upload: the stored file's URL. */
public class UploadResult2 {

    private String url;
    private String data;
    private String notice;

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }

    public String getNotice() {
        return notice;
    }
}

// Stand-in for RxHttp 2.x (rxhttp.wrapper.entity.UpFile): a file part of a multipart request.
package rxhttp.wrapper.entity;

public class UpFile {
    private final String key;
    private String value;
    private String filename;

    public UpFile(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public UpFile(String key, String filename, String value) {
        this.key = key;
        this.filename = filename;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The path of the file to send. */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFilename() {
        if (filename != null) {
            return filename;
        }
        return value == null ? null : new java.io.File(value).getName();
    }
}

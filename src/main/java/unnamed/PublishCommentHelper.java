package unnamed;

public class PublishCommentHelper {
    private (requetCod[...]} } } onPublishResultListener;
    private String parentId;
    private int requestCode;

    public void setOnPublishResultListener((requetCod[...]} } } onPublishResultListener) {
        this.onPublishResultListener = onPublishResultListener;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}

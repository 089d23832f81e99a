package unnamed;

/** The H5 pages of the live-streaming rules, on the configured H5 host. */
public class UrlProvider {

    public static String protocolUrl() {
        return HttpApi.getH5url() + "/h5/agreement/live.html";
    }

    public static String contentManageUrl() {
        return HttpApi.getH5url() + "/h5/agreement/content.html";
    }
}

package unnamed;

/** H5 pages of the wallet, on the configured H5 host. */
public class UrlConfig {

    public static String getServiceProtocolUrl() {
        return HttpApi.getH5url() + "/h5/agreement/recharge.html";
    }
}

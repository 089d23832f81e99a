package unnamed;

/** The H5 pages of the app's agreements, on the configured H5 host. */
public class AgreementUrls {

    public static String getUserAgreementUrl() {
        return HttpApi.getH5url() + "/h5/agreement/user.html";
    }

    public static String getPrivacyPolicyUrl() {
        return HttpApi.getH5url() + "/h5/agreement/privacy.html";
    }

    public static String getPrivacyUrl() {
        return getPrivacyPolicyUrl();
    }

    public static String getServiceUrl() {
        return getUserAgreementUrl();
    }
}

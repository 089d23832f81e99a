package unnamed;

import com.galvarel.app.base.common.api.encrypt.StringConstant;

/** One of the server setups the app knows: its domains, its CDN and the referer its pages send. */
public class DomainConfig {

    private final String domain;
    private final String backupDomain;
    private final String cdn;
    private final String refererUrl;

    public DomainConfig(String domain, String backupDomain, String cdn, String refererUrl) {
        this.domain = domain;
        this.backupDomain = backupDomain;
        this.cdn = cdn;
        this.refererUrl = refererUrl;
    }

    /** The setup in use: the release build's first one. */
    public static DomainConfig getInstance() {
        return StringConstant.getReleaseDomain1();
    }

    public String getRefererUrl() {
        return refererUrl;
    }
}

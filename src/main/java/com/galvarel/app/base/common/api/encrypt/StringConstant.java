/*
 * Holds the app's environment host names and CDN names as static strings, each produced by
 * StringDecoder.decrypt once when the class is first loaded. The factory methods combine these
 * fields with further decoded values into DomainConfig objects for the test, beta and release
 * environments. getCdnNames gathers the seven CDN fields into a set for membership checks.
 */
package com.galvarel.app.base.common.api.encrypt;

import java.util.HashSet;
import java.util.Set;

import unnamed.DomainConfig;
import unnamed.StringDecoder;

public class StringConstant {

    /**
     * Static finals are decoded once during class initialization, so every later read returns the
     * cached string without decoding again.
     */
    public static final String VIDEO_LIVE_REFERER = StringDecoder.decrypt("", "");
    public static final String VIDEO_LIVE_TEST = StringDecoder.decrypt("", "");

    public static final String DEV_DOMAIN = StringDecoder.decrypt("", "");
    public static final String DEV_DOMAIN2 = StringDecoder.decrypt("", "");

    public static final String TEST_DOMAIN = StringDecoder.decrypt("", "");
    public static final String TEST_DOMAIN2 = StringDecoder.decrypt("", "");

    public static final String BETA_DOMAIN = StringDecoder.decrypt("", "");
    public static final String BETA_DOMAIN2 = StringDecoder.decrypt("", "");


    public static final String RELEASE_DOMAIN = StringDecoder.decrypt("", "");
    public static final String RELEASE_DOMAIN2 = StringDecoder.decrypt("", "");

    public static final String REQUEST_DOMAIN_DEV = StringDecoder.decrypt("", "");
    public static final String REQUEST_DOMAIN_TEST = StringDecoder.decrypt("", "");
    public static final String REQUEST_DOMAIN_BETA = StringDecoder.decrypt("", "");

    public static final String REQUEST_DOMAIN_PRD =  StringDecoder.decrypt("", "");
    public static final String REQUEST_DOMAIN_PRD_UNPKG =  StringDecoder.decrypt("", "");
    public static final String REQUEST_DOMAIN_PRD_CNPM =  StringDecoder.decrypt("", "");
    public static final String REQUEST_DOMAIN_PRD_TAOBAO =  StringDecoder.decrypt("", "");
    public static final String REQUEST_DOMAIN_PRD_TENCENT =  StringDecoder.decrypt("", "");
    public static final String REQUEST_DOMAIN_PRD_YARN =  StringDecoder.decrypt("", "");

    public static final String UPDATE_DOMAIN_PRD = StringDecoder.decrypt("", "");

    public static final String A_CDN = StringDecoder.decrypt("", "");
    public static final String T_CDN = StringDecoder.decrypt("", "");
    public static final String H_CDN = StringDecoder.decrypt("", "");
    public static final String H_CDN2 = StringDecoder.decrypt("", "");

    public static final String AAA_CDN = StringDecoder.decrypt("", "");
    public static final String BBB_CDN = StringDecoder.decrypt("", "");
    public static final String CCC_CDN = StringDecoder.decrypt("", "");


    /**
     * Each call builds a new DomainConfig, and its fourth argument is decoded again on every call
     * rather than stored in a field.
     */
    public static DomainConfig getBetaDomain1() {
        return new DomainConfig(BETA_DOMAIN, "",CCC_CDN, StringDecoder.decrypt("", ""));
    }

    public static DomainConfig getBetaDomain2() {
        return new DomainConfig(BETA_DOMAIN, "",CCC_CDN, StringDecoder.decrypt("", ""));
    }

    /**
     * A fresh HashSet is built on each call, so a caller can change it without affecting other
     * callers. If two constants decode to the same text, the set holds fewer than seven entries,
     * and iteration order is not fixed.
     */
    public static Set<String> getCdnNames() {
        Set<String> set = new HashSet<>();
        set.add(StringConstant.A_CDN);
        set.add(StringConstant.T_CDN);
        set.add(StringConstant.H_CDN);
        set.add(StringConstant.AAA_CDN);
        set.add(StringConstant.BBB_CDN);
        set.add(StringConstant.CCC_CDN);
        set.add(StringConstant.H_CDN2);
        return set;
    }

    /**
     * Release configs 1 and 2 differ in their host field (RELEASE_DOMAIN versus RELEASE_DOMAIN2)
     * and both pair it with A_CDN.
     */
    public static DomainConfig getReleaseDomain1() {
        return new DomainConfig(RELEASE_DOMAIN, StringDecoder.decrypt("", ""), A_CDN, StringDecoder.decrypt("", ""));
    }

    public static DomainConfig getReleaseDomain2() {
        return new DomainConfig(RELEASE_DOMAIN2, StringDecoder.decrypt("", ""), A_CDN, StringDecoder.decrypt("", ""));
    }

    /**
     * Unlike configs 1 and 2, release configs 3 and 4 decode their host inline instead of reading
     * a field, and use CCC_CDN.
     */
    public static DomainConfig getReleaseDomain3() {
        return new DomainConfig(StringDecoder.decrypt("", ""),"",CCC_CDN, StringDecoder.decrypt("", ""));
    }

    public static DomainConfig getReleaseDomain4() {
        return new DomainConfig(StringDecoder.decrypt("", ""),"",CCC_CDN, StringDecoder.decrypt("", ""));
    }

    public static DomainConfig getTestDomain1() {
        return new DomainConfig(TEST_DOMAIN,"",CCC_CDN, StringDecoder.decrypt("", ""));
    }

    public static DomainConfig getTestDomain2() {
        return new DomainConfig(TEST_DOMAIN,"",CCC_CDN, StringDecoder.decrypt("", ""));
    }
}

/*
 * Holds domain names, CDN names and keys as static strings, each produced by
 * IStringProcessorImpl.process once when the class is first initialized. It also builds DomainBean
 * values from them. Each factory method pairs one domain field with a CDN constant: beta and test
 * domains go with CCC_CDN, and release domains go with A_CDN. getCdnNames gathers the seven CDN
 * constants into a set. Java runs static initializers in textual order, so the CDN constants are
 * set before any factory method can read them.
 */
package com.galdanex.sports1.common.api.encrypt;

import com.bfw.tydomain.provider.bean.DomainBean;
import com.galdanex.sports.IStringProcessorImpl;

import java.util.HashSet;
import java.util.Set;

public class StringConstant {
    /**
     * These seven CDN constants are final, so each keeps the value computed at class load.
     * getCdnNames reads every one of them.
     */
    public static final String A_CDN = IStringProcessorImpl.process("",        "");
    public static final String T_CDN = IStringProcessorImpl.process("", "");
    public static final String H_CDN = IStringProcessorImpl.process("",     "");
    public static final String H_CDN2 = IStringProcessorImpl.process("",      "");
    public static final String AAA_CDN = IStringProcessorImpl.process("",   "");
    public static final String BBB_CDN = IStringProcessorImpl.process("",  "");
    public static final String CCC_CDN = IStringProcessorImpl.process("",  "");

    /**
     * Unlike the CDN constants, the keys and domain fields from here on are not final, so any code
     * can reassign them at run time. The factory methods read a field's current value on each call
     * rather than a snapshot.
     */
    public static String appKey_pls  = IStringProcessorImpl.process("", "");
    public static String appKey_dev  = IStringProcessorImpl.process("", "");

    public static String VIDEO_LIVE_REFERER = IStringProcessorImpl.process("", "");
    public static String VIDEO_LIVE_TEST    = IStringProcessorImpl.process("", "");

    public static String DEV_DOMAIN         = IStringProcessorImpl.process("", "");
    public static String DEV_DOMAIN2        = IStringProcessorImpl.process("", "");
    public static String TEST_DOMAIN        = IStringProcessorImpl.process("", "");
    public static String TEST_DOMAIN2       = IStringProcessorImpl.process("", "");
    public static String BETA_DOMAIN        = IStringProcessorImpl.process("", "");
    public static String BETA_DOMAIN2       = IStringProcessorImpl.process("", "");
    public static String RELEASE_DOMAIN     = IStringProcessorImpl.process("", "");
    public static String RELEASE_DOMAIN2    = IStringProcessorImpl.process("", "");
    public static String RELEASE_DOMAIN3    = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_DEV = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_TEST          = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_BETA          = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD           = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_UNPKG     = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_CNPM      = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_TAOBAO    = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_TENCENT   = IStringProcessorImpl.process("", "");
    public static String REQUEST_DOMAIN_PRD_YARN      = IStringProcessorImpl.process("", "");
    public static String UPDATE_DOMAIN_PRD            = IStringProcessorImpl.process("", "");

    /**
     * Builds a new DomainBean on every call, so callers never share an instance. The beta and test
     * factories pass a fixed literal as the second argument, while the release factories compute
     * it through process.
     */
    public static DomainBean getBetaDomain1() {
        return new DomainBean(BETA_DOMAIN,  "", CCC_CDN, IStringProcessorImpl.process("", ""));
    }

    public static DomainBean getBetaDomain2() {
        return new DomainBean(BETA_DOMAIN2, "", CCC_CDN, IStringProcessorImpl.process("", ""));
    }

    /**
     * Returns a fresh mutable HashSet on each call, so a caller may change it without affecting
     * later calls. Equal values collapse: if H_CDN and H_CDN2 held the same string, the set would
     * have six entries instead of seven.
     */
    public static Set<String> getCdnNames() {
        Set<String> cdnNames = new HashSet<>();
        cdnNames.add(A_CDN);
        cdnNames.add(T_CDN);
        cdnNames.add(H_CDN);
        cdnNames.add(AAA_CDN);
        cdnNames.add(BBB_CDN);
        cdnNames.add(CCC_CDN);
        cdnNames.add(H_CDN2);
        return cdnNames;
    }

    /**
     * Each release factory uses A_CDN and calls process again for its second and fourth arguments
     * every time it runs. The domain field, by contrast, was computed once at class load.
     */
    public static DomainBean getReleaseDomain1() {
        return new DomainBean(RELEASE_DOMAIN, IStringProcessorImpl.process("", ""), A_CDN, IStringProcessorImpl.process("", ""));
    }

    public static DomainBean getReleaseDomain2() {
        return new DomainBean(RELEASE_DOMAIN2, IStringProcessorImpl.process("", ""), A_CDN, IStringProcessorImpl.process("", ""));
    }

    public static DomainBean getReleaseDomain3() {
        return new DomainBean(RELEASE_DOMAIN3, IStringProcessorImpl.process("", ""), A_CDN, IStringProcessorImpl.process("", ""));
    }

    /**
     * The test factories have the same shape as the beta factories, pairing the current
     * TEST_DOMAIN or TEST_DOMAIN2 value with CCC_CDN.
     */
    public static DomainBean getTestDomain1() {
        return new DomainBean(TEST_DOMAIN,   "", CCC_CDN, IStringProcessorImpl.process("", ""));
    }

    public static DomainBean getTestDomain2() {
        return new DomainBean(TEST_DOMAIN2,   "", CCC_CDN, IStringProcessorImpl.process("", ""));
    }
}

package com.bfw.tydomain.provider.bean;

/** Stand-in for the company-internal "bfw" domain provider's DomainBean: one server setup (domain, backup, cdn, referer). */
public class DomainBean {
    private final String domain;
    private final String backupDomain;
    private final String cdn;
    private final String refererUrl;

    public DomainBean(String domain, String backupDomain, String cdn, String refererUrl) {
        this.domain = domain;
        this.backupDomain = backupDomain;
        this.cdn = cdn;
        this.refererUrl = refererUrl;
    }
}

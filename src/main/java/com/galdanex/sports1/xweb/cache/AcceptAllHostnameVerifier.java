/*
 * Hostname check that passes each hostname and session to the default HttpsURLConnection verifier
 * and returns its verdict unchanged.
 */
package com.galdanex.sports1.xweb.cache;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}

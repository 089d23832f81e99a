/*
 * A single shared OkHttp resolver that hands each lookup to the system resolver, which throws
 * UnknownHostException when a host cannot be found.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/** The app's DNS: the system's lookup. */
public class DnsProvider implements Dns {

    private static final DnsProvider INSTANCE = new DnsProvider();

    public static DnsProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}

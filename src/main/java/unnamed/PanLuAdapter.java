package unnamed;

/** Basketball handicap (pan lu) record of the two teams: the same table as the football trend, row 0 the host, row 1 the guest. */
public class PanLuAdapter extends TrendAdapter {

    public PanLuAdapter(String hostName, String guestName) {
        super(hostName, guestName);
    }
}

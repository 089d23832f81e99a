package unnamed;

/**
 * The recharge configuration: whether the wallet's recharge entrance shows and the H5 page of the
 * ranks, kept in the preferences ("recharge_entrance", "recharge_h5_url"). The entrance shows unless
 * the configuration turned it off.
 */
public class RechargeConfig {

    private static final RechargeConfig INSTANCE = new RechargeConfig();

    public static RechargeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isShowEntrance() {
        return SpUtil.getBoolean("recharge_entrance", true);
    }

    public String getH5Url() {
        return SpUtil.getString("recharge_h5_url", "");
    }
}

package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * After a purchase: the user's records of spending (type 1) or recharges.
 */
public class PayResultNavigator {

    public static void openResult(Activity activity, int type) {
        ARouter.getInstance().build("/USER/RechargeConsumptionActivity").withInt("type", type).navigation(activity);
    }
}

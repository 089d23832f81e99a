package unnamed;

import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkgParams;

/**
 * The live room's lucky package panel, whose pages (home, send form, payment, winners list) report their taps
 * with a code: 0 close, 1 winners list, 2 send a package, 3 back from the list, 4 send form done, 5 back from
 * payment, 6 pay, 7 balance too low, 8 open the package.
 */
public class LuckyPkgDialog {

    public interface OnViewClickListener {
        void onViewClick(int code);

        void onViewClickWithParams(int code, LuckyPkgParams params);
    }
}

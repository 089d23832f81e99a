package unnamed;

import com.galvarel.app.user.R;

/** The card background and the logo that a bound bank card shows (one look for every bank here). */
public class BankResources {

    public static int getBankBackground(String bankName) {
        return R.drawable.user_bank_card_bg;
    }

    public static int getBankLogo(String bankName) {
        return R.drawable.user_bank_logo;
    }
}

package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Splits the bet panel's ratio bar between the two sides by the money each side holds. With no money on either
 * side both halves are equal; a side with money never shrinks below a tenth of the bar.
 */
public class BetViewHelper {

    public static void setRatioBar(View left, View right, long leftMoney, long rightMoney) {
        float leftWeight;
        float rightWeight;
        long total = leftMoney + rightMoney;
        if (total <= 0) {
            leftWeight = 1f;
            rightWeight = 1f;
        } else {
            leftWeight = Math.max((float) leftMoney / total, leftMoney > 0 ? 0.1f : 0f);
            rightWeight = Math.max((float) rightMoney / total, rightMoney > 0 ? 0.1f : 0f);
        }
        setWeight(left, leftWeight);
        setWeight(right, rightWeight);
    }

    private static void setWeight(View view, float weight) {
        if (view != null && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.weight = weight;
            view.setLayoutParams(lp);
        }
    }
}

/*
 * Turns the buyer list into one message string and shows it through MessageDialog under the
 * buy-list title.
 */
package unnamed;

import android.content.Context;

import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialBuy;

import java.util.List;

/**
 * Who bought a tip: one line per buyer with when and for how much.
 */
public class BuyListDialog extends MessageDialog {

    public BuyListDialog(Context context) {
        super(context, context.getString(R.string.news_buy_list), "");
    }

    public void setData(List<MaterialBuy> buyList, String payType) {
        StringBuilder sb = new StringBuilder();
        if (buyList != null) {
            for (MaterialBuy buy : buyList) {
                // A newline goes before every line but the first, so there is no trailing newline;
                // a null or empty list gives an empty message.
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                // Two spaces separate nickname, date and price; a null value prints as "null".
                sb.append(buy.getNickName()).append("  ").append(buy.getCreatedDate()).append("  ").append(buy.getPrice());
            }
        }
        setMessage(getContext().getString(R.string.news_buy_list), sb.toString());
    }
}

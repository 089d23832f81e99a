// Stand-in for the share SDK's share panel (the app's ShareDialogManager): a match's line-up is handed to the
// system share sheet as text (the teams and their formations); nothing is posted to a third-party service.
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galvarel.app.base.baselib.api.data.FootballBattleArrayShareData;

public class ShareDialogManager {
    private final Activity activity;

    public ShareDialogManager(Activity activity) {
        this.activity = activity;
    }

    public void share(FootballBattleArrayShareData data) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, data.getHostName() + " " + data.getHostFormation() + " - "
                + data.getGuestName() + " " + data.getGuestFormation());
        activity.startActivity(Intent.createChooser(send, null));
    }
}

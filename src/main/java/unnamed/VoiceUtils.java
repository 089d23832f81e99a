package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.galvarel.app.score.R;

/**
 * The goal and card sounds of the score screens: the raw sound of each goal voice type the settings offer
 * ("Voice_Default", "Voice_Horn" ...; "Voice_Silence" has none), playing a raw sound once, and the short vibration.
 */
public class VoiceUtils {

    /** The raw sound of a goal voice type, 0 for silence or an unknown type. */
    public static int getVoicePath(String voiceType) {
        if (voiceType == null) return 0;
        switch (voiceType) {
            case "Voice_Default":
                return R.raw.f_goal_host;
            case "Voice_Horn":
                return R.raw.f_goal_opt1;
            case "Voice_Whistle":
                return R.raw.f_goal_opt2;
            case "Voice_Tum":
                return R.raw.f_goal_opt3;
            case "Voice_Broadcast":
                return R.raw.f_goal_opt4;
            case "Voice_Win":
                return R.raw.f_goal_opt5;
            default:
                return 0;
        }
    }

    public static void playVoice(int rawId) {
        if (rawId == 0) return;
        MediaPlayer player = MediaPlayer.create(AppContextHolder.getContext(), rawId);
        if (player == null) return;
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(300);
        }
    }
}

package unnamed;

import com.scorenet.sncomponent.loglib.Logan;

/** Writes each pushed chat room message (its key and content) to the log. */
public class MessageLogger {

    public static void log(String key, String content) {
        Logan.d("MessageLogger", key + ":" + content);
    }
}

package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The score log files, in the app's files folder under score_log/: chat.log (chat messages by match),
 * list.log (score lists), step.log (pushed scores and statuses) and server.log (raw answers by server time).
 * Each record is one line that starts with the time it was written.
 */
public class LogFileWriter {

    public static void writeChat(String matchId, String content) {
        append("chat.log", matchId + " " + content);
    }

    public static void writeList(String content) {
        append("list.log", content);
    }

    public static void writeStep(String content) {
        append("step.log", content);
    }

    public static void writeServer(String serverTime, String content) {
        append("server.log", serverTime + " " + content);
    }

    private static synchronized void append(String name, String line) {
        File dir = new File(AppContextHolder.getContext().getFilesDir(), "score_log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new FileWriter(new File(dir, name), true)) {
            writer.write(time + " " + line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

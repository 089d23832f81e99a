// Stand-in for the log-upload SDK: keeps the level it is given, uploads nothing.
package unnamed;

public class LogReporter {

    public static final LogReporter instance = new LogReporter();
    private int level;

    public void setLogLevel(int level) {
        this.level = level;
    }
}

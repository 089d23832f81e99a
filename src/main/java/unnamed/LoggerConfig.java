package unnamed;

/** Whether the HTTP log (LogInterceptor) writes requests and responses. */
public class LoggerConfig {
    public static boolean enabled = false;
}

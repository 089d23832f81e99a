package unnamed;

/** The error path of MatchHttpApi.sendEmulatorReport: the failure goes to the log. */
public class EmulatorReportErrorConsumer extends ErrorHandler {
}

package unnamed;

/**
 * Work that TaskExecutor runs in two steps: doInThread on a background thread with the task's
 * input, then doInUIThread on the main thread with its result.
 */
public abstract class ThreadTask<P, R> {

    private final P param;

    public ThreadTask(P param) {
        this.param = param;
    }

    P getParam() {
        return param;
    }

    public abstract R doInThread(P param);

    public abstract void doInUIThread(R result);
}

package unnamed;

/** A request's error path: the failure arrives as an ApiException (its code and message). */
public abstract class ErrorConsumer implements RxConsumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        onApiError(new ApiException(throwable));
    }

    public abstract void onApiError(ApiException e) throws Exception;
}

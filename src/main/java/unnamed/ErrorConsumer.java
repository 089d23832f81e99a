package unnamed;

/**
 * A request's error path: the failure arrives as an ApiException (its code and message). Used as it is, it drops
 * the error.
 */
public class ErrorConsumer implements RxConsumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        onApiError(new ApiException(throwable));
    }

    public void onApiError(ApiException e) throws Exception {
    }
}

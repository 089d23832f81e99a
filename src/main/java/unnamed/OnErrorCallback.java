package unnamed;

/** A request's error path that receives the failure as an ApiException. */
public abstract class OnErrorCallback implements RxConsumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        onError(throwable instanceof ApiException ? (ApiException) throwable : new ApiException(throwable));
    }

    public abstract void onError(ApiException error) throws Exception;
}

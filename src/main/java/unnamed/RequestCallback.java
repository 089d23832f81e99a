package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** A request's result: onSuccess with the data, or onFailed with the error code and message. */
public abstract class RequestCallback<T> extends ApiCallback<T> {
}

package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/**
 * A request callback tied to no screen: it is answered whatever the caller's lifecycle.
 */
public abstract class PlainCallback<T> extends ApiCallback<T> {
}

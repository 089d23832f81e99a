package com.galvarel.app.base.common.callback;

/** A request callback owned by a view model: it lives in the view model's scope. */
public abstract class ViewModelCallback<T> extends ApiCallback<T> {

    public ViewModelCallback(Object viewModel) {
        super(viewModel);
    }
}

/*
 * A view model that loads one item and publishes the outcome to observers. loadData passes a
 * callback to the subclass's getItemData and hands the returned Disposable to onScopeStart.
 * Success wraps the bean in a DataResult and sets it as data, and failure sets the error code and
 * message on the same holder, which the template activity observes.
 */
package com.galvarel.app.base.common.base.template;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.ApiCallback;
import unnamed.Disposable;
import unnamed.ItemBean;
import unnamed.DataResult;

public abstract class ItemTemplateVM<Bean extends ItemBean> extends BaseViewModel {
    private LiveDataWrap<DataResult<Bean>> dataItem;

    public ItemTemplateVM(@NonNull final Application application) {
        super(application);
        dataItem = new LiveDataWrap<>();
    }

    public void loadData() {
        onScopeStart(getItemData(new ApiCallback<Bean>() {
            @Override
            public void onSuccess(final Bean data) {
                // The bean is wrapped in DataResult before posting.
                DataResult<Bean> bean = new DataResult<>(data);
                dataItem.setData(bean);
            }

            @Override
            public void onFailed(final int errNo, final String errMsg) {
                dataItem.setError(errNo, errMsg);
            }
        }));
    }

    /**
     * Subclasses start the request, report through the callback and return its Disposable.
     */
    public abstract Disposable getItemData(final ApiCallback<Bean> callback);


    public LiveDataWrap<DataResult<Bean>> getDataItem() {
        return dataItem;
    }
}

package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The bridge of the registration campaign pages (window.RegisterActivities), served through the router. */
public class RegisterActivitiesJsInterface extends WebJsInterface implements IProvider {

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "RegisterActivities";
    }
}

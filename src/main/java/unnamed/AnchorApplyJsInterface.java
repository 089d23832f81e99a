package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The bridge of the anchor application pages (window.AnchorApply), served through the router. */
public class AnchorApplyJsInterface extends WebJsInterface implements IProvider {

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "AnchorApply";
    }
}

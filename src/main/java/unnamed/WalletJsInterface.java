package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The bridge of the wallet pages (window.AndroidWallet), served through the router. */
public class WalletJsInterface extends WebJsInterface implements IProvider {

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "AndroidWallet";
    }
}

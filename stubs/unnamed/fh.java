// Stand-in for the pingerx BannerView's page holder (BannerHolder), under its minified name fh: c = getLayoutId,
// b = bind the page's data to the inflated page, a = a tap on the page.
package unnamed;

import android.view.View;

public interface fh<T> {

    int c();

    void a(View view, int position, T data);

    void b(View view, T data);
}

// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.OnTabSelectListener as the code imports it under this
// name: what a tab strip tells when a tab is selected or selected again.
package unnamed;

import com.flyco.tablayout.listener.OnTabSelectListener;

public interface OnTabSelectListener2 extends OnTabSelectListener {
}

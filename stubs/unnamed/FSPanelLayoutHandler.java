// Stands in for the keyboard panel switch library's full-screen panel layout handler
// (KPSwitchFSPanelLayoutHandler): it is bound to the panel view that sits where the soft keyboard
// shows. The callers only make one; the panel's own show/hide is left to the panel view.
package unnamed;

import android.view.View;

public class FSPanelLayoutHandler {

    private final View panelLayout;

    public FSPanelLayoutHandler(View panelLayout) {
        this.panelLayout = panelLayout;
    }
}

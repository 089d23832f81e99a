// Stand-in for XPopup (li-xiaojun), which the app carries relocated under com.galvarel.app.base.common.widget.xpopup and
// which Maven Central does not serve: a popup view shown in a plain dialog (at the bottom, or under the view it is
// attached to), with the options and callbacks the app sets.
package unnamed;

/** What a popup tells its owner: it opened, the back key was pressed (true: handled), it closed. */
public interface PopupCallback {
    void onShow();

    boolean onBackPressed();

    void onDismiss();
}

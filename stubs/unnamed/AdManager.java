// Stand-in for the ad service (splash ads and channel menu configuration): the host has no ad server.
package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for the ad service. The splash screen waits on splashLiveData: -1 while the ad
 * configuration loads, 1 when the app may go on. The host has no ad server, so loading ends at
 * once with no ad, and no channel carries an ad or menu configuration.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public final MutableLiveData<Integer> splashLiveData = new MutableLiveData<>(-1);

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        loaded();
    }

    /** Loads the configuration again; the splash screen's retry. */
    public void refresh() {
        loaded();
    }

    /** Loading is done at once: on the main thread the state is set there and then, else posted to it. */
    private void loaded() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            splashLiveData.setValue(1);
        } else {
            splashLiveData.postValue(1);
        }
    }

    public boolean isChannelConfigured() {
        return false;
    }
}

package com.galvarel.app.base.manager;

/** Holds the listener type of the app coming to the front (resume true) or going to the back. */
public class MissionListAdapter {

    public interface AppStateListener {
        void onAppStateChanged(boolean resume);
    }
}

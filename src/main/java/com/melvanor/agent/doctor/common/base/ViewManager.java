package com.melvanor.agent.doctor.common.base;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

/**
 * The main screen's tab slots, filled by the modules' delegates when the app starts.
 */
public class ViewManager {
    /**
     * Created eagerly when the class loads, so it is shared by all modules.
     */
    private static final ViewManager instance = new ViewManager();
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public static ViewManager getInstance() {
        return instance;
    }

    public void addFragment(int index, Fragment fragment) {
        // Putting at an index that is already used replaces that tab's fragment.
        fragments.put(index, fragment);
    }

    public Fragment getFragment(int index) {
        // Returns null for a slot no delegate filled.
        return fragments.get(index);
    }
}

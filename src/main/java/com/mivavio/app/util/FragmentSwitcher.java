package com.mivavio.app.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one fragment of a tab container, hiding the one shown before; fragments are added once
 * (tagged with their tab position) and kept.
 */
public class FragmentSwitcher {

    // Returns the fragment now shown.
    public static Fragment switchFragment(FragmentManager fm, Fragment from, Fragment to, int containerId,
                                          int position, boolean addToBackStack) {
        // Re-selecting the shown fragment commits nothing, so no back-stack entry is made.
        if (from == to) {
            return to;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        // Hide and show keep each fragment's views and state. The tag lets a fragment be found
        // again by its tab position.
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to, String.valueOf(position));
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Must run before the activity saves its state; commit throws after that.
        transaction.commit();
        return to;
    }
}

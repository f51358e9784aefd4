/*
 * Offers the back key to each visible BaseCommonFragment, walking the fragment manager's list from
 * its last entry backwards. Because BaseCommonFragment.onBackPressed calls back into this class
 * for its own child manager, the search goes depth first.
 */
package com.zaltaza.wisdom.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Hands the back key to the visible fragments, newest first, before the screen handles it.
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseCommonFragment && fragment.isVisible()
                    && ((BaseCommonFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        // If no fragment takes the key, a non-empty back stack is popped instead. False means the
        // caller must handle back itself.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}

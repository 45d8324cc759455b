/*
 * Swaps fragments into a container view by replacing whatever fragment is there and committing at
 * once; one method works in a parent fragment's child manager, the other at activity level.
 */
package com.online.sconline.fragment.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class SwitchFragment {

	/**
	 * 切换 Fragment
	 * 
	 * @param contaainer
	 * @param parent
	 * @param childFragment
	 */
	public static final void switchChildFragment(int contaainer,
			Fragment parent, Fragment childFragment) {
        // Uses the parent's child manager, so the container id must belong to the parent
        // fragment's own view.
        FragmentTransaction transaction = parent.getChildFragmentManager()
                .beginTransaction();
        transaction.replace(contaainer, childFragment).commit();
	}

    public static final void switchFragment(FragmentActivity context,
            int contaainer, Fragment fragment) {
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        transaction.replace(contaainer, fragment).commit();
}
}

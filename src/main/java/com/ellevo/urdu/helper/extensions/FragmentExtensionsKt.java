/*
 * Static helpers for fragments: one compares the current destination's C value with an id, and the
 * others pack their arguments into FragmentExtensions$... objects handed on through
 * d0_2.E(fragment).
 */
package com.ellevo.urdu.helper.extensions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.d_2;

import com.ellevo.urdu.ui.fragments.base.BaseFragment;

import gh.a_2;

import rh.d0_2;

public final class FragmentExtensionsKt {
    public static final boolean isCurrentDestination(final Fragment fragment, final int i) {
        d_2 currentDestination = com.bumptech.glide.d_2.p(fragment)
                .g();
        // A null destination gives false rather than an exception.
        return currentDestination != null && currentDestination.C == i;
    }

    public static void launchWhenResumed(Fragment fragment, final a_2 block) {
        wa.a_2.A(d0_2.E(fragment), null, new FragmentExtensions$launchWhenResumed$1(fragment, block, null), 3);
    }

    /**
     * The navigateTo overloads differ only in their extra arguments, a second int, a d0_2 options
     * object, or an int and a Bundle, each captured in its own object.
     */
    public static void navigateTo(Fragment fragment, int i, int i2) {
        d0_2.E(fragment).f(new FragmentExtensions$navigateTo$1(fragment, i, i2, null));
    }

    public static void navigateTo(Fragment fragment, int i, y1.d0_2 navOptions) {
        d0_2.E(fragment).f(new FragmentExtensions$navigateTo$3(fragment, i, navOptions, null));
    }

    public static void navigateTo(BaseFragment baseFragment, int i, int i2, Bundle bundle) {
        d0_2.E(baseFragment).f(new FragmentExtensions$navigateTo$2(baseFragment, i, i2, bundle, null));
    }

    /**
     * Unlike the other helpers, popFrom takes the id first and the fragment second.
     */
    public static void popFrom(int i, Fragment fragment) {
        d0_2.E(fragment).f(new FragmentExtensions$popFrom$1(fragment, i, null));
    }
}

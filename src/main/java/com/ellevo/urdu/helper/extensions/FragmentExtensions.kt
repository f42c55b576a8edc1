package com.ellevo.urdu.helper.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.bumptech.glide.d_2
import kotlinx.coroutines.launch
import navigation.Directions

fun Fragment.navigateTo(
    @IdRes destinationId: Int,
    directions: Directions
) {
    lifecycleScope.launch {
        // Navigates only when this fragment's destination is still current, so a repeated call
        // after leaving does not navigate twice.
        if (v() && isCurrentDestination(destinationId)) {
            d_2.p(this@navigateTo).m(directions)
        }
    }
}

fun Fragment.navigateTo(
    @IdRes destinationId: Int,
    @IdRes actionId: Int
) {
    lifecycleScope.launch {
        if (v() && isCurrentDestination(destinationId)) {
            d_2.p(this@navigateTo).k(actionId, null, null)
        }
    }
}

fun Fragment.navigateTo(
    @IdRes destinationId: Int,
    @IdRes actionId: Int,
    args: Bundle
) {
    lifecycleScope.launch {
        if (v() && isCurrentDestination(destinationId)) {
            d_2.p(this@navigateTo).k(actionId, null, args)
        }
    }
}

fun Fragment.popFrom(@IdRes destinationId: Int) {
    lifecycleScope.launch {
        // The same current-destination check guards the pop.
        if (v() && isCurrentDestination(destinationId)) {
            d_2.p(this@popFrom).n()
        }
    }
}

// runs the block once the fragment's lifecycle is resumed
fun Fragment.launchWhenResumed(block: () -> Unit) {
    lifecycleScope.launch {
        // If the lifecycle is destroyed before reaching RESUMED, block never runs.
        lifecycle.withResumed { block() }
    }
}

/*
 * Fragment navigation helpers that act only while the fragment is added and its NavController is
 * at the expected destination, which drops repeated or late navigation calls. Each helper launches
 * on lifecycleScope, so the check and the navigation run in a coroutine tied to the fragment.
 */
@file:JvmName("FragmentExtensionsKt")

package com.ellevo.urdu.helper.extensions

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

/**
 * Returns false when there is no current destination, because a null id never equals an Int.
 */
fun Fragment.isCurrentDestination(@IdRes destinationId: Int): Boolean =
    findNavController().currentDestination?.id == destinationId

/**
 * Non-extension form that Java sees as navigateFrom and that delegates to the extension with the
 * same arguments.
 */
@JvmName("navigateFrom")
fun navigateTo(fragment: Fragment, @IdRes destinationId: Int, @IdRes actionId: Int) =
    fragment.navigateTo(destinationId, actionId)

fun logError(context: Context, function: String, where: String, message: String) {
    // The tag is the context's simple class name, and the message reads as function > where <
    // message.
    Log.e(context.javaClass.simpleName, "$function > $where < $message")
}

fun Fragment.navigateTo(
    @IdRes destinationId: Int,
    directions: NavDirections
) {
    lifecycleScope.launch {
        // Example: a double tap makes two calls; the first navigate changes the current
        // destination, so the second call fails the check and is skipped.
        if (isAdded && isCurrentDestination(destinationId)) {
            findNavController().navigate(directions)
        }
    }
}

fun Fragment.navigateTo(
    @IdRes destinationId: Int,
    @IdRes actionId: Int
) {
    lifecycleScope.launch {
        if (isAdded && isCurrentDestination(destinationId)) {
            findNavController().navigate(actionId)
        }
    }
}

fun Fragment.navigateTo(
    @IdRes destinationId: Int,
    @IdRes actionId: Int,
    args: Bundle
) {
    lifecycleScope.launch {
        if (isAdded && isCurrentDestination(destinationId)) {
            findNavController().navigate(actionId, args)
        }
    }
}

fun Fragment.popFrom(@IdRes destinationId: Int) {
    lifecycleScope.launch {
        if (isAdded && isCurrentDestination(destinationId)) {
            // Pops only from the expected destination, so a repeated back action does not pop a
            // second screen.
            findNavController().popBackStack()
        }
    }
}

// runs the block once the fragment's lifecycle is resumed
fun Fragment.launchWhenResumed(block: () -> Unit) {
    lifecycleScope.launch {
        // withResumed suspends until the lifecycle reaches RESUMED and then runs block; if the
        // lifecycle is destroyed first, the block never runs.
        lifecycle.withResumed { block() }
    }
}

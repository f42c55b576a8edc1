/*
 * Reports whether the device's active network is connected, using the platform's
 * ConnectivityManager.
 */
package com.ellevo.urdu.helper.managers

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device has a connected network. */
class InternetManager(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isInternetConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, which counts as not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }
}

package com.ellevo.urdu.ui.fragments.onBoarding.webLinks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import androidx.fragment.app.Fragment

/** Hands a download that a page starts to an app that can view it; type tells which screen asks. */
class FileDownloadListener(private val fragment: Fragment, val type: Int) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app can view it
        }
    }
}

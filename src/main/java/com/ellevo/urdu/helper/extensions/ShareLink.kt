package com.ellevo.urdu.helper.extensions

import android.content.Intent
import androidx.fragment.app.Fragment

/** Offers a post's title and link to the apps that share text. */
fun shareLink(fragment: Fragment, title: String, url: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, "$title\n$url")
    fragment.startActivity(Intent.createChooser(intent, title))
}

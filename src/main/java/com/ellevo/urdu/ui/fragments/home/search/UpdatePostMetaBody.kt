/*
 * Sends a post meta update for one item when online: a multipart form holding the post id, with
 * the action as meta_key, is posted to the item's own site URL. A missing site URL, no connection
 * and any error thrown in the try are only logged, never rethrown to the caller.
 */
package com.ellevo.urdu.ui.fragments.home.search

import android.util.Log
import com.ellevo.urdu.helper.extensions.logError
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem
import okhttp3.MultipartBody

suspend fun SearchViewModel.updatePostMetaBody(wp: WPItem, action: String) {
    // A null site_url logs and returns early, so nothing is sent.
    val siteUrl = wp.site_url ?: return logError(
        app,
        "updatePostMetaCategory",
        "SiteUrl",
        "Null"
    )
    Log.d("TAG_API_CALLS", "updatePostMeta: ${wp.site_url}")
    diComponent.run {
        try {
            internetManager.run {
                if (isInternetConnected()) {
                    MultipartBody.Builder().apply {
                        setType(MultipartBody.FORM)
                        addFormDataPart("post_id", wp.id.toString())
                        addFormDataPart("meta_key", action)
                    }.build().let { partBody ->
                        Log.d("TAG_API_CALLS", "updatePostMeta2: ${wp.id} - $action")
                        apiClientFactory.create(siteUrl).updatePostMeta(partBody)
                    }
                } else {
                    logError(app, "updatePostMetaCategory", "Internet Manager", "Internet not connected")
                }
            }
        } catch (t: Throwable) {
            logError(app, "updatePostMetaCategorySearch", "Throwable", t.toString())
        }
    }
}

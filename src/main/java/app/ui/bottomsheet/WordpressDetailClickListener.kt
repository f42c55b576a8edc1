/*
 * Handles clicks on the WordPress detail sheet by branching on an integer action code fixed at
 * construction, so each button gets its own instance. Inside with(detail), newsItem, context,
 * binding, interactor and the sheet's helper methods are all read from the sheet. Most branches
 * forward newsItem to the interactor and close the sheet. Some close it before the interactor call
 * and others after.
 */
package app.ui.bottomsheet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import app.science.news.R

import com.ellevo.urdu.ui.bottomSheets.BottomSheetWordpressDetail

// One listener type for all buttons of the sheet; action tells which button was clicked.
class WordpressDetailClickListener(val detail: BottomSheetWordpressDetail, val action: Int): View.OnClickListener{
    /**
     * Branches that use newsItem assert it with !!, so they throw if the sheet was opened without
     * an item.
     */
    override fun onClick(view: View?) {
        with(detail){
            when(action){
                // Action 1 opens the permalink through ACTION_VIEW. With no permalink it only
                // shows link_not_found, and the sheet stays open.
                1 -> {
                    newsItem!!.my_permalink?.let { link ->
                        dismissSheet()
                        val ctx = context
                        if (ctx != null) {
                            try {
                                // startActivity throws when no activity handles the URI. The catch
                                // logs the error instead of letting it escape.
                                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                            } catch (e: Exception) {
                                wa.a_2.I(ctx, "openBrowser", "Context", e.message.toString())
                                com.bumptech.glide.d_2.M("openBrowser", e)
                            }
                        }
                    } ?: context?.let {
                        Toast.makeText(it, it.getString(R.string.link_not_found), Toast.LENGTH_LONG).show()
                    }
                }
                4 -> {
                    toggleLike()
                }
                5 -> {
                    toggleDislike()
                }
                // Action 11 dismisses first, so reportItem runs after the sheet has been asked to
                // close.
                11 -> {
                    dismissSheet()
                    interactor?.reportItem(newsItem!!)
                }
                2 -> {
                    sendEmail()
                }
                // The share is recorded and the sheet closed only when my_shares is non-null after
                // checkNullSafety; otherwise the click does nothing more.
                7 -> {
                    checkNullSafety()
                    if (newsItem!!.my_shares != null) {
                        interactor?.recordShare(newsItem!!)
                        dismissSheet()
                    }
                }
                // Actions 2 and 3 lead to the same sendEmail call.
                3 -> {
                    sendEmail()
                }
                // Action 6 shows the toast first, then disables comments for the item and closes
                // the sheet.
                6 -> {
                    context?.let {
                        Toast.makeText(it, it.getString(R.string.comments_are_disabled), Toast.LENGTH_LONG).show()
                    }
                    interactor?.disableComments(newsItem!!)
                    dismissSheet()
                }
                8 -> {
                    // The button icon switches to ic_fav before the item is saved; binding!!
                    // throws if the sheet's view binding is null.
                    binding!!.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fav, 0, 0, 0)
                    interactor?.saveFavorite(newsItem!!)
                    dismissSheet()
                }
                9 -> {
                    interactor?.removeFavorite(newsItem!!)
                    dismissSheet()
                }
                10 -> {
                    dismissSheet()
                    interactor?.ignoreItem(newsItem!!)
                }
                0 -> dismissSheet()
                else -> {
                    newsItem!!.my_permalink?.let { link ->
                        context?.let {
                            Toast.makeText(it, it.getString(R.string.copied_successfully), Toast.LENGTH_LONG).show()
                        }
                        val ctx = context
                        if (ctx != null) {
                            try {
                                val manager = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val data = ClipData.newPlainText("text", link)
                                manager.setPrimaryClip(data)
                            } catch (e: Exception) {
                                com.bumptech.glide.d_2.M("copyClipboardData", e)
                            }
                        }
                        // Unlike action 1, this branch dismisses only after the copy attempt, and
                        // it does not dismiss when the permalink is missing.
                        dismissSheet()
                    } ?: context?.let {
                        Toast.makeText(it, it.getString(R.string.link_not_found), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}

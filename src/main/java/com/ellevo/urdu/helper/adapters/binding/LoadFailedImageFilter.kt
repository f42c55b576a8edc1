/*
 * On a failed image load, sets an ImageFilterView to an error drawable chosen by isSquare
 * (img_error when true, img_glide_error otherwise) and hides the progress bar if it is non-null.
 */
package com.ellevo.urdu.helper.adapters.binding

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.science.news.R

internal fun setLoadFailedImageFilter(
    isSquare: Boolean,
    imageView: ImageFilterView,
    progressBar: ProgressBar?
) {
    if (isSquare)
        imageView.setImageResource(R.drawable.img_error)
    else
        imageView.setImageResource(R.drawable.img_glide_error)
    progressBar?.visibility = View.GONE
}

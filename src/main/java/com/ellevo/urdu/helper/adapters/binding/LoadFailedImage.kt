/*
 * On a failed image load, shows an error drawable in a ShapeableImageView and hides the progress
 * bar when one is passed.
 */
package com.ellevo.urdu.helper.adapters.binding

import android.view.View
import android.widget.ProgressBar
import app.science.news.R
import com.google.android.material.imageview.ShapeableImageView

internal fun setLoadFailedImage(imageView: ShapeableImageView, progressBar: ProgressBar?) {
    imageView.setImageResource(R.drawable.img_glide_error)
    progressBar?.visibility = View.GONE
}

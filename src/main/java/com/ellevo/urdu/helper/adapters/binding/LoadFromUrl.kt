package com.ellevo.urdu.helper.adapters.binding

import android.widget.ImageView
import app.science.news.R
import com.bumptech.glide.Glide

/** Loads the image at url into this view, with the error drawable when it fails. */
fun ImageView.loadFromUrl(url: String) {
    Glide.with(this).load(url).error(R.drawable.img_glide_error).into(this)
}

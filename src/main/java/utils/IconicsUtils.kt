package utils

import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.actionBar

/** The size and padding of the app's menu icons (toolbar icon size). */
fun IconicsDrawable.applyIconStyle() {
    actionBar()
}

/** Gives a menu icon its bounds, so a menu that draws it before any layout shows it at its size. */
fun prepareMenuIcon(drawable: IconicsDrawable) {
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
}


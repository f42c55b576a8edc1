package utils

import android.content.Context
import com.google.android.material.color.MaterialColors

/** The theme's colour for attr, or defaultColor when the theme has none. */
fun Context.resolveColorAttr(attr: Int, defaultColor: Int): Int = MaterialColors.getColor(this, attr, defaultColor)

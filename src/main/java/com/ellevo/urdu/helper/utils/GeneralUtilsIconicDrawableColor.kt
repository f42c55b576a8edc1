/*
 * Turns a color string into an IconicsColor on invoke. Color.parseColor throws
 * IllegalArgumentException for a string it does not recognise.
 */
package com.ellevo.urdu.helper.utils

import android.graphics.Color
import com.mikepenz.iconics.IconicsColor

internal class GeneralUtilsIconicDrawableColor(private val colorString: String) : () -> IconicsColor {

    override fun invoke(): IconicsColor {
        return IconicsColor.colorInt(Color.parseColor(colorString))
    }
}

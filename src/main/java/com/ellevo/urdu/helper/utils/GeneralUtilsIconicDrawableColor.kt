package com.ellevo.urdu.helper.utils

import android.graphics.Color
import ra.d_2
import ra.e_2

internal class GeneralUtilsIconicDrawableColor(private val colorString: String) : () -> d_2 {

    override fun invoke(): d_2 {
        // Parsed on every call, so an unrecognised colorString throws IllegalArgumentException
        // here, not at construction.
        return e_2(Color.parseColor(colorString))
    }
}

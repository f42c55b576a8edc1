/*
 * Passes the given IconicsDrawable to applyIconStyle, so it can be used as an (IconicsDrawable) ->
 * Unit.
 */
package com.ellevo.urdu.helper.utils

import com.mikepenz.iconics.IconicsDrawable
import utils.applyIconStyle

internal object GeneralUtilsIconicDrawableConfig : (IconicsDrawable) -> Unit {

    override fun invoke(drawable: IconicsDrawable) {
        drawable.applyIconStyle()
    }
}

/*
 * Singleton initializer that applies the shared icon style to each IconicsDrawable passed to it.
 */
package com.ellevo.urdu.helper.adapters.binding

import com.mikepenz.iconics.IconicsDrawable
import utils.applyIconStyle

internal object IconicDrawableInit : (IconicsDrawable) -> Unit {
    override operator fun invoke(drawable: IconicsDrawable) {
        drawable.applyIconStyle()
    }
}

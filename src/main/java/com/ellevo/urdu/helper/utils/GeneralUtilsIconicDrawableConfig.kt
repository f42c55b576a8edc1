package com.ellevo.urdu.helper.utils

/**
 * Stateless singleton, so every caller shares this one instance.
 */
internal object GeneralUtilsIconicDrawableConfig : (com.mikepenz.iconics.a_2) -> Unit {

    override fun invoke(drawable: com.mikepenz.iconics.a_2) {
        wa.a_2.H(drawable)
    }
}

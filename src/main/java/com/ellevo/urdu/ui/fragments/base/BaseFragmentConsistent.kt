package com.ellevo.urdu.ui.fragments.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/** A screen that sets up its views, then its observers, each time its view is made. */
abstract class BaseFragmentConsistent<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseFragment<B>(layoutId) {
    abstract fun setupViews()

    open fun initObservers() {}

    /** A screen with theme radios checks the stored theme's one. */
    open fun updateThemeRadio() {}

    override fun onViewCreated(view: View) {
        setupViews()
        updateThemeRadio()
        initObservers()
    }
}

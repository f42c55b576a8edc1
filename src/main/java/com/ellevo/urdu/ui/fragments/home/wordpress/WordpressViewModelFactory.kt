package com.ellevo.urdu.ui.fragments.home.wordpress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.koin.DIComponent

/** Builds the feed's and the detail's view models through their (DIComponent, App) constructors. */
class WordpressViewModelFactory(private val app: App) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(DIComponent::class.java, App::class.java).newInstance(DIComponent(), app)
}

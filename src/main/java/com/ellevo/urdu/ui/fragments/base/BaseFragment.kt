/*
 * Base for data-bound screens. onCreateView inflates the layout passed to the constructor into
 * binding and ties it to the view's lifecycle, then onViewCreated hands the view to the
 * one-argument hook that subclasses override. Subclasses must not read binding before onCreateView
 * has run.
 */
package com.ellevo.urdu.ui.fragments.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ellevo.urdu.helper.koin.DIComponent

/** Base of the app's screens: inflates the layout's binding and gives the screen the DIComponent. */
abstract class BaseFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws, as lateinit does.
     */
    lateinit var binding: B

    @JvmField
    val diComponent = DIComponent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Lets LiveData bindings in the layout update only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** The screen's own set-up, once its view exists. */
    open fun onViewCreated(view: View) {}

    fun logTag(): String = javaClass.simpleName

    /**
     * False before onCreateView and after onDestroyView, so late results can check this before
     * touching binding.
     */
    fun isViewAlive(): Boolean = view != null

    fun logError(tag: String, function: String, where: String, message: String) {
        Log.e(tag, "$function > $where < $message")
    }
}

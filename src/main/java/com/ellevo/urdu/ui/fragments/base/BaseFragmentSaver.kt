package com.ellevo.urdu.ui.fragments.base

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * A feed screen: its binding while the view lives (null after), its context, and a progress dialog
 * shown while a post opens, closed with the view.
 */
abstract class BaseFragmentSaver<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseFragmentConsistent<B>(layoutId) {
    val _binding: B? get() = if (isViewAlive()) binding else null

    val globalContext: Context get() = requireContext()

    private val progress = lazy { Dialog(requireContext()).apply { setContentView(ProgressBar(context)) } }
    val progressDialog: Dialog by progress

    override fun onDestroyView() {
        if (progress.isInitialized()) progressDialog.dismiss()
        super.onDestroyView()
    }
}

package com.ellevo.urdu.ui.bottomSheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetNoInternetBinding

/**
 * Tells that a load found no network. Retry runs the load again: the caller's onRetryClick, or, when
 * the sheet was opened through navigation, the screen beneath it anew.
 */
class BottomSheetNoInternet : BottomSheetDialogFragment() {
    var onRetryClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetNoInternetBinding.inflate(inflater, container, false)
        binding.btnRetry.setOnClickListener {
            val retry = onRetryClick
            if (retry != null) {
                dismiss()
                retry()
            } else {
                val navController = findNavController()
                navController.popBackStack()
                navController.currentBackStackEntry?.let { screen ->
                    val id = screen.destination.id
                    navController.navigate(id, screen.arguments, NavOptions.Builder().setPopUpTo(id, true).build())
                }
            }
        }
        return binding.root
    }
}

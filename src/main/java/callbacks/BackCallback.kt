package callbacks

import androidx.activity.OnBackPressedCallback

/** Runs onBack on each back press; id tells a screen's back handlers apart (MainActivity has one, 0). */
class BackCallback(private val onBack: () -> Unit, val id: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack()
}

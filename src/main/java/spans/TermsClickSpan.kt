package spans

import android.text.style.ClickableSpan
import android.view.View

/** A tappable phrase of a text: a tap runs the listener paired with the phrase. */
class TermsClickSpan(private val pair: Pair<String, View.OnClickListener>) : ClickableSpan() {
    override fun onClick(widget: View) {
        pair.second.onClick(widget)
    }
}

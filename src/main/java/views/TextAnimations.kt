package views

import android.widget.TextView

/** Shows the text with a short fade-in. */
fun TextView.setTextAnimated(text: String) {
    alpha = 0f
    this.text = text
    animate().alpha(1f).setDuration(300).start()
}

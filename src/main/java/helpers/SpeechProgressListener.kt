package helpers

import android.speech.tts.UtteranceProgressListener

/** Tells onFinished (with false: no longer speaking) when reading aloud ends or fails. */
class SpeechProgressListener(private val onFinished: (Boolean) -> Unit) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) = onFinished(false)

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) = onFinished(false)
}

package speech

import android.speech.tts.TextToSpeech

/** The app's one text-to-speech engine, made by App and used by the detail screens to read aloud. */
object TextToSpeechHolder {
    @JvmField
    var textToSpeech: TextToSpeech? = null
}

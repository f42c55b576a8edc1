package speech

import android.speech.tts.TextToSpeech
import java.util.Locale

/** Sets the app's text-to-speech engine to the device language once it is ready. */
class SpeechInitListener : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            TextToSpeechHolder.textToSpeech?.language = Locale.getDefault()
        }
    }
}

package utils

import android.util.Log

/** Logs a failure with its stack trace under the given tag. */
fun log(tag: String, message: Throwable) {
    Log.e(tag, message.message, message)
}

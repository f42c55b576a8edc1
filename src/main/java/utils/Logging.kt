package utils

import android.util.Log

/** Logs a failure with its stack trace under the given tag. */
fun log(tag: String, throwable: Throwable) {
    Log.e(tag, throwable.message, throwable)
}

package views

/** A screen that shows a load in progress. */
interface LoadingView {
    fun setLoading(loading: Boolean)
}

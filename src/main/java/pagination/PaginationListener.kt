package pagination

import androidx.recyclerview.widget.RecyclerView

/** Asks for the next page when a scroll down reaches the end of the list. */
class PaginationListener(private val recyclerView: RecyclerView, private val loadMore: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !this.recyclerView.canScrollVertically(1)) loadMore()
    }
}

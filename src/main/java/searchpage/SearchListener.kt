package searchpage

import androidx.appcompat.widget.SearchView
import com.ellevo.urdu.roomDatabase.tables.SearchTable
import com.ellevo.urdu.ui.fragments.home.search.FragmentSearch

/**
 * The search box's listener: a submitted query is stored among the recent searches and searched from
 * page one. Also the recent-search rows' listener: a tap searches that query again, delete removes it.
 */
class SearchListener(private val fragment: FragmentSearch) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        fragment.searchQuery = query
        fragment.diComponent.savedRepository.insertSearch(SearchTable(query, System.currentTimeMillis()))
        fragment.toggleKeyboard(false)
        fragment.resetSearch()
        return true
    }

    override fun onQueryTextChange(newText: String) = false

    fun onItemClick(item: SearchTable) {
        fragment.binding.searchViewSearch.setQuery(item.title, true)
    }

    fun onDeleteClick(item: SearchTable) {
        fragment.diComponent.savedRepository.deleteSearch(item)
    }
}

/*
 * Keeps a running list of search results and publishes each change as page arguments through a
 * LiveData. fetchSearchJSON launches a coroutine in the view model scope that runs
 * fetchSearchJsonBody. handleSearchResponse merges a successful response into the list by item id
 * and posts a snapshot of the whole list. It posts an error message when the body is missing or
 * the response fails. The post-meta methods launch their own coroutines on the same scope, so all
 * of this work is cancelled when the view model is cleared.
 */
package com.ellevo.urdu.ui.fragments.home.search;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.ellevo.urdu.App;
import com.ellevo.urdu.helper.extensions.FragmentExtensionsKt;
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum;
import com.ellevo.urdu.helper.koin.DIComponent;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItemListJSON;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.network.NewsPageArgs;
import app.network.NewsPageArgsBasic;
import app.network.NewsPageArgsTab;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchViewModel extends AndroidViewModel {
    public final DIComponent diComponent;
    public final App app;
    public final MutableLiveData<NewsPageArgs> results;
    /**
     * Grows across pages. An entry is replaced in place when a later response carries the same id,
     * so an item returned on two pages appears once, at its first position.
     */
    public final ArrayList<WPItem> searchItems;

    public SearchViewModel(DIComponent diComponent, App app) {
        super(app);
        this.diComponent = diComponent;
        this.app = app;
        results = new MutableLiveData<>();
        searchItems = new ArrayList<>();
    }

    public final void handleSearchResponse(Response<WPItemListJSON> response) {
        if (response.isSuccessful()) {
            WPItemListJSON body = response.body();
            // Stays null when the body is null, and that is what sends control to the "Failed to
            // fetch response body" branch below.
            Unit unit = null;
            if (body != null) {
                for (WPItem item : body) {
                    // Replace an already listed item with the same id, otherwise append it
                    Iterator<WPItem> iterator = getSearchItem().iterator();
                    // Ends as the position of the first listed item whose id equals the incoming
                    // one, or -1 when none does. For example, with listed ids 5 and 7, an incoming
                    // 7 gives 1 and replaces that entry, while an incoming 9 gives -1 and is
                    // appended.
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (iterator.next().getId() == item.getId()) {
                            break;
                        }
                        index++;
                    }
                    // The size is read from a new snapshot, but nothing changes the list between
                    // counting and this test, so a found index is always in range.
                    if (index != -1 && index < getSearchItem().size()) {
                        searchItems.set(index, item);
                    } else {
                        searchItems.add(item);
                    }
                }
                // Posts a copy rather than the mutable list, so later merges do not alter a value
                // that observers already hold.
                results.setValue(new NewsPageArgsTab(getSearchItem(), null, 2, null));
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                results.setValue(new NewsPageArgsBasic("Failed to fetch response body", 2, null, 4, null));
            }
        } else {
            // A failed response is logged with its full text before the error state is posted.
            FragmentExtensionsKt.logError(app, "fetchWordpressJSON", "handleLanguageJSONResponse", response.toString());
            results.setValue(new NewsPageArgsBasic("Response Failure: " + response, 0, null, 6, null));
        }
    }

    public final void updatePostMeta(WPItem item, String metaKey) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdatePostMetaBodyKt.updatePostMetaBody(this, item, metaKey, continuation));
    }

    public final void fetchSearchJSON(int page, String completeUrl, String query) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> FetchSearchJsonBodyKt.fetchSearchJsonBody(this, completeUrl, page, query, continuation));
    }

    /**
     * Each call copies the whole list, so callers can iterate it while merges go on. The merge
     * loop above calls it once per incoming item.
     */
    public final List<WPItem> getSearchItem() {
        return CollectionsKt.toList(searchItems);
    }

    public final void updatePostMetaCategory(WPItem wpItem, PostMetaCategoryEnum postMetaCategoryEnum) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdatePostMetaCategoryBodyKt.updatePostMetaCategoryBody(this, postMetaCategoryEnum, wpItem, continuation));
    }
}

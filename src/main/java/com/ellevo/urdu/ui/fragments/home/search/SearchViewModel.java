package com.ellevo.urdu.ui.fragments.home.search;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.t0_2;

import com.ellevo.urdu.App;
import com.ellevo.urdu.helper.enums.wordpress.postMeta.PostMetaCategoryEnum;
import com.ellevo.urdu.helper.koin.DIComponent;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItemListJSON;

import ij.o0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.network.NewsPageArgsBasic;
import app.network.NewsPageArgsTab;

import vg.i_2;

import wg.y_2;

public final class SearchViewModel extends AndroidViewModel {
    public final DIComponent diComponent;
    public final App app;
    public final t0_2 results;
    /**
     * Items build up across responses. Nothing here clears them, so successive pages add to the
     * same list.
     */
    public final ArrayList searchItems;

    public SearchViewModel(DIComponent diComponent, App app) {
        super(app);
        this.diComponent = diComponent;
        this.app = app;
        results = new t0_2();
        searchItems = new ArrayList<>();
    }

    /**
     * Each item of the body is matched by id against the current list. A match is replaced in
     * place and keeps its position, while a new id is appended. Every outcome hands exactly one
     * args object to results.
     */
    public static final void handleSearchResponse(SearchViewModel viewModel, o0_2 response) {
        boolean successful = response.a();
        t0_2 results = viewModel.results;
        if (successful) {
            ArrayList body = (WPItemListJSON) response.b;
            i_2 unit = null;
            if (body != null) {
                for (WPItem item : (ArrayList<WPItem>) body) {
                    // Replace an already listed item with the same id, otherwise append it
                    Iterator iterator = viewModel.getSearchItem().iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((WPItem) iterator.next()).getId() == item.getId()) {
                            break;
                        }
                        index++;
                    }
                    ArrayList searchItems = viewModel.searchItems;
                    // The index comes from iterating getSearchItem() but is applied to
                    // searchItems, so the size check keeps set() from being given an index outside
                    // that list.
                    if (index != -1 && index < viewModel.getSearchItem().size()) {
                        searchItems.set(index, item);
                    } else {
                        searchItems.add(item);
                    }
                }
                results.h(new NewsPageArgsTab(viewModel.getSearchItem(), null, 2, null));
                unit = i_2.a;
            }
            // unit is still null only when the body was null, which gives a missing body its own
            // message, separate from a failed response.
            if (unit == null) {
                results.h(new NewsPageArgsBasic("Failed to fetch response body", 2, null, 4, null));
            }
        } else {
            // A failed response is logged with its text first, and then results receives failure
            // args built from the same response.
            String text = response.toString();
            wa.a_2.I(viewModel.app, "fetchWordpressJSON", "handleLanguageJSONResponse", text);
            results.h(new NewsPageArgsBasic("Response Failure: " + response, 0, null, 6, null));
        }
    }

    public static final void updatePostMeta(SearchViewModel viewModel, WPItem item, String metaKey) {
        wa.a_2.A(com.bumptech.glide.d_2.D(viewModel), null, new SearchViewModel$updatePostMeta$1(item, viewModel, metaKey, null), 3);
    }

    public final void fetchSearchJSON(int page, String completeUrl, String query) {
        wa.a_2.A(com.bumptech.glide.d_2.D(this), null,
                new SearchViewModel$fetchSearchJSON$1(completeUrl, this, page, query, null), 3);
    }

    public final List getSearchItem() {
        return y_2.C(searchItems);
    }

    public final void updatePostMetaCategory(WPItem wpItem, PostMetaCategoryEnum postMetaCategoryEnum) {
        wa.a_2.A(com.bumptech.glide.d_2.D(this), null,
                new SearchViewModel$updatePostMetaCategory$1(postMetaCategoryEnum, wpItem, this, null), 3);
    }
}

package com.ellevo.urdu.ui.fragments.home.wordpress.wordpressDetail;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.t0_2;

import com.ellevo.urdu.App;
import com.ellevo.urdu.helper.koin.DIComponent;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.detailContent.WPItemDetailContent;

import ij.o0_2;

import app.network.NewsPageArgsBasic;
import app.network.NewsPageArgsTab;

import rh.d2_2;

import vg.i_2;

public final class WordpressDetailViewModel extends AndroidViewModel {
    public final DIComponent diComponent;
    public final App app;
    public final t0_2 results;

    public WordpressDetailViewModel(DIComponent diComponent, App app) {
        super(app);
        this.diComponent = diComponent;
        this.app = app;
        results = new t0_2();
    }

    /**
     * A body is passed on whole in NewsPageArgsTab. A missing body and a failed response each get
     * their own args.
     */
    public static final void handleDetailResponse(WordpressDetailViewModel viewModel, o0_2 response) {
        boolean successful = response.a();
        t0_2 results = viewModel.results;
        if (successful) {
            WPItemDetailContent body = (WPItemDetailContent) response.b;
            i_2 unit = null;
            if (body != null) {
                results.h(new NewsPageArgsTab(body, null, 2, null));
                unit = i_2.a;
            }
            if (unit == null) {
                results.h(new NewsPageArgsBasic("Failed to fetch response body", 2, null, 4, null));
            }
        } else {
            String text = response.toString();
            wa.a_2.I(viewModel.app, "fetchWordpressDetailContent", "handleLanguageJSONResponse", text);
            // When response.a.z equals 404, the args carry 3 in place of 0, so this failure stays
            // distinguishable from all others.
            if (response.a.z == 404) {
                results.h(new NewsPageArgsBasic("Response Failure : " + response, 3, null, 4, null));
            } else {
                results.h(new NewsPageArgsBasic("Response Failure : " + response, 0, null, 6, null));
            }
        }
    }

    /**
     * Unlike the other fetch methods in these view models, this one returns the value from
     * wa.a_2.A to the caller.
     */
    public final d2_2 fetchWordpressDetailContent(WPItem wpItem, String completeUrl) {
        return wa.a_2.A(com.bumptech.glide.d_2.D(this), null,
                new WordpressDetailViewModel$fetchWordpressDetailContent$1(completeUrl, this, wpItem, null), 3);
    }
}

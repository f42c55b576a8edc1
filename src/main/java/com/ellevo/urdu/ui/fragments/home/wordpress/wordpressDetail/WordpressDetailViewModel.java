/*
 * Loads a WordPress post's detail content and posts the outcome to a LiveData as page arguments.
 * fetchWordpressDetailContent launches a coroutine in the view model scope that runs
 * loadWordpressDetail. handleDetailResponse turns a Retrofit response into either the content
 * wrapped for display or a failure message. It is static and takes the view model as a parameter,
 * writing to that instance's results.
 */
package com.ellevo.urdu.ui.fragments.home.wordpress.wordpressDetail;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.ellevo.urdu.App;
import com.ellevo.urdu.helper.koin.DIComponent;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.detailContent.WPItemDetailContent;

import retrofit2.Response;

import app.network.NewsPageArgs;
import app.network.NewsPageArgsBasic;
import app.network.NewsPageArgsTab;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import static com.ellevo.urdu.helper.extensions.FragmentExtensionsKt.logError;

public final class WordpressDetailViewModel extends AndroidViewModel {
    public final DIComponent diComponent;
    public final App app;
    /**
     * Receives one value per handled response. As with any LiveData, an observer that subscribes
     * later sees only the latest value.
     */
    public final MutableLiveData<NewsPageArgs> results;

    public WordpressDetailViewModel(DIComponent diComponent, App app) {
        super(app);
        this.diComponent = diComponent;
        this.app = app;
        results = new MutableLiveData<>();
    }

    public static final void handleDetailResponse(WordpressDetailViewModel viewModel, Response<WPItemDetailContent> response) {
        boolean successful = response.isSuccessful();
        MutableLiveData<NewsPageArgs> results = viewModel.results;
        if (successful) {
            WPItemDetailContent body = response.body();
            // Stays null only when a successful response has no body, and that sends control to
            // the "Failed to fetch response body" message.
            Unit unit = null;
            if (body != null) {
                results.setValue(new NewsPageArgsTab(body));
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                results.setValue(new NewsPageArgsBasic("Failed to fetch response body", 2));
            }
        } else {
            String text = response.toString();
            // Every failure is logged with the response text before its state is posted, whatever
            // the status code.
            logError(viewModel.app, "fetchWordpressDetailContent", "handleLanguageJSONResponse", text);
            // When the response code is 404, the args carry 3 in place of 0, so this failure stays
            // distinguishable from all others.
            if (response.code() == 404) {
                results.setValue(new NewsPageArgsBasic("Response Failure : " + response, 3));
            } else {
                results.setValue(new NewsPageArgsBasic("Response Failure : " + response));
            }
        }
    }

    /**
     * Unlike the other fetch methods in these view models, this one returns the launched job to
     * the caller.
     */
    public final Job fetchWordpressDetailContent(WPItem wpItem, String completeUrl) {
        // The job runs in the view model scope, so clearing the view model cancels it, and the
        // caller can cancel it earlier through the returned job.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadWordpressDetailKt.loadWordpressDetail(this, completeUrl, wpItem, continuation));
    }
}

/*
 * Loads the language configuration JSON in a coroutine and turns the response into cached
 * preferences and a navigation event. fetchLanguageJSON launches the request on the view model's
 * scope, and handleLanguageJSONResponse handles the result. A successful, complete body is saved
 * to SharedPreferences as Gson strings for bottom navigation, drawer navigation and topics, and a
 * tab event follows. An incomplete or missing body posts an error event instead. A 404 clears the
 * custom topics entry, and other failures are logged and reported.
 */
package com.ellevo.urdu.ui.fragments.onBoarding.newsLanguage;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.gson.GsonBuilder;
import com.ellevo.urdu.App;
import com.ellevo.urdu.helper.events.SingleLiveEvent;
import com.ellevo.urdu.helper.extensions.FragmentExtensionsKt;
import com.ellevo.urdu.helper.koin.DIComponent;
import com.ellevo.urdu.helper.models.retrofits.language.BottomNavigation;
import com.ellevo.urdu.helper.models.retrofits.language.DrawerNavigation;
import com.ellevo.urdu.helper.models.retrofits.language.LanguageJSON;
import com.ellevo.urdu.helper.models.retrofits.language.Subtopic;
import com.ellevo.urdu.helper.models.retrofits.language.Topics;

import utils.PreferenceStore;

import java.util.List;

import app.network.NewsPageArgs;
import app.network.NewsPageArgsBasic;
import app.network.NewsPageArgsTab;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import retrofit2.Response;

public final class NewsLanguageViewModel extends ViewModel {
    public final DIComponent diComponent;

    public final App app;

    /**
     * Carries one NewsPageArgs per handled response. It is written with setValue, which LiveData
     * only allows on the main thread.
     */
    public final SingleLiveEvent<NewsPageArgs> eventBus;

    public NewsLanguageViewModel(DIComponent diComponent, App app) {
        this.diComponent = diComponent;
        this.app = app;
        this.eventBus = new SingleLiveEvent<>();
    }

    /**
     * Returns the Job so a caller can cancel it. The coroutine belongs to viewModelScope, so it is
     * also cancelled when the view model is cleared, and firstLoading is forwarded to the
     * coroutine body.
     */
    public final Job fetchLanguageJSON(String url, boolean firstLoading) {

        // The coroutine's body is FetchLanguageJSON.kt
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> FetchLanguageJSONKt.fetchLanguageJSON(this, url, firstLoading, continuation));
    }

    /**
     * Static, so it takes the view model as a parameter and reaches its event bus and DI component
     * through it.
     */
    public static final void handleLanguageJSONResponse(NewsLanguageViewModel viewModel, Response<LanguageJSON> response, boolean firstLoading) {
        boolean successful = response.isSuccessful();
        MutableLiveData<NewsPageArgs> eventBus = viewModel.eventBus;
        int code = response.code();
        DIComponent diComponent = viewModel.diComponent;
        if(successful) {
            {
                LanguageJSON result = response.body();
                Unit handled = null;
                if(result != null) {
                    // Breaking out of this block skips the format-error event. Both paths then set
                    // handled, so "Failed to fetch response body" fires only when the body is null.
                    validation: {
                        // Requires topics, bottom and drawer navigation, a topics base URL and at
                        // least one subtopic.
                        if(result.getTopics() != null && result.getBottom_navigation() != null
                                && result.getDrawer_navigation() != null && result.getTopics().getBase_url() != null
                                && !result.getTopics().getSubtopics().isEmpty()) {
                            List<Subtopic> subtopicList = result.getTopics().getSubtopics();
                            // Also requires a title on the first subtopic, a background color and
                            // labels on bottom navigation, at least one item, and at least one tab
                            // on the first item. Any failure falls through to the format-error
                            // event.
                            if(subtopicList.get(0).getTitle() != null && result.getBottom_navigation().getBg_color() != null
                                    && result.getBottom_navigation().getLabels() != null
                                    && !result.getBottom_navigation().getItems().isEmpty()
                                    && !result.getBottom_navigation().getItems().get(0).getTabs().isEmpty()) {
                                Log.d("MyTag", "handleLanguageJSONResponse: not-null");
                                BottomNavigation bottomNavigation = result.getBottom_navigation();
                                String bottomNavigationListString = new GsonBuilder().create().toJson(bottomNavigation);
                                DrawerNavigation drawerNavigation = result.getDrawer_navigation();
                                String navigationListString = new GsonBuilder().create().toJson(drawerNavigation);
                                PreferenceStore preferences = diComponent.getPreferences();
                                // The cache keys are always overwritten, while the active
                                // navigation keys below follow the firstLoading rule.
                                SharedPreferences.Editor bottomCacheEditor = preferences.sharedPreferences.edit();
                                bottomCacheEditor.putString(preferences.bottomNavigationCacheKey, bottomNavigationListString);
                                bottomCacheEditor.apply();
                                SharedPreferences.Editor drawerCacheEditor = preferences.sharedPreferences.edit();
                                drawerCacheEditor.putString(preferences.drawerNavigationCacheKey, navigationListString);
                                drawerCacheEditor.apply();
                                // When firstLoading is false, each active key is written only if
                                // it is currently empty, so an existing stored layout is kept.
                                if(!firstLoading) {
                                    String storedScreen = preferences.sharedPreferences.getString(preferences.bottomNavigationKey, "");
                                    if(storedScreen == null || storedScreen.length() == 0) {
                                        SharedPreferences.Editor bottomEditor = preferences.sharedPreferences.edit();
                                        bottomEditor.putString(preferences.bottomNavigationKey, bottomNavigationListString);
                                        bottomEditor.apply();
                                    }
                                    String drawerScreen = preferences.getDrawerNavigation();
                                    if(drawerScreen == null || drawerScreen.length() == 0) {
                                        SharedPreferences.Editor drawerEditor = preferences.sharedPreferences.edit();
                                        drawerEditor.putString(preferences.drawerNavigationKey, navigationListString);
                                        drawerEditor.apply();
                                    }
                                } else {
                                    SharedPreferences.Editor bottomEditor = preferences.sharedPreferences.edit();
                                    bottomEditor.putString(preferences.bottomNavigationKey, bottomNavigationListString);
                                    bottomEditor.apply();
                                    SharedPreferences.Editor drawerEditor = preferences.sharedPreferences.edit();
                                    drawerEditor.putString(preferences.drawerNavigationKey, navigationListString);
                                    drawerEditor.apply();
                                }
                                Topics topics = result.getTopics();
                                String topicListString = new GsonBuilder().create().toJson(topics);
                                SharedPreferences.Editor topicsEditor = preferences.sharedPreferences.edit();
                                topicsEditor.putString(preferences.topicsJsonKey, topicListString);
                                // The topics JSON and the language-valid flag go through one
                                // editor, so they are applied together.
                                topicsEditor.putBoolean(preferences.languageCodeValidKey, true);
                                topicsEditor.apply();
                                eventBus.setValue(new NewsPageArgsTab(result, null, 2, null));
                                break validation;
                            }
                        }
                        Log.d("MyTag", "handleLanguageJSONResponse: null");
                        eventBus.setValue(new NewsPageArgsBasic("JSON Format Exception", 3, null, 4, null));
                    }
                    handled = Unit.INSTANCE;
                }
                if(handled == null) {
                    eventBus.setValue(new NewsPageArgsBasic("Failed to fetch response body", 2, null, 4, null));
                }
            }
        } else if(code == 404) {
            // A 404 clears the custom topics entry and posts no event, so observers see nothing
            // for this outcome.
            PreferenceStore preferenceStore = diComponent.getPreferences();
            SharedPreferences.Editor edit = preferenceStore.sharedPreferences.edit();
            edit.putString(preferenceStore.customTopicsJsonKey, "");
            edit.apply();
        } else {
            // Any other failure is logged, and the response's string form is appended to the
            // posted message.
            String responseString = response.toString();
            FragmentExtensionsKt.logError(viewModel.app, "fetchLanguageJSON", "handleLanguageJSONResponse", responseString);
            eventBus.setValue(new NewsPageArgsBasic("Response Failure: " + response, 0, null, 6, null));
        }
    }
}

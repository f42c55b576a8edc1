package com.ellevo.urdu.ui.fragments.onBoarding.newsLanguage;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import com.bumptech.glide.d_2;
import com.google.gson.GsonBuilder;
import com.ellevo.urdu.App;
import com.ellevo.urdu.helper.events.SingleLiveEvent;
import com.ellevo.urdu.helper.koin.DIComponent;
import com.ellevo.urdu.helper.models.retrofits.language.BottomNavigation;
import com.ellevo.urdu.helper.models.retrofits.language.DrawerNavigation;
import com.ellevo.urdu.helper.models.retrofits.language.Item;
import com.ellevo.urdu.helper.models.retrofits.language.LanguageJSON;
import com.ellevo.urdu.helper.models.retrofits.language.Subtopic;
import com.ellevo.urdu.helper.models.retrofits.language.Topics;

import helpers.PreferenceStore;
import helpers.PublisherJsonConverter;

import ij.o0_2;

import java.util.List;

import app.network.NewsPageArgsBasic;
import app.network.NewsPageArgsTab;

import rh.d2_2;

import vg.i_2;

import wa.a_2;

/**
 * Fetches the language configuration and persists navigation and topic lists to preferences;
 * outcomes are posted on eventBus.
 */
public final class NewsLanguageViewModel extends ViewModel {
    public final DIComponent diComponent;

    public final App app;

    public final SingleLiveEvent eventBus;

    public NewsLanguageViewModel(DIComponent diComponent, App app) {
        super();
        this.diComponent = diComponent;
        this.app = app;
        this.eventBus = new SingleLiveEvent();
    }

    /**
     * firstLoading is passed through and decides whether the stored screen layouts are overwritten
     * or only filled when empty.
     */
    public final d2_2 fetchLanguageJSON(String url, boolean firstLoading) {

        LanguageViewModel$fetchLanguageJSON$1 invokeSuspend = new LanguageViewModel$fetchLanguageJSON$1(url, this, firstLoading, null);

        return a_2.A(d_2.D(this), null, invokeSuspend, 3);
    }

    /**
     * Posts one event per response: success, format error, missing body, or failure. The only
     * exception is 404, which posts nothing.
     */
    public static final void handleLanguageJSONResponse(NewsLanguageViewModel viewModel, o0_2 response, boolean firstLoading) {
        boolean successful = response.a();
        t0_2 eventBus = viewModel.eventBus;
        if(successful) {
            int code = response.a.z;
            DIComponent diComponent = viewModel.diComponent;
            // A 404 clears the stored selected-topic JSON and posts no event.
            if(code == 404) {
                PreferenceStore preferenceStore = diComponent.getPreferenceStore();
                SharedPreferences.Editor edit = preferenceStore.prefs.edit();
                edit.putString(preferenceStore.keySelectedTopicJson, "");
                edit.apply();
            } else {
                LanguageJSON result = (LanguageJSON) response.b;
                i_2 res2 = null;
                if(result != null) {
                    // Breaking out of this block skips the format-error event. Both paths then set
                    // res2, so "Failed to fetch response body" fires only when the body is null.
                    validation: {
                        // A response counts as valid only with topics that have a base URL and a
                        // first subtopic with a title, plus bottom navigation with a colour,
                        // labels and a first item that has at least one tab.
                        if(result.getTopics() != null && result.getBottom_navigation() != null
                                && result.getDrawer_navigation() != null && result.getTopics().getBase_url() != null
                                && !result.getTopics().getSubtopics().isEmpty()) {
                            List<Subtopic> subtopicList = result.getTopics().getSubtopics();
                            if(subtopicList.get(0).getTitle() != null && result.getBottom_navigation().getBg_color() != null
                                    && result.getBottom_navigation().getLabels() != null
                                    && !result.getBottom_navigation().getItems().isEmpty()
                                    && !((Item) result.getBottom_navigation().getItems().get(0)).getTabs().isEmpty()) {
                                Log.d("MyTag", "handleLanguageJSONResponse: not-null");
                                PublisherJsonConverter publisherJsonConverter = diComponent.getJsonConverter();
                                LanguageJSON data = (LanguageJSON) new NewsPageArgsTab(result, null, 2, null).data;
                                BottomNavigation bottomNavigation = data != null ? data.getBottom_navigation() : null;
                                // Gson serializes a null section as the text "null", which is what
                                // gets stored.
                                String bottomNavigationListString = new GsonBuilder().create().toJson(bottomNavigation);
                                PublisherJsonConverter publisherJsonConverter2 = diComponent.getJsonConverter();
                                LanguageJSON data2 = (LanguageJSON) new NewsPageArgsTab(result, null, 2, null).data;
                                DrawerNavigation drawerNavigation = data2 != null ? data2.getDrawer_navigation() : null;
                                String navigationListString = new GsonBuilder().create().toJson(drawerNavigation);
                                PreferenceStore preferenceStore = diComponent.getPreferenceStore();
                                SharedPreferences.Editor edit = preferenceStore.prefs.edit();
                                edit.putString(preferenceStore.keyBottomNavigationList, bottomNavigationListString);
                                edit.apply();
                                PreferenceStore preferenceStore2 = diComponent.getPreferenceStore();
                                SharedPreferences.Editor edit2 = preferenceStore2.prefs.edit();
                                edit2.putString(preferenceStore2.keyDrawerNavigationList, navigationListString);
                                edit2.apply();
                                // On later loads the screen keys are written only when empty,
                                // preserving what is stored. On first loading they are
                                // overwritten.
                                if(!firstLoading) {
                                    PreferenceStore preferenceStore3 = diComponent.getPreferenceStore();
                                    String storedScreen = preferenceStore3.prefs.getString(preferenceStore3.keyBottomNavigationScreen, "");
                                    if(storedScreen == null || storedScreen.length() == 0) {
                                        PreferenceStore preferenceStore4 = diComponent.getPreferenceStore();
                                        SharedPreferences.Editor edit3 = preferenceStore4.prefs.edit();
                                        edit3.putString(preferenceStore4.keyBottomNavigationScreen, bottomNavigationListString);
                                        edit3.apply();
                                    }
                                    String drawerScreen = diComponent.getPreferenceStore().getDrawerNavigationScreen();
                                    if(drawerScreen == null || drawerScreen.length() == 0) {
                                        PreferenceStore preferenceStore5 = diComponent.getPreferenceStore();
                                        SharedPreferences.Editor edit4 = preferenceStore5.prefs.edit();
                                        edit4.putString(preferenceStore5.keyDrawerNavigationScreen, navigationListString);
                                        edit4.apply();
                                    }
                                } else {
                                    PreferenceStore preferenceStore3 = diComponent.getPreferenceStore();
                                    SharedPreferences.Editor edit3 = preferenceStore3.prefs.edit();
                                    edit3.putString(preferenceStore3.keyBottomNavigationScreen, bottomNavigationListString);
                                    edit3.apply();
                                    PreferenceStore preferenceStore4 = diComponent.getPreferenceStore();
                                    SharedPreferences.Editor edit4 = preferenceStore4.prefs.edit();
                                    edit4.putString(preferenceStore4.keyDrawerNavigationScreen, navigationListString);
                                    edit4.apply();
                                }
                                PreferenceStore preferenceStore6 = diComponent.getPreferenceStore();
                                PublisherJsonConverter publisherJsonConverter3 = diComponent.getJsonConverter();
                                LanguageJSON data3 = (LanguageJSON) new NewsPageArgsTab(result, null, 2, null).data;
                                Topics topics = data3 != null ? data3.getTopics() : null;
                                // The saved topics list is replaced on every valid response.
                                String topicListString = new GsonBuilder().create().toJson(topics);
                                SharedPreferences.Editor edit5 = preferenceStore6.prefs.edit();
                                edit5.putString(preferenceStore6.keySavedTopicsList, topicListString);
                                edit5.apply();
                                // Posted after every preference write; apply() makes the values
                                // visible in memory at once, even before they reach disk.
                                eventBus.h(new NewsPageArgsTab(result, null, 2, null));
                                break validation;
                            }
                        }
                        Log.d("MyTag", "handleLanguageJSONResponse: null");
                        eventBus.h(new NewsPageArgsBasic("JSON Format Exception", 3, null, 4, null));
                    }
                    res2 = i_2.a;
                }
                if(res2 == null) {
                    eventBus.h(new NewsPageArgsBasic("Failed to fetch response body", 2, null, 4, null));
                }
            }
        } else {
            // The unsuccessful response is logged before the failure event is posted.
            String responseString = response.toString();
            a_2.I(viewModel.app, "fetchLanguageJSON", "handleLanguageJSONResponse", responseString);
            eventBus.h(new NewsPageArgsBasic("Response Failure: " + response, 0, null, 6, null));
        }
    }
}

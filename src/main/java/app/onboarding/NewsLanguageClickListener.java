/*
 * Click handler for the news-language screen whose action depends on clickType. 0 pops back from
 * the news-language destination, and any other value confirms a language. Confirming takes the
 * first selected language, saves it as JSON in preferences, asks the view model to fetch that
 * language's JSON from its URL, and clears the custom topics. With no selection it only logs an
 * error.
 */
package app.onboarding;

import android.view.View;

import app.science.news.R;

import com.google.gson.GsonBuilder;
import com.ellevo.urdu.helper.extensions.FragmentExtensionsKt;
import com.ellevo.urdu.helper.koin.DIComponent;
import com.ellevo.urdu.helper.models.retrofits.settings.Language;
import com.ellevo.urdu.ui.fragments.onBoarding.newsLanguage.FragmentNewsLanguage;
import com.ellevo.urdu.ui.fragments.onBoarding.newsLanguage.NewsLanguageViewModel;

import kotlin.jvm.internal.Intrinsics;

import utils.PreferenceStore;

public final class NewsLanguageClickListener implements View.OnClickListener {
    public final int clickType;
    public final FragmentNewsLanguage fragment;
    
    public NewsLanguageClickListener(final FragmentNewsLanguage fragment, final int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final FragmentNewsLanguage fragment = this.fragment;
        switch (this.clickType) {
            default: {
                // First language marked as selected, if any
                Language language = null;
                // Scans in list order and stops at the first match, so if several languages are
                // selected the earliest one wins.
                for (final Language item : fragment.languages) {
                    if (item.isSelected()) {
                        language = item;
                        break;
                    }
                }
                if (language != null) {
                    final DIComponent diComponent = fragment.diComponent;
                    final PreferenceStore preferenceStore = diComponent.getPreferences();
                    diComponent.getJsonConverter().getGson().getClass();
                    // Serializes with a new default Gson, not the injected converter, so the
                    // stored JSON uses default field naming.
                    preferenceStore.saveSelectedLanguage(new GsonBuilder().create().toJson(language));
                    final NewsLanguageViewModel viewModel = fragment.getViewModel();
                    final String url = language.getUrl();
                    // Throws NullPointerException if the language has no URL. The language has
                    // already been saved by then, but nothing is fetched and topics are not
                    // cleared.
                    Intrinsics.checkNotNull(url);
                    viewModel.fetchLanguageJSON(url, true);
                    // Runs only after the fetch is requested. Any stored custom topics are cleared
                    // whenever a language is confirmed.
                    diComponent.getPreferences().setCustomTopicsJson("");
                }
                else {
                    fragment.logError(fragment.logTag(), "onContinueClick", "selectedLanguage", "null");
                }
                return;
            }
            case 0: {
                FragmentExtensionsKt.popFrom(fragment, R.id.fragmentNewsLanguage);
                return;
            }
        }
    }
}

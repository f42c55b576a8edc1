package com.ellevo.urdu.helper.koin;

import static org.koin.java.KoinJavaComponent.get;

import com.ellevo.urdu.helper.ads.manager.ConsentManager;
import com.ellevo.urdu.helper.dataProviders.DpPublisher;
import com.ellevo.urdu.helper.managers.InternetManager;
import com.ellevo.urdu.roomDatabase.viewmodel.RoomViewModel;

import com.ellevo.urdu.helper.retrofit.ApiClientFactory;
import utils.PreferenceStore;
import utils.PublisherJsonConverter;

/**
 * The one object through which screens reach what DiModules registers. Each part is asked of Koin
 * when it is read, so a DIComponent may be built before Koin starts.
 */
public class DIComponent {
    public PreferenceStore getPreferences() {
        return get(PreferenceStore.class);
    }

    public PublisherJsonConverter getJsonConverter() {
        return get(PublisherJsonConverter.class);
    }

    public InternetManager getInternetManager() {
        return get(InternetManager.class);
    }

    public ApiClientFactory getApiClientFactory() {
        return get(ApiClientFactory.class);
    }

    public RoomViewModel getSavedRepository() {
        return get(RoomViewModel.class);
    }

    public DpPublisher getPublisherRepository() {
        return get(DpPublisher.class);
    }

    public ConsentManager getConsentManager() {
        return get(ConsentManager.class);
    }
}

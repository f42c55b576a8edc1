/*
 * Keeps a list of Publisher objects saved as a JSON array in shared preferences through
 * DIComponent. Each change reads the whole list, edits it and writes it back. addPublisher puts
 * the new entry first, and removePublisher drops the first equal entry.
 */
package com.ellevo.urdu.helper.dataProviders

import com.google.gson.GsonBuilder
import com.ellevo.urdu.helper.koin.DIComponent
import com.ellevo.urdu.helper.models.custom.Publisher

class DpPublisher {

    private val diComponent by lazy { DIComponent() }

    fun addPublisher(publisher: Publisher) {
        val arrayList = getPublishers()
        // Duplicates are not checked, so adding the same publisher twice stores it twice.
        arrayList.add(0, publisher)
        diComponent.preferences.savePublishers(GsonBuilder().create().toJson(arrayList))
    }

    fun removePublisher(publisher: Publisher) {
        val arrayList = getPublishers()
        arrayList.remove(publisher)
        diComponent.preferences.savePublishers(GsonBuilder().create().toJson(arrayList))
    }

    fun getPublishers(): MutableList<Publisher> {
        val preferences = diComponent.preferences
        // A missing or empty stored string gives a fresh empty list without parsing.
        val json = preferences.sharedPreferences.getString(preferences.publishersKey, "") ?: ""
        if (json.isEmpty()) {
            return ArrayList()
        } else {
            return GsonBuilder().create().fromJson(json, Array<Publisher>::class.java).asList().toMutableList()
        }
    }
}

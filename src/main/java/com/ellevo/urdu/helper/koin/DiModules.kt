/*
 * Builds the Koin dependency graph from the App instance, grouping singletons into six modules
 * that getModuleList hands back as one list for startup. Each definition is created on first
 * request and then shared. In the database module, the Room database supplies the saved-search
 * DAO, and DaoHolder and RoomViewModel resolve their constructor arguments from the graph via
 * get().
 */
package com.ellevo.urdu.helper.koin

import androidx.room.Room
import com.ellevo.urdu.App
import com.ellevo.urdu.helper.ads.manager.ConsentManager
import com.ellevo.urdu.helper.dataProviders.DpPublisher
import com.ellevo.urdu.helper.managers.InternetManager
import com.ellevo.urdu.roomDatabase.db.MyRoomDatabase
import com.ellevo.urdu.roomDatabase.viewmodel.RoomViewModel
import com.ellevo.urdu.helper.retrofit.ApiClientFactory
import utils.PreferenceStore
import utils.PublisherJsonConverter
import org.koin.core.module.Module
import org.koin.dsl.module
import repositories.DaoHolder

class DiModules(app: App) {
    private val generalModules = module {
        single { PreferenceStore(app.applicationContext) }
        single { PublisherJsonConverter() }
    }

    private val managerModules = module {
        single { InternetManager(app.applicationContext) }
        single { ConsentManager(app.applicationContext) }
    }

    private val dataProviders = module {
        single { DpPublisher() }
    }

    private val retrofitModules = module {
        single { ApiClientFactory() }
    }

    private val viewModelModules = module {
        single { DIComponent() }
    }

    private val dbModule = module {
        fun provideDB(app: App): MyRoomDatabase {
            // Reuses MyRoomDatabase.instance when it is already set; otherwise builds the
            // "news_databases" database while holding the class lock and stores it back into
            // instance.
            return MyRoomDatabase.instance ?: synchronized(MyRoomDatabase::class.java) {
                Room.databaseBuilder(
                    app.applicationContext.applicationContext,
                    MyRoomDatabase::class.java,
                    "news_databases"
                ).build().also { MyRoomDatabase.instance = it }
            }
        }

        // Only this definition calls provideDB, so the database is opened when the DAO is first
        // requested.
        single { provideDB(app).getSavedSearchDao() }
        single { DaoHolder(get()) }
        single { RoomViewModel(get()) }
    }

    /**
     * The modules are created with the object, but the list is only assembled on the first
     * getModuleList call.
     */
    private val modulesList: List<Module> by lazy {
        listOf(
            generalModules,
            managerModules,
            dataProviders,
            retrofitModules,
            viewModelModules,
            dbModule
        )
    }

    // Public getter
    fun getModuleList(): List<Module> {
        return modulesList
    }
}

/*
 * Builds a Toothpick module that binds app-wide objects to the types that injected classes ask
 * for. Each binding uses toInstance, so every object here is created once, when the module is
 * constructed, and the same instance is then shared. One PreferencesStatisticStore serves both
 * SyncPreferences and StatisticProvider, and one SyncScheduler serves both its own type and
 * Scheduler, so sync state seen through one binding matches the other.
 */
package com.gardatra.android.di.module.main

import android.content.Context
import android.preference.PreferenceManager
import android.view.inputmethod.InputMethodManager
import androidx.work.WorkManager
import com.google.gson.Gson
import com.gardatra.android.common.DataSource
import com.gardatra.android.common.Localizer
import com.gardatra.android.common.StatisticProvider
import com.gardatra.android.support.CoroutineDispatchers
import com.gardatra.android.support.LocaleFormatter
import com.gardatra.android.support.PreferencesStatisticStore
import com.gardatra.android.data.local.GardatraDatabase
import com.gardatra.android.data.sync.Scheduler
import com.gardatra.android.data.sync.SyncPreferences
import com.gardatra.android.data.sync.SyncScheduler
import com.gardatra.android.presentation.navigation.ExternalNavigator
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import toothpick.config.Module

class MainModule(context: Context) : Module() {
    init {
        bind(Context::class.java).toInstance(context)
        bind(Localizer::class.java).toInstance(LocaleFormatter(context))
        bind(DataSource::class.java).toInstance(CoroutineDispatchers())
        bind(GardatraDatabase::class.java).toInstance(GardatraDatabase.factory.create(context))
        // The cast fails with a ClassCastException if the service returned is not an
        // InputMethodManager.
        bind(InputMethodManager::class.java).toInstance(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        val workManager = WorkManager.getInstance()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The store keeps its data in the default shared preferences and uses Gson for
        // serialization.
        val stat = PreferencesStatisticStore(preferences, Gson())
        val scheduler = SyncScheduler(stat, workManager)
        bind(SyncPreferences::class.java).toInstance(stat)
        bind(StatisticProvider::class.java).toInstance(stat)
        bind(SyncScheduler::class.java).toInstance(scheduler)
        bind(Scheduler::class.java).toInstance(scheduler)
        // Cicerone is given an ExternalNavigator as its router, so cicerone.router returns that
        // same object, which is why it can be bound as both Router and ExternalNavigator.
        val cicerone = Cicerone.create(ExternalNavigator())
        val router = cicerone.router
        bind(Router::class.java).toInstance(router)
        bind(ExternalNavigator::class.java).toInstance(router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
    }
}

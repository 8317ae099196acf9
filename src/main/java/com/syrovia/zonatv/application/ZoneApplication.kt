/*
 * Application subclass that runs at process start. It sets up Firebase Analytics, starts Koin with
 * the preferences, network and view-model modules, and then publishes the base URL as a Koin
 * property.
 */
package com.syrovia.zonatv.application

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.syrovia.zonatv.BASE_URL
import com.syrovia.zonatv.di.networkModule
import com.syrovia.zonatv.di.preferencesModule
import com.syrovia.zonatv.di.viewModelsModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin

class ZoneApplication : Application() {

    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var firebaseAnalytics: FirebaseAnalytics
        const val baseUrl = "https://sv.streamhost.example/"
    }

    override fun onCreate() {
        super.onCreate()
        firebaseAnalytics = Firebase.analytics
        startKoin {
            androidLogger()
            androidContext(this@ZoneApplication)
            loadKoinModules(listOf(preferencesModule, networkModule, viewModelsModule))
        }
        // This runs after startKoin, so any definition resolved before this line would not find
        // the BASE_URL property.
        getKoin().setProperty(BASE_URL, baseUrl)
    }
}

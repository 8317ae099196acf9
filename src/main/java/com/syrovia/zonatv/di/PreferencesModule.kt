/*
 * Registers one shared PreferencesManager with Koin, resolving its constructor argument from the
 * graph.
 */
package com.syrovia.zonatv.di

import com.syrovia.zonatv.pref.PreferencesManager
import org.koin.dsl.module

val preferencesModule = module {
    single {
        PreferencesManager(get())
    }
}

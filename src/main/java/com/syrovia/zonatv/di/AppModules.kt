/*
 * Declares the Koin module that supplies the app's helpers, list adapters and view models; Koin
 * must load it before any screen asks for these types.
 */
package com.syrovia.zonatv.di

import com.syrovia.zonatv.ui.adapter.CategoryAdapter
import com.syrovia.zonatv.ui.adapter.CategoryListAdapter
import com.syrovia.zonatv.ui.adapter.OptionRecyclerAdapter
import com.syrovia.zonatv.ui.viewmodel.CategorylistViewModel
import com.syrovia.zonatv.ui.viewmodel.HomeViewModel
import com.syrovia.zonatv.ui.viewmodel.NewEventViewModel
import com.syrovia.zonatv.ui.viewmodel.SplashViewModel
import com.syrovia.zonatv.util.DispatcherProvider
import com.syrovia.zonatv.util.ExoPlayUtils
import com.syrovia.zonatv.util.ProgressBarUtil
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelsModule = module {
     single { DispatcherProvider() }
     single {ProgressBarUtil()}
     // Each single is built once, on first request, and that same instance goes to every consumer.
     single { CategoryAdapter() }
     single { CategoryListAdapter() }
     single { OptionRecyclerAdapter() }
     single { ExoPlayUtils() }
     // Each get() resolves a constructor argument by its type from the loaded modules.
     viewModel { HomeViewModel(get(),get()) }
     viewModel { CategorylistViewModel(get(),get()) }
     viewModel { SplashViewModel(get(),get()) }
    viewModel { NewEventViewModel(get(),get()) }
}

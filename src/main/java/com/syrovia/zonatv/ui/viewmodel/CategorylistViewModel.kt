/*
 * Loads category or event listings from ApiNetwork on the IO dispatcher and publishes results
 * through three LiveData fields for observers. Both methods run the same sequence: post loading
 * true, make the call, post the success data to items or the failure to error, then post loading
 * false. If the call throws, a per-method exception handler posts an error with code 0 and clears
 * loading instead.
 */
package com.syrovia.zonatv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrovia.zonatv.model.CategoryResponse
import com.syrovia.zonatv.model.CustomError
import com.syrovia.zonatv.model.CustomResult
import com.syrovia.zonatv.network.ApiNetwork
import com.syrovia.zonatv.util.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CategorylistViewModel (private val dispatcherProvider: DispatcherProvider, private val apiNetwork: ApiNetwork) : ViewModel() {
    val items = MutableLiveData<CategoryResponse>()
    val error = MutableLiveData<CustomError>()
    val loading = MutableLiveData<Boolean>()

    fun loadCategories(category: String) {
        GlobalScope.launch (dispatcherProvider.io + LoadCategoriesExceptionHandler(this@CategorylistViewModel)){
            loading.postValue(true)
            // The coroutine runs off the main thread, so every update uses postValue. Both methods
            // feed the same items field, so the last result posted is the one observers keep.
            when (val result = apiNetwork.getCategoryList(category)) {
                is CustomResult.OnSuccess -> items.postValue(result.data)
                is CustomResult.OnCustomError -> error.postValue(result.error)
            }
            loading.postValue(false)
        }
    }

    fun fetchEvents(path: String) {
        GlobalScope.launch (dispatcherProvider.io + FetchEventsExceptionHandler(this@CategorylistViewModel)){
            loading.postValue(true)
            when (val result = apiNetwork.getEvents(path)) {
                is CustomResult.OnSuccess -> items.postValue(result.data)
                is CustomResult.OnCustomError -> error.postValue(result.error)
            }
            loading.postValue(false)
        }

    }
}

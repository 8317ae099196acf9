/*
 * Runs the home screen's network calls: a device status check, the home content load and a
 * subscription by code. Each method launches a GlobalScope coroutine on the IO dispatcher with its
 * own exception handler. Results go out through LiveData: homeItems, validate and error for data,
 * and message for subscription text, with loading set around each call. Nothing is returned, so
 * callers must observe these fields.
 */
package com.syrovia.zonatv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrovia.zonatv.model.CustomError
import com.syrovia.zonatv.model.CustomResult
import com.syrovia.zonatv.model.HomeResponse
import com.syrovia.zonatv.network.ApiNetwork
import com.syrovia.zonatv.util.Api
import com.syrovia.zonatv.util.DispatcherProvider
import com.syrovia.zonatv.util.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeViewModel (private val dispatcherProvider: DispatcherProvider, private val apiNetwork: ApiNetwork) : ViewModel() {
    val homeItems = MutableLiveData<HomeResponse>()
    val validate = MutableLiveData<String>()
    val error = MutableLiveData<CustomError>()
    val loading = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()

    fun fetchStatus(deviceID: String) {
        // The request starts from Api().apiData, then gets method_name and device_id, and the JSON
        // text is Base64 encoded before doOldApi sends it.
        val jsonParams = Api().apiData
        jsonParams.addProperty("method_name", "check_device")
        jsonParams.addProperty("device_id", deviceID)
        GlobalScope.launch (dispatcherProvider.io + FetchStatusExceptionHandler(this@HomeViewModel)){
            loading.postValue(true)
            val response = apiNetwork.doOldApi(Api.toBase64(jsonParams.toString()))
            // Here loading is cleared before the result is posted, while the other methods clear
            // it afterwards.
            loading.postValue(false)
            // A success payload's message goes to validate.
            when (response) {
                is CustomResult.OnSuccess -> validate.postValue(response.data.message)
                is CustomResult.OnCustomError -> error.postValue(response.error)

            }

        }

    }

    fun loadHomeItems() {
        GlobalScope.launch (dispatcherProvider.io + LoadHomeItemsExceptionHandler(this@HomeViewModel)){
            loading.postValue(true)
            when (val response = apiNetwork.getHome()) {
                is CustomResult.OnSuccess -> homeItems.postValue(response.data)
                is CustomResult.OnCustomError -> error.postValue(response.error)

            }
            loading.postValue(false)
        }

    }
    fun doUserSubscribe(code: String, deviceID: String) {
        GlobalScope.launch (dispatcherProvider.io + DoUserSubscribeExceptionHandler(this@HomeViewModel)){
            loading.postValue(true)
            // The device name is read inside the coroutine, so it is fetched on the IO dispatcher.
            val deviceName = Utils().getDeviceName()
            // Both branches post to message, so success text and error text reach observers the
            // same way, and error is never set by this method.
            when (val response = apiNetwork.doUserRegister(code, deviceID, deviceName)) {
                is CustomResult.OnSuccess -> message.postValue(response.data)
                is CustomResult.OnCustomError -> message.postValue(response.error.message)
            }
            loading.postValue(false)
        }


    }
}

/*
 * Loads events, and the channels for an event, for one device and publishes them through LiveData.
 * Each fetch method adds a method name and ids to the JSON from Api().getApiData() and encodes it
 * in base64. It then calls ApiNetwork in a coroutine on the IO dispatcher. Results, errors and a
 * shared loading flag are posted for observers.
 */
package com.syrovia.zonatv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.syrovia.zonatv.model.ChannelItem
import com.syrovia.zonatv.model.CustomError
import com.syrovia.zonatv.model.CustomResult
import com.syrovia.zonatv.model.NewEventResponse
import com.syrovia.zonatv.network.ApiNetwork
import com.syrovia.zonatv.util.Api
import com.syrovia.zonatv.util.DispatcherProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewEventViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val api: ApiNetwork
) : ViewModel() {

    /**
     * The coroutines run off the main thread, so every field is updated with postValue rather than
     * setValue.
     */
    val events = MutableLiveData<NewEventResponse>()
    val error = MutableLiveData<CustomError>()
    val loading = MutableLiveData<Boolean>()
    val channels = MutableLiveData<List<ChannelItem>>()

    fun fetchEvents(deviceID:String) {
        val jsonParams: JsonObject = Api().getApiData()
        jsonParams.addProperty("method_name", "get_events")
        jsonParams.addProperty("device_id", deviceID)

        GlobalScope.launch(
            dispatcherProvider.io + CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                error.postValue(CustomError(0, exception.message))
                loading.postValue(false)
            }) {
            loading.postValue(true)
            // The when handles only the OnSuccess and OnCustomError results.
            when (val result = api.fetchNewEvents(Api.toBase64(jsonParams.toString()))) {
                is CustomResult.OnSuccess ->
                    events.postValue(result.data)

                is CustomResult.OnCustomError ->
                    error.postValue(result.error)
            }
            // Runs after either branch, so loading is cleared after a returned error as well as
            // after success.
            loading.postValue(false)
        }
    }

    /**
     * Same flow as fetchEvents, but it also sends event_id and posts the result to channels.
     */
    fun fetchChannels(deviceID:String,eventId: String){
        val jsonParams: JsonObject = Api().getApiData()
        jsonParams.addProperty("method_name", "get_channels_by_event")
        jsonParams.addProperty("device_id", deviceID)
        jsonParams.addProperty("event_id", eventId)

        GlobalScope.launch(
            dispatcherProvider.io + CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                error.postValue(CustomError(0, exception.message))
                loading.postValue(false)
            }) {
            loading.postValue(true)
            when (val result = api.fetchChannels(Api.toBase64(jsonParams.toString()))) {
                is CustomResult.OnSuccess ->
                    channels.postValue(result.data)

                is CustomResult.OnCustomError ->
                    error.postValue(result.error)
            }
            loading.postValue(false)
        }
    }
}

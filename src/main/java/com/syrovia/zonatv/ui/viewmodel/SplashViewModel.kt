/*
 * Runs the splash screen's three server calls: an app version check, a device check and a device
 * registration. Each runs on the provider's IO dispatcher and reports its outcome through LiveData
 * fields that the UI observes. All three share one loading flag, set true before the request and
 * false after it or in the exception handler. Version failures go to error, while both device
 * calls report to errorValidate. The device calls build JSON from Api().apiData, add a method_name
 * and parameters, Base64-encode it and send it through doOldApi, storing a returned token under
 * "user_code".
 */
package com.syrovia.zonatv.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.syrovia.zonatv.BuildConfig
import com.syrovia.zonatv.model.CustomError
import com.syrovia.zonatv.model.CustomResult
import com.syrovia.zonatv.network.ApiNetwork
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.util.Api
import com.syrovia.zonatv.util.DispatcherProvider
import com.syrovia.zonatv.util.Utils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashViewModel constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val apiNetwork: ApiNetwork,
) : ViewModel() {

    /**
     * Receives the data string from a successful version check.
     */
    val eventUrl = MutableLiveData<String>()
    val error = MutableLiveData<CustomError>()
    val loading = MutableLiveData<Boolean>()
    val errorValidate = MutableLiveData<CustomError>()
    val successRegister = MutableLiveData<String>()
    val deviceSuccess = MutableLiveData<String>()

    fun verifyVersion(
    ) {
        // Thrown exceptions become a CustomError with code 0 and the exception message, and
        // loading is reset so the UI does not stay in the loading state.
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            error.postValue(CustomError(0, exception.message))
            loading.postValue(false)
        }

        // The block runs off the main thread, so every LiveData update uses postValue instead of
        // setValue.
        GlobalScope.launch(dispatcherProvider.io + handler) {

            loading.postValue(true)

            // The version code is sent as its decimal string; for example, 12 becomes "12".
            val result = apiNetwork.verifyVersion(BuildConfig.VERSION_CODE.toString())

            loading.postValue(false)

            // Result types other than OnSuccess and OnCustomError post nothing, so only the
            // loading reset is seen.
            when (result) {
                is CustomResult.OnSuccess -> {
                    eventUrl.postValue(result.data)
                }
                is CustomResult.OnCustomError -> {
                    error.postValue(result.error)
                }

                else -> {}
            }
        }
    }

    fun verifyDevice(deviceId: String, prefs: PreferencesManager) {
        val jsonParams: JsonObject = Api().apiData

        jsonParams.addProperty("method_name", "user_check_device")
        jsonParams.addProperty("device_id", deviceId)

        // Exceptions here go to errorValidate, not error, so observers see them together with
        // device validation failures.
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            errorValidate.postValue(CustomError(0, exception.message))
            loading.postValue(false)
        }

        GlobalScope.launch(dispatcherProvider.io + handler) {
            loading.postValue(true)

            val result = apiNetwork.doOldApi(Api.toBase64(jsonParams.toString()))

            loading.postValue(false)

            when (result) {
                is CustomResult.OnSuccess -> {
                    // A null or empty token counts as failure: errorValidate gets code 0 with a
                    // null message, and nothing is stored.
                    if (!result.data.token.isNullOrEmpty()) {
                        prefs.setValue("user_code", result.data.token)
                        deviceSuccess.postValue(result.data.message)
                    } else {
                        errorValidate.postValue(CustomError(0, null))
                    }
                }

                is CustomResult.OnCustomError -> {
                    errorValidate.postValue(result.error)
                }

                else -> {}
            }
        }
    }

    fun registerDevice(email: String, deviceId: String, prefs: PreferencesManager) {
        val jsonParams: JsonObject = Api().apiData

        jsonParams.addProperty("method_name", "user_register_device")
        jsonParams.addProperty("user_email", email)
        jsonParams.addProperty("device_id", deviceId)
        jsonParams.addProperty("device_name", Utils().getDeviceName())


        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            errorValidate.postValue(CustomError(0, exception.message))
            loading.postValue(false)
        }

        GlobalScope.launch(dispatcherProvider.io + handler) {
            loading.postValue(true)

            val result = apiNetwork.doOldApi(Api.toBase64(jsonParams.toString()))

            loading.postValue(false)

            when (result) {
                is CustomResult.OnSuccess -> {
                    // Unlike verifyDevice, a missing token is stored as an empty string and
                    // success is still posted.
                    prefs.setValue("user_code",result.data.token ?: "")
                    successRegister.postValue(result.data.message)
                }

                is CustomResult.OnCustomError -> {
                    // Only the server error's message is kept; its code is replaced by 0.
                    errorValidate.postValue(CustomError(0, result.error.message))
                }

                else -> {}
            }
        }
    }

}

/*
 * Turns each ApiConfig endpoint into a blocking call whose HTTP response becomes a CustomResult.
 * Most methods build form fields, run execute() on the calling thread and, on a 2xx status, either
 * pass the body through, parse it with Gson, or first decrypt it with AesCipher using the key from
 * NDKSecurity. A missing body or a null decrypt result becomes OnCustomError with a fixed message.
 * Every non-2xx status is handled the same way, by parsing the error body into a CustomError.
 * Network failures from execute() are not caught and reach the caller as IOException.
 */
package com.syrovia.zonatv.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrovia.zonatv.model.CategoryResponse
import com.syrovia.zonatv.model.ChannelItem
import com.syrovia.zonatv.model.CustomError
import com.syrovia.zonatv.model.CustomResult
import com.syrovia.zonatv.model.HomeResponse
import com.syrovia.zonatv.model.InfoResponse
import com.syrovia.zonatv.model.NewEventResponse
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.NDKSecurity
import java.io.IOException

/**
 * Holds only the injected collaborators and no mutable state, so calls can be made in any order;
 * each one blocks until its response arrives.
 */
class ApiNetwork(
    private val apiConfig: ApiConfig,
    private val gson: Gson,
    private val aesCipher: AesCipher,
    private val ndkSecurity: NDKSecurity,
) {

    /**
     * Requests new_home. A null body and a null decrypt result are reported with different
     * messages, so a caller can tell them apart.
     */
    fun getHome(): CustomResult<HomeResponse> {
        val params: MutableMap<String, String> = HashMap()
        params["method_name"] = "api"
        params["api_name"] = "new_home"
        val response = apiConfig.getHome(params).execute()
        return when (response.isSuccessful) {
            true ->
                response.body()?.let {
                    // the body arrives encrypted with the native key
                    val result = aesCipher.decrypt(ndkSecurity.getKey(), it)
                    // A null from decrypt is turned into an error result rather than passed on to
                    // Gson.
                    result?.let { home ->
                        CustomResult.OnSuccess(gson.fromJson(home, HomeResponse::class.java))
                    } ?: run { CustomResult.OnCustomError(CustomError(message = "Ups!! empty home")) }
                } ?: run { CustomResult.OnCustomError(CustomError(message = "Ups!! There aren't items")) }

            false -> {
                // The Type is needed for the Reader overload of fromJson used on the error stream.
                val type = object : TypeToken<CustomError>() {}.type
                // Default used when there is no error body: for example, a 404 gives a CustomError
                // holding code 404 and nothing else.
                var customError = CustomError(code = response.code())
                // The parsed error body replaces the default entirely, so the status code survives
                // only if that body carries one; an empty body keeps the default.
                response.errorBody()?.let { customError = gson.fromJson(it.charStream(), type) ?: customError }
                CustomResult.OnCustomError(customError)
            }
        }
    }

    /**
     * Uses the same decrypt-then-parse flow as getHome, but apiName chooses the listing requested,
     * and the plaintext is parsed as CategoryResponse.
     */
    fun getCategoryList(apiName: String): CustomResult<CategoryResponse> {
        val params: MutableMap<String, String> = HashMap()
        params["method_name"] = "api"
        params["api_name"] = apiName
        val response = apiConfig.generalApi(params).execute()
        return when (response.isSuccessful) {
            true ->
                response.body()?.let {
                    val result = aesCipher.decrypt(ndkSecurity.getKey(), it)
                    result?.let { category ->
                        CustomResult.OnSuccess(
                            gson.fromJson(category, CategoryResponse::class.java)
                        )
                    } ?: run { CustomResult.OnCustomError(CustomError(message = "Ups!! empty items")) }
                } ?: run { CustomResult.OnCustomError(CustomError(message = "Ups!! There aren't items")) }

            false -> {
                val type = object : TypeToken<CustomError>() {}.type
                var customError = CustomError(code = response.code())
                response.errorBody()?.let { customError = gson.fromJson(it.charStream(), type) ?: customError }
                CustomResult.OnCustomError(customError)
            }
        }
    }

    /**
     * Fetches with a GET, so Retrofit has already turned the body into an EventsResponse;
     * toCategory receives the cipher and key source and builds the CategoryResponse itself.
     */
    fun getEvents(eventsUrl: String): CustomResult<CategoryResponse> {
        val response = apiConfig.getEvents(eventsUrl).execute()
        return when (response.isSuccessful) {
            true ->
                response.body()?.let {
                    CustomResult.OnSuccess(it.toCategory(aesCipher, ndkSecurity))
                } ?:
                run { CustomResult.OnCustomError(CustomError(message = "Ups!! There aren't items")) }

            false -> {
                val type = object : TypeToken<CustomError>() {}.type
                var customError = CustomError(code = response.code())
                response.errorBody()?.let { customError = gson.fromJson(it.charStream(), type) ?: customError }
                CustomResult.OnCustomError(customError)
            }
        }
    }

    @Throws(IOException::class)
    fun validate(deviceID: String): CustomResult<String> {
        val params: MutableMap<String, String> = HashMap()
        params["method_name"] = "check_out"
        params["device_id"] = deviceID

        val response = apiConfig.generalApi(params).execute()
        return when (response.isSuccessful) {
            true ->
                response.body()?.let { CustomResult.OnSuccess(it) }
                    ?: run { CustomResult.OnCustomError(CustomError(message = "Ups!! empty body")) }

            false -> {
                val type = object : TypeToken<CustomError>() {}.type
                var customError = CustomError(code = response.code())
                response.errorBody()?.let { customError = gson.fromJson(it.charStream(), type) ?: customError }
                CustomResult.OnCustomError(customError)
            }
        }
    }

    /**
     * The body is parsed as plaintext JSON into InfoResponse, and the result is a URL chosen by
     * the server's eventEnable flag.
     */
    fun verifyVersion(versionCode: String): CustomResult<String> {
        val params: MutableMap<String, String> = HashMap()
        params["method_name"] = "check_version"
        params["version_code"] = versionCode

        val response = apiConfig.generalApi(params).execute()
        return when (response.isSuccessful) {
            true ->
                response.body()?.let {
                    // This return leaves verifyVersion itself, not just the let block, when Gson
                    // yields null, as it does for an empty body string.
                    val info = gson.fromJson(it, InfoResponse::class.java)
                        ?: return CustomResult.OnCustomError(CustomError(message = "Ups!! empty body"))
                    // When eventEnable is true the server's eventUrl is returned; when it is false
                    // the fixed address is returned and eventUrl is ignored.
                    val url =
                        if (info.eventEnable) info.eventUrl
                        else "https://streaming.example"
                    CustomResult.OnSuccess(url)
                }
                    ?: run { CustomResult.OnCustomError(CustomError(message = "Ups!! empty body")) }

            false -> {
                val type = object : TypeToken<CustomError>() {}.type
                var customError = CustomError(code = response.code())
                response.errorBody()?.let { customError = gson.fromJson(it.charStream(), type) ?: customError }
                CustomResult.OnCustomError(customError)
            }
        }
    }

    /**
     * Registers a device with the given code; the reply is read using the CustomError shape even
     * on success.
     */
    fun doUserRegister(
        code: String,
        deviceID: String,
        deviceName: String,
    ): CustomResult<String> {
        val params: MutableMap<String, String> = HashMap()
        params["method_name"] = "register"
        params["code"] = code
        params["device_id"] = deviceID
        params["device_name"] = deviceName

        val response = apiConfig.generalApi(params).execute()
        return when (response.isSuccessful) {
            true ->
                response.body()?.let {
                    val error = gson.fromJson(it, CustomError::class.java)
                        ?: return CustomResult.OnCustomError(CustomError(message = "Ups!! empty body"))
                    // Any 2xx body that parses is OnSuccess: the parsed message is returned as is,
                    // or "Success" when that message is null.
                    CustomResult.OnSuccess(error.message ?: "Success")
                }
                    ?: run { CustomResult.OnCustomError(CustomError(message = "Ups!! empty body")) }

            false -> {
                val type = object : TypeToken<CustomError>() {}.type
                var customError = CustomError(code = response.code())
                response.errorBody()?.let { customError = gson.fromJson(it.charStream(), type) ?: customError }
                CustomResult.OnCustomError(customError)
            }
        }
    }

    /**
     * Posts one data field to a fixed absolute URL, which overrides the base URL. The CustomError
     * that Retrofit has parsed becomes the success value unchanged, so a server-side failure
     * reported with a 2xx status still arrives as OnSuccess.
     */
    fun doOldApi(data: String): CustomResult<CustomError> {
        val params: MutableMap<String, String> = HashMap()
        params["data"] = data

        val response = apiConfig.oldApi("https://web.streaming.example/apiv2.php", params).execute()
        return when (response.isSuccessful) {
            true ->
                response.body()?.let { CustomResult.OnSuccess(it) }
                    ?: run {
                        CustomResult.OnCustomError(
                            CustomError(message = "Ups !!! Algo salio mal vuelve a intentarlo")
                        )
                    }

            false -> {
                val type = object : TypeToken<CustomError>() {}.type
                var customError = CustomError(code = response.code())
                response.errorBody()?.let { customError = gson.fromJson(it.charStream(), type) ?: customError }
                CustomResult.OnCustomError(customError)
            }
        }
    }

    /**
     * Uses the same URL and single data field as doOldApi, but the POST overload of getEvents
     * makes Retrofit read the reply as NewEventResponse, which is returned as is.
     */
    fun fetchNewEvents(data: String): CustomResult<NewEventResponse> {
        val params: MutableMap<String, String> = HashMap()
        params["data"] = data

        val response = apiConfig.getEvents("https://web.streaming.example/apiv2.php", params).execute()
        return when (response.isSuccessful) {
            true ->
                response.body()?.let { CustomResult.OnSuccess(it) }
                    ?: run {
                        CustomResult.OnCustomError(
                            CustomError(message = "Ups !!! Algo salio mal vuelve a intentarlo")
                        )
                    }

            false -> {
                val type = object : TypeToken<CustomError>() {}.type
                var customError = CustomError(code = response.code())
                response.errorBody()?.let { customError = gson.fromJson(it.charStream(), type) ?: customError }
                CustomResult.OnCustomError(customError)
            }
        }
    }

    /**
     * Posts data to the same fixed URL, decrypts the string body with the native key and parses it
     * as CategoryResponse. Only that response's channels list is returned, so the rest of the
     * parsed response is dropped.
     */
    fun fetchChannels(data: String): CustomResult<List<ChannelItem>> {
        val params: MutableMap<String, String> = HashMap()
        params["data"] = data

        val response =
            apiConfig.getChannels("https://web.streaming.example/apiv2.php", params).execute()
        return when (response.isSuccessful) {
            true ->
                response.body()?.let {
                    // The key is read from NDKSecurity on each call rather than being cached in
                    // this class.
                    val result = aesCipher.decrypt(ndkSecurity.getKey(), it)
                    result?.let { home ->
                        val categories = gson.fromJson(home, CategoryResponse::class.java)
                        CustomResult.OnSuccess(categories.channels)
                    }
                        ?: run { CustomResult.OnCustomError(CustomError(message = "Ups!! empty items")) }
                }
                    ?: run { CustomResult.OnCustomError(CustomError(message = "Ups!! There aren't items")) }

            false -> {
                val type = object : TypeToken<CustomError>() {}.type
                var customError = CustomError(code = response.code())
                response.errorBody()?.let { customError = gson.fromJson(it.charStream(), type) ?: customError }
                CustomResult.OnCustomError(customError)
            }
        }
    }
}

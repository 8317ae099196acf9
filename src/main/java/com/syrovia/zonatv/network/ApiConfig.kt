/*
 * Declares the Retrofit endpoints used by ApiNetwork; each returns an unexecuted Call. getHome and
 * generalApi post form fields to one path relative to the base URL, while the rest take a full URL
 * on every call.
 */
package com.syrovia.zonatv.network

import com.syrovia.zonatv.model.CustomError
import com.syrovia.zonatv.model.EventsResponse
import com.syrovia.zonatv.model.NewEventResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiConfig {
    @FormUrlEncoded
    @POST("web/new-api.php")
    fun getHome(@FieldMap fields: Map<String, String>): Call<String>

    @FormUrlEncoded
    @POST("web/new-api.php")
    fun generalApi(@FieldMap fields: Map<String, String>): Call<String>

    @FormUrlEncoded
    @POST
    fun oldApi(@Url url: String, @FieldMap fields: Map<String, String>): Call<CustomError>

    /**
     * Overloaded with the POST getEvents below: passing form fields selects the POST, which reads
     * a NewEventResponse instead.
     */
    @GET
    fun getEvents(@Url url: String): Call<EventsResponse>

    @FormUrlEncoded
    @POST
    fun getEvents(@Url url: String, @FieldMap fields: Map<String, String>): Call<NewEventResponse>

    @FormUrlEncoded
    @POST
    fun getChannels(@Url url: String, @FieldMap fields: Map<String, String>): Call<String>
}

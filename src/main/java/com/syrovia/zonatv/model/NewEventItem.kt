/*
 * Holds one event parsed by Gson from JSON: two teams with names and images, date and hour
 * strings, category, agent and a nested ChannelItem; Serializable only works if ChannelItem is
 * Serializable too.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewEventItem(
    @SerializedName("eventId")
    val eventId:String? = null,
    @SerializedName("teamAName")
    val teamOneName: String? =null,
    @SerializedName("teamAImage")
    val teamOneImage: String? =null,
    @SerializedName("eventHour")
    val eventHour: String? =null,
    @SerializedName("eventDate")
    val eventDate: String? =null,
    @SerializedName("teamBName")
    val teamTwoName: String? =null,
    @SerializedName("teamBImage")
    val teamTwoImage: String? =null,
    @SerializedName("category")
    val category: String? =null,
    @SerializedName("agent")
    val agent: String? =null,
    @SerializedName("channel")
    val channel: ChannelItem? =null
): Serializable

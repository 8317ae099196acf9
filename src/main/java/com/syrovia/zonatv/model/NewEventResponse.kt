/*
 * Wraps a Gson-parsed response holding a list of league options and a list of events.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both lists default to empty mutable lists, so a missing key leaves an empty list.
 */
data class NewEventResponse(
    @SerializedName("leagues")
    val leagues: MutableList<OptionsItem> = mutableListOf(),
    @SerializedName("events")
    val events: MutableList<NewEventItem> = mutableListOf()
): Serializable

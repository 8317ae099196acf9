/*
 * Gson-mapped response holding a channel list and an options list; both default to empty mutable
 * lists.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryResponse(
    @SerializedName("channels")
    var channels: MutableList<ChannelItem> = arrayListOf(),
    @SerializedName("options")
    var options: MutableList<OptionsItem> = arrayListOf()
) : Serializable

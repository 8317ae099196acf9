/*
 * Describes one channel as Gson reads it from JSON: its image, category, playback URL, agent,
 * license, key and DRM fields, mostly optional.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; fields absent
 * from the JSON keep these defaults, such as empty.png for img.
 */
data class ChannelItem(
    @SerializedName("img")
    var img: String = "empty.png", // imagen por defecto
    @SerializedName("license_type")
    var licenseType: String? = null,
    @SerializedName("canal")
    var canal: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("agent")
    var agent: String? = null,
    @SerializedName("key")
    var key: KeyItem? = null,
    @SerializedName("drmUrl")
    var drmUrl: String? = null,
    @SerializedName("isEventPlay")
    var isEventPlay: Boolean=false,
    @SerializedName("typeUrl")
    var typeUrl: String? = null,
    @SerializedName("channelKid")
    var channelKid: String? = null,
    @SerializedName("flag")
    var flag:String = ""
) : Serializable

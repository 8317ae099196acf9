/*
 * Describes one slider entry parsed by Gson: channel name, image, URL, category, license type,
 * agent, nested KeyItem, and path, type and channelKid strings.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are var except path, type and channelKid; image gets empty.png when img is absent,
 * and the rest default to null.
 */
data class SliderItem (
    @SerializedName("canal")
    var canal: String? = null,
    @SerializedName("img")
    var image: String = "empty.png",
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("category")
    var category: String?  = null,
    @SerializedName("license_type")
    var licenseType: String? = null,
    @SerializedName("agent")
    var agent: String? = null,
    @SerializedName("key")
    var key: KeyItem? = null,
    @SerializedName("path")
    val path:String? = null,
    @SerializedName("type")
    val type:String? = null,
    @SerializedName("channelKid")
    val channelKid:String? = null,
):Serializable

/*
 * Gson model for one entry of a HomeResponse category list; every field is nullable and defaults
 * to null.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName

data class HomeItem(

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("path")
	val path: String? = null,

	@field:SerializedName("agent")
	val agent: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("type")
	val type: String? = null
)

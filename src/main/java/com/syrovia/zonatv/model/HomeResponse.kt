/*
 * Gson model pairing slider items with HomeItem categories, both as non-null lists.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName

data class HomeResponse(

	@field:SerializedName("slider")
	val slider: ArrayList<SliderItem>,

	@field:SerializedName("category")
	val categories: ArrayList<HomeItem>
)

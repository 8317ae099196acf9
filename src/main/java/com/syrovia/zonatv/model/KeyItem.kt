/*
 * Serializable, mutable Gson model for the JSON fields "k" and "kid", both possibly null.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KeyItem(

	@field:SerializedName("k")
	var key: String? = null,

	@field:SerializedName("kid")
	var kid: String? = null
): Serializable

/*
 * Gson model of one event: a name-and-time label, four alternative stream URLs and a type URL,
 * each with an empty-string default.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName

data class EventsItem(

	@field:SerializedName("event_name_time")
	val eventNameTime: String = "",

	@field:SerializedName("event_url_1")
	val eventUrl1: String = "",

	@field:SerializedName("event_url_2")
	val eventUrl2: String = "",

	@field:SerializedName("event_url_3")
	val eventUrl3: String = "",

	@field:SerializedName("event_url_4")
	val eventUrl4: String = "",

	@field:SerializedName("event_type_url")
	val eventTypeUrl: String = ""
)

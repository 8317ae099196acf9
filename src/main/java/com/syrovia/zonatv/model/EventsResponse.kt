/*
 * Converts a dated list of events into a CategoryResponse of "Eventos" channels. toCategory first
 * adds a disabled header row named after eventDate, then maps each listed event to a row whose URL
 * is encrypted with the key from NDKSecurity. Unnamed events and note entries are skipped, and
 * events with no URL still get a row.
 */
package com.syrovia.zonatv.model

import com.google.gson.annotations.SerializedName
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.NDKSecurity

data class EventsResponse(

	@field:SerializedName("event_date")
	val eventDate: String = "",

	@field:SerializedName("events")
	val events: List<EventsItem> = ArrayList()
){
	/**
	 * Builds and returns a new response and leaves this object unchanged.
	 */
	fun toCategory(aesCipher: AesCipher, ndkSecurity: NDKSecurity): CategoryResponse {
		val categoryResponse = CategoryResponse()
		val channels = ArrayList<ChannelItem>()

		channels.add(
			ChannelItem(
				licenseType = "none",
				canal = eventDate,
				category = "Eventos",
				url = aesCipher.encrypt(ndkSecurity.getKey(),"https://streams.example/not-found.mp4"),
				isEventPlay = false
			)
		)

		events.forEach {

			// Empty labels and labels containing "NOTA" produce no row.
			if (it.eventNameTime.isNotEmpty() && !it.eventNameTime.contains("NOTA")){

				// Priority is eventUrl4, then 1, 2, 3; e.g. with 4 and 1 empty and 2 set,
				// eventUrl2 is used.
				var channelUrl = it.eventUrl4
				var channelName = it.eventNameTime

				// Use the first non-empty alternative URL when eventUrl4 is empty
				if (channelUrl.isEmpty() && it.eventUrl1.isNotEmpty()){
					channelUrl = it.eventUrl1
				}else{
					if (channelUrl.isEmpty() && it.eventUrl2.isNotEmpty()){
						channelUrl = it.eventUrl2
					}else{
						if (channelUrl.isEmpty() && it.eventUrl3.isNotEmpty()){
							channelUrl = it.eventUrl3
						}
					}
				}
				// A leading '#' is dropped; e.g. "#20:00 Final" becomes "20:00 Final".
				if (it.eventNameTime.startsWith("#")){
					channelName = it.eventNameTime.substring(1)
				}

				// Events without any URL are shown disabled with a placeholder stream
				val enable = channelUrl.isNotEmpty()

				// typeUrl is passed through unchanged.
				channels.add(
					ChannelItem(
						licenseType = "none",
						canal = channelName,
						category = "Eventos",
						url = aesCipher.encrypt(ndkSecurity.getKey(), if(channelUrl.isEmpty()) "https://streams.example/not-found.mp4" else channelUrl),
						isEventPlay = enable,
						typeUrl = it.eventTypeUrl
					)
				)

			}
		}

		// With no usable events, the list holds only the header row.
		categoryResponse.channels = channels

		return categoryResponse
	}
}

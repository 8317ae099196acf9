/*
 * Extends CustomError with an event URL and a flag enabling it.
 */
package com.syrovia.zonatv.model

class InfoResponse(
    code: Int,
    message: String?,
    token: String?,
    val eventUrl: String,
    val eventEnable: Boolean
) : CustomError(code, message, token) {
}

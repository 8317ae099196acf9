package com.syrovia.zonatv.model

/**
 * Every field has a default: code 0 and empty strings.
 */
open class CustomError(
    val code: Int = 0,
    val message: String? = "",
    val token:String? = "",
    val success:String = ""
)

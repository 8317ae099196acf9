package com.syrovia.zonatv.model

/**
 * Only code is required; the string fields default to empty.
 */
open class CustomError(
    val code: Int,
    val message: String = "",
    val token:String = "",
    val success:String = ""
)

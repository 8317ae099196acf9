/*
 * Enumerates two web types, each carrying its own name as its string value.
 */
package com.syrovia.zonatv.model

enum class WebType(val value: String) {
    EXO("EXO"),
    WEB("WEB")
}

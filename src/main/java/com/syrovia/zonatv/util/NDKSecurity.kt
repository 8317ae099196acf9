/*
 * Loads the native zonatv library when the class initializes and binds getKey to it.
 */
package com.syrovia.zonatv.util

class NDKSecurity {
    companion object {
        init {
            System.loadLibrary("zonatv")
        }
    }

    external fun getKey(): String
}

/*
 * Reads Serializable extras from a Bundle or Intent, using the class-checked getter on API 33 and
 * later and a safe cast before that.
 */
package com.syrovia.zonatv.util

import android.content.Intent
import android.os.Build
import android.os.Bundle

import java.io.Serializable

/**
 * Below API 33, a stored value that is not a T yields null instead of throwing.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}

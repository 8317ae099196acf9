/*
 * Exposes the IO, main and unconfined coroutine dispatchers as open properties, so a subclass can
 * replace any of them.
 */
package com.syrovia.zonatv.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class DispatcherProvider {
    open val io: CoroutineDispatcher = Dispatchers.IO
    open val Main: CoroutineDispatcher = Dispatchers.Main
    open val Unconfined: CoroutineDispatcher = Dispatchers.Unconfined
}

/*
 * Handles exceptions thrown in HomeViewModel.doUserSubscribe's coroutine: it logs the stack trace,
 * then posts the exception message to message rather than error, and clears loading.
 */
package com.syrovia.zonatv.ui.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class DoUserSubscribeExceptionHandler (private val model: HomeViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // The posted text may be null when the exception has no message.
        model.message.postValue(exception.message)
        model.loading.postValue(false)

    }
}

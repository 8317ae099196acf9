/*
 * Serves as the exception handler element in fetchStatus's launch context. Its key is
 * CoroutineExceptionHandler, so adding it to the dispatcher replaces any other handler in that
 * context.
 */
package com.syrovia.zonatv.ui.viewmodel

import com.syrovia.zonatv.model.CustomError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Reports exceptions from fetchStatus as error code 0 and clears loading.
 */
class FetchStatusExceptionHandler (private val model: HomeViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        // The exception message may be null, which leaves the CustomError without text.
        model.error.postValue(CustomError(0, exception.message))
        model.loading.postValue(false)

    }
}

/*
 * Handles uncaught exceptions in CategorylistViewModel.loadCategories's coroutine: it logs the
 * stack trace, posts a CustomError with code 0 and the exception message to error, and sets
 * loading back to false.
 */
package com.syrovia.zonatv.ui.viewmodel

import com.syrovia.zonatv.model.CustomError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LoadCategoriesExceptionHandler (private val model: CategorylistViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        model.error.postValue(CustomError(0, exception.message))
        model.loading.postValue(false)

    }
}

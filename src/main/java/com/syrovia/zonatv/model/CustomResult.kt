/*
 * Wraps an outcome as either success data or a CustomError; being sealed, when checks are
 * exhaustive.
 */
package com.syrovia.zonatv.model

sealed class CustomResult <out T> {
    data class OnSuccess<out T>(val data: T) : CustomResult<T>()
    data class OnCustomError<out T>(val error: CustomError) : CustomResult<T>()
}

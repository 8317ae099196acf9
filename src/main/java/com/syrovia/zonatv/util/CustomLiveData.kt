/*
 * Pairs two values of any types, passing both to CustomClass's constructor.
 */
package com.syrovia.zonatv.util

data class CustomLiveData<A,B>(override val first: A, override val second: B) : CustomClass<A, B>(first, second)

package com.syrovia.zonatv.util

/**
 * A pair of values whose members a subclass may override.
 */
open class CustomClass<A, B>(open val first: A, open val second: B)

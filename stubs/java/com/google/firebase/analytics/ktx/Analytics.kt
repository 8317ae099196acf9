// Stand-in for firebase-analytics-ktx (not served by the registry): Firebase.analytics on the
// Firebase object of the served firebase-common-ktx.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance

/*
 * OkHttp interceptor that copies each outgoing request and adds platform, locale, timezone and
 * device headers. It also sets user-agent to an empty value, then passes the rebuilt request down
 * the chain. Header values are read fresh on every call, so locale or timezone changes apply to
 * the next request.
 */
package com.syrovia.zonatv.di

import android.content.Context
import android.os.Build
import com.syrovia.zonatv.PLATFORM
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.util.Utils
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Calendar
import java.util.TimeZone

class ApiInterceptor(
    private val context: Context,
    private val sharedPreferences: PreferencesManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // On API 24 and above it takes the first entry of the locale list. Older versions fall
        // back to the single deprecated locale field.
        val strLanguage: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0).toString()
        } else {
            context.resources.configuration.locale.toString()
        }
        val builder = chain.request().newBuilder()
            .header("x-os", PLATFORM)
            .header("x-locale", strLanguage.replace("_", "-"))

        // Timezone ID
        val timeZoneId = Calendar.getInstance(TimeZone.getDefault()).timeZone.id
        val requestBuilder = builder
            .header("x-timezone", timeZoneId)
            .header("user-agent", "")
            .header("x-device", Utils().getDeviceID(context))

        return chain.proceed(requestBuilder.build())
    }
}

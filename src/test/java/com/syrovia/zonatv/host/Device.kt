package com.syrovia.zonatv.host

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPackageManager

/**
 * The device's part that Robolectric leaves out, for DeviceHost and the tests: a phone or a TV (the
 * qualifiers and features that Utils.isTvDevice reads), its ANDROID_ID, and the manifest's content
 * providers, which Android creates when the app starts.
 */
object Device {
    fun boot(tv: Boolean, deviceId: String) {
        val app = RuntimeEnvironment.getApplication()
        val packages = Shadow.extract<ShadowPackageManager>(app.packageManager)
        if (tv) {
            RuntimeEnvironment.setQualifiers("+land-television")
            packages.setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        } else {
            packages.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true)
            packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java))
                .create(it.authority)
        }
    }

    /** Runs the main looper, while the app's background calls go on, until done() holds. */
    fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for the app" }
            Thread.sleep(50)
        }
    }
}

// Stand-in for firebase-analytics (not served by the registry): logEvent writes each event to the
// log instead of sending it to Google Analytics.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  public void logEvent(String name, Bundle params) {
    Log.i("FirebaseAnalytics", "event " + name + " " + params);
  }
}

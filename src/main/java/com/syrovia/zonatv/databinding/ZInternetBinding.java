/*
 * Binds the z_internet layout, whose LinearLayout root holds one required ImageView with the id
 * button_refresh_activity. Inflating goes through bind, which either returns an instance holding
 * that image and the root, or throws a NullPointerException naming the missing id. The internet
 * field and getRoot return the same view.
 */
package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovia.zonatv.R;

public final class ZInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonRefreshActivity;

  /**
   * The same object as rootView, because bind assigns the root cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout internet;

  private ZInternetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonRefreshActivity, @NonNull LinearLayout internet) {
    this.rootView = rootView;
    this.buttonRefreshActivity = buttonRefreshActivity;
    this.internet = internet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.z_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZInternetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // With a single lookup, the only way to reach the throw is a missing button_refresh_activity.
    missingId: {
      id = R.id.button_refresh_activity;
      ImageView buttonRefreshActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefreshActivity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout internet = (LinearLayout) rootView;

      return new ZInternetBinding((LinearLayout) rootView, buttonRefreshActivity, internet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

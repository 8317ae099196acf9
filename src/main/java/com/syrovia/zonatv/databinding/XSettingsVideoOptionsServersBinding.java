/*
 * Gives typed access to the views of the x_settings_video_options_servers layout: two
 * RelativeLayout rows, two ImageView icons and the LinearLayout root. The inflate overloads build
 * the view tree and then hand it to bind. Bind checks each required child in a fixed order and
 * returns a fully populated instance only when all four are found. The root also appears as
 * settingsVideoContentServers, so that field and getRoot refer to the same view.
 */
package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovia.zonatv.R;

/**
 * Only bind calls the private constructor, so no field of an instance can be null.
 */
public final class XSettingsVideoOptionsServersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout playlistServer1;

  @NonNull
  public final RelativeLayout playlistServer2;

  /**
   * Set to the root view itself in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout settingsVideoContentServers;

  @NonNull
  public final ImageView settingsVideoServerIcon1;

  @NonNull
  public final ImageView settingsVideoServerIcon2;

  private XSettingsVideoOptionsServersBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout playlistServer1, @NonNull RelativeLayout playlistServer2,
      @NonNull LinearLayout settingsVideoContentServers, @NonNull ImageView settingsVideoServerIcon1,
      @NonNull ImageView settingsVideoServerIcon2) {
    this.rootView = rootView;
    this.playlistServer1 = playlistServer1;
    this.playlistServer2 = playlistServer2;
    this.settingsVideoContentServers = settingsVideoContentServers;
    this.settingsVideoServerIcon1 = settingsVideoServerIcon1;
    this.settingsVideoServerIcon2 = settingsVideoServerIcon2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XSettingsVideoOptionsServersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XSettingsVideoOptionsServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; attachment happens only through
    // addView when attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.x_settings_video_options_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XSettingsVideoOptionsServersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The break statements below leave this block with id holding the lookup that failed. If both
    // icons are missing, only settings_video_server_icon_1 is reported, because it is checked
    // first.
    missingId: {
      id = R.id.playlist_server_1;
      RelativeLayout playlistServer1 = ViewBindings.findChildViewById(rootView, id);
      if (playlistServer1 == null) {
        break missingId;
      }

      id = R.id.playlist_server_2;
      RelativeLayout playlistServer2 = ViewBindings.findChildViewById(rootView, id);
      if (playlistServer2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout; it runs
      // before the icon lookups.
      LinearLayout settingsVideoContentServers = (LinearLayout) rootView;

      id = R.id.settings_video_server_icon_1;
      ImageView settingsVideoServerIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsVideoServerIcon1 == null) {
        break missingId;
      }

      id = R.id.settings_video_server_icon_2;
      ImageView settingsVideoServerIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsVideoServerIcon2 == null) {
        break missingId;
      }

      return new XSettingsVideoOptionsServersBinding((LinearLayout) rootView, playlistServer1,
          playlistServer2, settingsVideoContentServers, settingsVideoServerIcon1,
          settingsVideoServerIcon2);
    }
    // getResourceName converts the stored int id into a readable resource name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

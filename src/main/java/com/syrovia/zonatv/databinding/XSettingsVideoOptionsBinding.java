/*
 * Wraps the views of the x_settings_video_options layout in a holder with one final field per
 * required view, so callers get typed references instead of repeated id lookups. Both inflate
 * overloads end in bind, and callers with an already inflated root can call bind directly. Bind
 * looks up five child views in a fixed order and casts the root to LinearLayout. The first lookup
 * that returns null stops the sequence and becomes a NullPointerException naming that id. The root
 * is reachable both through getRoot and as settingsVideoContentOptions, which hold the same
 * object.
 */
package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovia.zonatv.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class XSettingsVideoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingsQuality;

  @NonNull
  public final LinearLayout settingsServers;

  /**
   * Holds the root itself rather than a looked-up child, so it is the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout settingsVideoContentOptions;

  @NonNull
  public final TextView settingsVideoQualityVar;

  @NonNull
  public final TextView settingsVideoServer;

  @NonNull
  public final TextView settingsVideoServerVar;

  private XSettingsVideoOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsQuality, @NonNull LinearLayout settingsServers,
      @NonNull LinearLayout settingsVideoContentOptions,
      @NonNull TextView settingsVideoQualityVar, @NonNull TextView settingsVideoServer,
      @NonNull TextView settingsVideoServerVar) {
    this.rootView = rootView;
    this.settingsQuality = settingsQuality;
    this.settingsServers = settingsServers;
    this.settingsVideoContentOptions = settingsVideoContentOptions;
    this.settingsVideoQualityVar = settingsVideoQualityVar;
    this.settingsVideoServer = settingsVideoServer;
    this.settingsVideoServerVar = settingsVideoServerVar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XSettingsVideoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XSettingsVideoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent, and leaves
    // attaching to the explicit addView below. With attachToParent true, parent must be non-null,
    // or the addView call dereferences null.
    View root = inflater.inflate(R.layout.x_settings_video_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XSettingsVideoOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared throw, with id still set to
    // the id that failed. For example, if settings_servers is absent, id equals
    // R.id.settings_servers when the block exits.
    missingId: {
      id = R.id.settings_quality;
      LinearLayout settingsQuality = ViewBindings.findChildViewById(rootView, id);
      if (settingsQuality == null) {
        break missingId;
      }

      id = R.id.settings_servers;
      LinearLayout settingsServers = ViewBindings.findChildViewById(rootView, id);
      if (settingsServers == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout root is not a LinearLayout, before the
      // remaining lookups run.
      LinearLayout settingsVideoContentOptions = (LinearLayout) rootView;

      id = R.id.settings_video_quality_var;
      TextView settingsVideoQualityVar = ViewBindings.findChildViewById(rootView, id);
      if (settingsVideoQualityVar == null) {
        break missingId;
      }

      id = R.id.settings_video_server;
      TextView settingsVideoServer = ViewBindings.findChildViewById(rootView, id);
      if (settingsVideoServer == null) {
        break missingId;
      }

      id = R.id.settings_video_server_var;
      TextView settingsVideoServerVar = ViewBindings.findChildViewById(rootView, id);
      if (settingsVideoServerVar == null) {
        break missingId;
      }

      return new XSettingsVideoOptionsBinding((LinearLayout) rootView, settingsQuality,
          settingsServers, settingsVideoContentOptions, settingsVideoQualityVar, settingsVideoServer,
          settingsVideoServerVar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

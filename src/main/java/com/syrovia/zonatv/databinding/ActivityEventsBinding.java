/*
 * Binds the activity_events layout: two GridViews, a RecyclerView, a LinearLayout and three
 * included sections (loading, internet and action bar) become public final fields. inflate
 * inflates the layout and passes the root to bind, which looks up seven ids one after another
 * under that root. An absent id stops the search and throws a NullPointerException naming only
 * that id, so the later views are never checked. When all seven are present, the private
 * constructor stores them once and they never change.
 */
package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovia.zonatv.R;

public final class ActivityEventsBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot; the other fields are public and read directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridViewEvents;

  @NonNull
  public final GridView gridViewOptions;

  @NonNull
  public final ZLoadingBinding loadingRoot;

  @NonNull
  public final LinearLayout recyclerPhBack;

  @NonNull
  public final RecyclerView recyclerPhone;

  @NonNull
  public final ZInternetBinding refreshRoot;

  /**
   * Binding of the included action bar, so its inner views are reached through this object's
   * fields.
   */
  @NonNull
  public final ZtvActionBarBinding zActionBar;

  private ActivityEventsBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridViewEvents, @NonNull GridView gridViewOptions,
      @NonNull ZLoadingBinding loadingRoot, @NonNull LinearLayout recyclerPhBack,
      @NonNull RecyclerView recyclerPhone, @NonNull ZInternetBinding refreshRoot,
      @NonNull ZtvActionBarBinding zActionBar) {
    this.rootView = rootView;
    this.gridViewEvents = gridViewEvents;
    this.gridViewOptions = gridViewOptions;
    this.loadingRoot = loadingRoot;
    this.recyclerPhBack = recyclerPhBack;
    this.recyclerPhone = recyclerPhone;
    this.refreshRoot = refreshRoot;
    this.zActionBar = zActionBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent without
    // adding it. Attachment, if asked for, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.gridViewEvents;
      // The generic return type lets the found view be assigned straight to GridView; a view of
      // another class with this id would fail here with ClassCastException.
      GridView gridViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (gridViewEvents == null) {
        break missingId;
      }

      id = R.id.gridViewOptions;
      GridView gridViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (gridViewOptions == null) {
        break missingId;
      }

      id = R.id.loadingRoot;
      View loadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }
      ZLoadingBinding binding_loadingRoot = ZLoadingBinding.bind(loadingRoot);

      id = R.id.recycler_ph_back;
      LinearLayout recyclerPhBack = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhBack == null) {
        break missingId;
      }

      id = R.id.recyclerPhone;
      RecyclerView recyclerPhone = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhone == null) {
        break missingId;
      }

      id = R.id.refreshRoot;
      View refreshRoot = ViewBindings.findChildViewById(rootView, id);
      if (refreshRoot == null) {
        break missingId;
      }
      ZInternetBinding binding_refreshRoot = ZInternetBinding.bind(refreshRoot);

      id = R.id.zActionBar;
      View zActionBar = ViewBindings.findChildViewById(rootView, id);
      if (zActionBar == null) {
        break missingId;
      }
      ZtvActionBarBinding binding_zActionBar = ZtvActionBarBinding.bind(zActionBar);

      // Reached only when all seven lookups found their view; the root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityEventsBinding((RelativeLayout) rootView, gridViewEvents, gridViewOptions,
          binding_loadingRoot, recyclerPhBack, recyclerPhone, binding_refreshRoot,
          binding_zActionBar);
    }
    // Reports the id of the lookup that broke out, e.g.
    // "com.syrovia.zonatv:id/recycler_ph_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

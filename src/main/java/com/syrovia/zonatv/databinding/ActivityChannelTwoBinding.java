/*
 * Binds the activity_channel_two layout, which holds two GridViews, a RecyclerView, a LinearLayout
 * and two included sections. inflate creates the tree and hands it to bind. bind checks six ids in
 * a fixed order, stops at the first one that is absent and throws; otherwise it passes every found
 * view to the private constructor. The loading and internet sections are wrapped by their own bind
 * calls as soon as each is found.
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

public final class ActivityChannelTwoBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot, and stored as RelativeLayout because bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZLoadingBinding loadingRoot;

  @NonNull
  public final GridView recycler;

  @NonNull
  public final GridView recyclerOptions;

  /**
   * Unlike recycler and recyclerOptions, which are GridViews, this list is a RecyclerView, so it
   * takes a RecyclerView.Adapter rather than a ListAdapter.
   */
  @NonNull
  public final RecyclerView recyclerPh;

  @NonNull
  public final LinearLayout recyclerPhBack;

  @NonNull
  public final ZInternetBinding refreshRoot;

  private ActivityChannelTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull ZLoadingBinding loadingRoot, @NonNull GridView recycler,
      @NonNull GridView recyclerOptions, @NonNull RecyclerView recyclerPh,
      @NonNull LinearLayout recyclerPhBack, @NonNull ZInternetBinding refreshRoot) {
    this.rootView = rootView;
    this.loadingRoot = loadingRoot;
    this.recycler = recycler;
    this.recyclerOptions = recyclerOptions;
    this.recyclerPh = recyclerPh;
    this.recyclerPhBack = recyclerPhBack;
    this.refreshRoot = refreshRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; when attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_channel_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.loadingRoot;
      // findChildViewById returns null when no view with this id sits under rootView, which sends
      // control out of the block with id still set.
      View loadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }
      ZLoadingBinding binding_loadingRoot = ZLoadingBinding.bind(loadingRoot);

      id = R.id.recycler;
      GridView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_options;
      GridView recyclerOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOptions == null) {
        break missingId;
      }

      id = R.id.recycler_ph;
      RecyclerView recyclerPh = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPh == null) {
        break missingId;
      }

      id = R.id.recycler_ph_back;
      LinearLayout recyclerPhBack = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhBack == null) {
        break missingId;
      }

      id = R.id.refreshRoot;
      View refreshRoot = ViewBindings.findChildViewById(rootView, id);
      if (refreshRoot == null) {
        break missingId;
      }
      ZInternetBinding binding_refreshRoot = ZInternetBinding.bind(refreshRoot);

      // Reached only after all six lookups succeeded; if the root is not a RelativeLayout, the
      // cast throws ClassCastException.
      return new ActivityChannelTwoBinding((RelativeLayout) rootView, binding_loadingRoot, recycler,
          recyclerOptions, recyclerPh, recyclerPhBack, binding_refreshRoot);
    }
    // id still holds the lookup that broke out, so only that view is named, e.g.
    // "com.syrovia.zonatv:id/recycler_options".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

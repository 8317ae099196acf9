/*
 * Wires the activity_channel layout to typed fields: inflate builds the view tree, bind finds each
 * required child under the root and wraps the included sections in their own binding objects, and
 * the private constructor stores the results. Callers either inflate or bind an existing tree;
 * both paths end in bind, so a missing view fails the same way.
 */
package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovia.zonatv.R;

public final class ActivityChannelBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included loading section rather than the raw view, so its children
   * are reached through that binding's own fields.
   */
  @NonNull
  public final ZLoadingBinding loadingRoot;

  @NonNull
  public final GridView recycler;

  @NonNull
  public final ZInternetBinding refreshRoot;

  @NonNull
  public final ZtvActionBarBinding zActionBar;

  private ActivityChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ZLoadingBinding loadingRoot, @NonNull GridView recycler,
      @NonNull ZInternetBinding refreshRoot, @NonNull ZtvActionBarBinding zActionBar) {
    this.rootView = rootView;
    this.loadingRoot = loadingRoot;
    this.recycler = recycler;
    this.refreshRoot = refreshRoot;
    this.zActionBar = zActionBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attach stays false; the addView below runs
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.loadingRoot;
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

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityChannelBinding((RelativeLayout) rootView, binding_loadingRoot, recycler,
          binding_refreshRoot, binding_zActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If recycler is absent, the message reads "Missing required view with ID:
    // com.syrovia.zonatv:id/recycler".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

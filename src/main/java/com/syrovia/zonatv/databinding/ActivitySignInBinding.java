/*
 * Binds the activity_sign_in layout, whose root is a ConstraintLayout, to its single required
 * child, a LinearLayout. inflate builds the tree and calls bind, which looks that one id up under
 * the root. If the id is absent, bind throws a NullPointerException naming it; otherwise it passes
 * the view to the private constructor.
 */
package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovia.zonatv.R;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutGoogleLogin;

  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayoutGoogleLogin) {
    this.rootView = rootView;
    this.linearLayoutGoogleLogin = linearLayoutGoogleLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root layout params without attaching it; addView follows only when asked,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.linearLayout_google_login;
      LinearLayout linearLayoutGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGoogleLogin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, not RelativeLayout as in the other activity
      // bindings, and the cast throws ClassCastException for any other root class.
      return new ActivitySignInBinding((ConstraintLayout) rootView, linearLayoutGoogleLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The only possible name is "com.syrovia.zonatv:id/linearLayout_google_login".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ztv_action_bar layout, giving typed fields for eight required views under a
 * RelativeLayout root. The inflate overloads create the tree and pass it to bind. Bind looks up
 * the views one by one in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. Unlike the other bindings, no field aliases the root; it is
 * reachable only through getRoot.
 */
package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovia.zonatv.R;

/**
 * Instances exist only through bind, so all eight view fields are non-null.
 */
public final class ZtvActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView globalAppbarContentBackPh;

  @NonNull
  public final TextView globalAppbarContentNamePh;

  @NonNull
  public final TextView globalAppbarContentNameTv;

  @NonNull
  public final LinearLayout globalAppbarContentPh;

  @NonNull
  public final RelativeLayout globalAppbarContentTv;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final TextView txtUserCode;

  /**
   * Parameters arrive in the order bind passes them, which must match the field assignments below.
   * Swapping two views of the same type, such as the three TextViews, would still compile.
   */
  private ZtvActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView globalAppbarContentBackPh,
      @NonNull TextView globalAppbarContentNamePh, @NonNull TextView globalAppbarContentNameTv,
      @NonNull LinearLayout globalAppbarContentPh,
      @NonNull RelativeLayout globalAppbarContentTv, @NonNull ImageView imageViewLogo,
      @NonNull LinearLayout layoutAction, @NonNull TextView txtUserCode) {
    this.rootView = rootView;
    this.globalAppbarContentBackPh = globalAppbarContentBackPh;
    this.globalAppbarContentNamePh = globalAppbarContentNamePh;
    this.globalAppbarContentNameTv = globalAppbarContentNameTv;
    this.globalAppbarContentPh = globalAppbarContentPh;
    this.globalAppbarContentTv = globalAppbarContentTv;
    this.imageViewLogo = imageViewLogo;
    this.layoutAction = layoutAction;
    this.txtUserCode = txtUserCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZtvActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZtvActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the view is added only when attachToParent is
    // true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.ztv_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZtvActionBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, and the block exits at the first null. If both
    // imageViewLogo and txtUserCode are absent, id holds R.id.imageViewLogo at the throw, so only
    // the logo is named.
    missingId: {
      id = R.id.global_appbar_content_back_ph;
      ImageView globalAppbarContentBackPh = ViewBindings.findChildViewById(rootView, id);
      if (globalAppbarContentBackPh == null) {
        break missingId;
      }

      id = R.id.global_appbar_content_name_ph;
      TextView globalAppbarContentNamePh = ViewBindings.findChildViewById(rootView, id);
      if (globalAppbarContentNamePh == null) {
        break missingId;
      }

      id = R.id.global_appbar_content_name_tv;
      TextView globalAppbarContentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (globalAppbarContentNameTv == null) {
        break missingId;
      }

      id = R.id.global_appbar_content_ph;
      LinearLayout globalAppbarContentPh = ViewBindings.findChildViewById(rootView, id);
      if (globalAppbarContentPh == null) {
        break missingId;
      }

      id = R.id.global_appbar_content_tv;
      RelativeLayout globalAppbarContentTv = ViewBindings.findChildViewById(rootView, id);
      if (globalAppbarContentTv == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.txtUserCode;
      TextView txtUserCode = ViewBindings.findChildViewById(rootView, id);
      if (txtUserCode == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a non-RelativeLayout root
      // surfaces as ClassCastException only when no view is missing.
      return new ZtvActionBarBinding((RelativeLayout) rootView, globalAppbarContentBackPh,
          globalAppbarContentNamePh, globalAppbarContentNameTv, globalAppbarContentPh,
          globalAppbarContentTv, imageViewLogo, layoutAction, txtUserCode);
    }
    // Reached only by a break, with id set by the last assignment before it; getResourceName turns
    // that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

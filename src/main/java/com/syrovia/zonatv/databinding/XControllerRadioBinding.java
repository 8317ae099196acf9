/*
 * Binds the x_controller_radio layout, holding its ConstraintLayout root and ten child views
 * looked up by id, among them play and pause buttons, a circular album image and a radio name
 * text. Both inflate overloads build the tree detached, optionally attach it to a parent, and hand
 * the root to bind. bind checks the ids in a fixed order and builds the binding only when all ten
 * are found; otherwise it throws a NullPointerException naming the first id that came back null.
 */
package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovia.zonatv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class XControllerRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blast;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final CircleImageView imgAlbum;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final ImageView imgVisualizer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView txtRadioName;

  @NonNull
  public final View view;

  private XControllerRadioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blast,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull CircleImageView imgAlbum, @NonNull ImageView imgBackground,
      @NonNull ImageView imgLive, @NonNull ImageView imgVisualizer,
      @NonNull LinearLayout linearLayout, @NonNull TextView txtRadioName, @NonNull View view) {
    this.rootView = rootView;
    this.blast = blast;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.imgAlbum = imgAlbum;
    this.imgBackground = imgBackground;
    this.imgLive = imgLive;
    this.imgVisualizer = imgVisualizer;
    this.linearLayout = linearLayout;
    this.txtRadioName = txtRadioName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XControllerRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root gets no LayoutParams generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XControllerRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root rather than parent, which bind expects;
    // attaching is done separately, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.x_controller_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XControllerRadioBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.blast;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches.
      ImageView blast = ViewBindings.findChildViewById(rootView, id);
      if (blast == null) {
        break missingId;
      }

      // The check order decides which id is reported: with both exo_pause and exo_play absent, the
      // message names exo_pause, since the block is left at the first failure.
      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.imgAlbum;
      CircleImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgLive;
      ImageView imgLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.imgVisualizer;
      ImageView imgVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (imgVisualizer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.txtRadioName;
      TextView txtRadioName = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new XControllerRadioBinding((ConstraintLayout) rootView, blast, exoPause, exoPlay,
          imgAlbum, imgBackground, imgLive, imgVisualizer, linearLayout, txtRadioName, view);
    }
    // getResourceName turns the integer id into its full package:type/entry name, e.g.
    // com.syrovia.zonatv:id/blast when the blast lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

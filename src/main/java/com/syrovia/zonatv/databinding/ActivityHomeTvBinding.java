/*
 * Binds the activity_home_tv layout, fifteen views under a RelativeLayout root, to public final
 * fields. Both inflate overloads funnel into bind, which looks up every id in a fixed order under
 * the root. It stops at the first absent id and throws; otherwise it passes all the views to the
 * private constructor. None of the views is an included section, so no nested bind calls are made.
 * The fields are final, so a binding is only ever created complete and its views cannot be swapped
 * later.
 */
package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.syrovia.zonatv.R;

public final class ActivityHomeTvBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appbarTv;

  @NonNull
  public final LinearLayout contentCategories;

  @NonNull
  public final LinearLayout contentHome;

  /**
   * ViewPager2 shows pages from a RecyclerView.Adapter; this class sets no adapter and makes no
   * link to tabLayout.
   */
  @NonNull
  public final ViewPager2 eventViewPager;

  @NonNull
  public final TextView globalAppbarContentNameTv;

  /**
   * Typed TextView, so only TextView methods are available through this field without a cast.
   */
  @NonNull
  public final TextView homeBtnOcultTv;

  @NonNull
  public final ImageView imgEvents;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout lyAction;

  @NonNull
  public final LinearLayout lyCategory;

  @NonNull
  public final LinearLayout lyEvents;

  /**
   * A GridView despite its name, so it takes a ListAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final GridView recyclerCategorias;

  @NonNull
  public final RelativeLayout rlEvents;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtEvents;

  private ActivityHomeTvBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appbarTv,
      @NonNull LinearLayout contentCategories, @NonNull LinearLayout contentHome,
      @NonNull ViewPager2 eventViewPager, @NonNull TextView globalAppbarContentNameTv,
      @NonNull TextView homeBtnOcultTv, @NonNull ImageView imgEvents, @NonNull ProgressBar loader,
      @NonNull LinearLayout lyAction, @NonNull LinearLayout lyCategory,
      @NonNull LinearLayout lyEvents, @NonNull GridView recyclerCategorias,
      @NonNull RelativeLayout rlEvents, @NonNull TabLayout tabLayout, @NonNull TextView txtEvents) {
    this.rootView = rootView;
    this.appbarTv = appbarTv;
    this.contentCategories = contentCategories;
    this.contentHome = contentHome;
    this.eventViewPager = eventViewPager;
    this.globalAppbarContentNameTv = globalAppbarContentNameTv;
    this.homeBtnOcultTv = homeBtnOcultTv;
    this.imgEvents = imgEvents;
    this.loader = loader;
    this.lyAction = lyAction;
    this.lyCategory = lyCategory;
    this.lyEvents = lyEvents;
    this.recyclerCategorias = recyclerCategorias;
    this.rlEvents = rlEvents;
    this.tabLayout = tabLayout;
    this.txtEvents = txtEvents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets it supply layout params. The addView below runs
    // only when attachToParent is true, and it would throw on a null parent.
    View root = inflater.inflate(R.layout.activity_home_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.appbar_tv;
      // findChildViewById returns null for an id that is absent under rootView. The typed
      // assignment throws ClassCastException if the view found is of a different class.
      RelativeLayout appbarTv = ViewBindings.findChildViewById(rootView, id);
      if (appbarTv == null) {
        break missingId;
      }

      id = R.id.content_categories;
      LinearLayout contentCategories = ViewBindings.findChildViewById(rootView, id);
      if (contentCategories == null) {
        break missingId;
      }

      id = R.id.content_home;
      LinearLayout contentHome = ViewBindings.findChildViewById(rootView, id);
      if (contentHome == null) {
        break missingId;
      }

      id = R.id.eventViewPager;
      ViewPager2 eventViewPager = ViewBindings.findChildViewById(rootView, id);
      if (eventViewPager == null) {
        break missingId;
      }

      id = R.id.global_appbar_content_name_tv;
      TextView globalAppbarContentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (globalAppbarContentNameTv == null) {
        break missingId;
      }

      id = R.id.home_btn_ocult_tv;
      TextView homeBtnOcultTv = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnOcultTv == null) {
        break missingId;
      }

      id = R.id.imgEvents;
      ImageView imgEvents = ViewBindings.findChildViewById(rootView, id);
      if (imgEvents == null) {
        break missingId;
      }

      id = R.id.loader;
      // The id loader is also looked up by ActivityHomeBinding, but each class searches only the
      // tree it was given, so the two never clash.
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lyAction;
      LinearLayout lyAction = ViewBindings.findChildViewById(rootView, id);
      if (lyAction == null) {
        break missingId;
      }

      id = R.id.lyCategory;
      LinearLayout lyCategory = ViewBindings.findChildViewById(rootView, id);
      if (lyCategory == null) {
        break missingId;
      }

      id = R.id.lyEvents;
      LinearLayout lyEvents = ViewBindings.findChildViewById(rootView, id);
      if (lyEvents == null) {
        break missingId;
      }

      id = R.id.recycler_categorias;
      GridView recyclerCategorias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategorias == null) {
        break missingId;
      }

      id = R.id.rlEvents;
      // If rlEvents is absent, id stays at R.id.rlEvents and the last two lookups, tabLayout and
      // txtEvents, never run.
      RelativeLayout rlEvents = ViewBindings.findChildViewById(rootView, id);
      if (rlEvents == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtEvents;
      TextView txtEvents = ViewBindings.findChildViewById(rootView, id);
      if (txtEvents == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityHomeTvBinding((RelativeLayout) rootView, appbarTv, contentCategories,
          contentHome, eventViewPager, globalAppbarContentNameTv, homeBtnOcultTv, imgEvents, loader,
          lyAction, lyCategory, lyEvents, recyclerCategorias, rlEvents, tabLayout, txtEvents);
    }
    // Turns the last attempted id into "package:id/name", e.g. "com.syrovia.zonatv:id/rlEvents"
    // when rlEvents is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

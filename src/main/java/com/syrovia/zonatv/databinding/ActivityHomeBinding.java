/*
 * Binds the activity_home layout, which has no included sections. Thirteen plain views under a
 * RelativeLayout root, from layouts and image views to a TabLayout, a ViewPager2 and a progress
 * bar, become public final fields. inflate produces the tree and always ends in bind, which checks
 * the thirteen ids in a fixed order and throws on the first absent one. Because every field is
 * final and set once by the private constructor, a binding either has every view or is never
 * created.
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

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, typed RelativeLayout because bind casts the given root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appbarPh;

  @NonNull
  public final LinearLayout contentCategories;

  @NonNull
  public final LinearLayout contentHome;

  @NonNull
  public final LinearLayout homeOcultPh;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout lyLogo;

  @NonNull
  public final ImageView moreApp;

  @NonNull
  public final ImageView newEvents;

  /**
   * Despite its name this is a GridView, so it takes a ListAdapter, not a RecyclerView adapter.
   */
  @NonNull
  public final GridView recyclerCategorias;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtCategories;

  @NonNull
  public final TextView txtUserCode;

  /**
   * ViewPager2 is driven by a RecyclerView.Adapter; tabLayout is a separate field, and this class
   * makes no link between the two.
   */
  @NonNull
  public final ViewPager2 viewPagerEvents;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appbarPh,
      @NonNull LinearLayout contentCategories, @NonNull LinearLayout contentHome,
      @NonNull LinearLayout homeOcultPh, @NonNull ProgressBar loader, @NonNull LinearLayout lyLogo,
      @NonNull ImageView moreApp, @NonNull ImageView newEvents,
      @NonNull GridView recyclerCategorias, @NonNull TabLayout tabLayout,
      @NonNull TextView txtCategories, @NonNull TextView txtUserCode,
      @NonNull ViewPager2 viewPagerEvents) {
    this.rootView = rootView;
    this.appbarPh = appbarPh;
    this.contentCategories = contentCategories;
    this.contentHome = contentHome;
    this.homeOcultPh = homeOcultPh;
    this.loader = loader;
    this.lyLogo = lyLogo;
    this.moreApp = moreApp;
    this.newEvents = newEvents;
    this.recyclerCategorias = recyclerCategorias;
    this.tabLayout = tabLayout;
    this.txtCategories = txtCategories;
    this.txtUserCode = txtUserCode;
    this.viewPagerEvents = viewPagerEvents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even though attach is false here; the explicit addView below
    // runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.appbar_ph;
      // findChildViewById returns null when rootView holds no view with this id; the assignment to
      // RelativeLayout throws ClassCastException if the view found has another class.
      RelativeLayout appbarPh = ViewBindings.findChildViewById(rootView, id);
      if (appbarPh == null) {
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

      id = R.id.home_ocult_ph;
      LinearLayout homeOcultPh = ViewBindings.findChildViewById(rootView, id);
      if (homeOcultPh == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lyLogo;
      LinearLayout lyLogo = ViewBindings.findChildViewById(rootView, id);
      if (lyLogo == null) {
        break missingId;
      }

      id = R.id.more_app;
      ImageView moreApp = ViewBindings.findChildViewById(rootView, id);
      if (moreApp == null) {
        break missingId;
      }

      id = R.id.new_events;
      ImageView newEvents = ViewBindings.findChildViewById(rootView, id);
      if (newEvents == null) {
        break missingId;
      }

      id = R.id.recycler_categorias;
      GridView recyclerCategorias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategorias == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // If tabLayout is absent, id is left at R.id.tabLayout and the remaining three lookups
      // (txtCategories, txtUserCode, viewPagerEvents) are skipped.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtCategories;
      TextView txtCategories = ViewBindings.findChildViewById(rootView, id);
      if (txtCategories == null) {
        break missingId;
      }

      id = R.id.txtUserCode;
      TextView txtUserCode = ViewBindings.findChildViewById(rootView, id);
      if (txtUserCode == null) {
        break missingId;
      }

      id = R.id.viewPagerEvents;
      ViewPager2 viewPagerEvents = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEvents == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The arguments must follow the
      // constructor's parameter order, and the root cast throws ClassCastException for any root
      // that is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, appbarPh, contentCategories,
          contentHome, homeOcultPh, loader, lyLogo, moreApp, newEvents, recyclerCategorias,
          tabLayout, txtCategories, txtUserCode, viewPagerEvents);
    }
    // getResourceName gives the full name, e.g. "com.syrovia.zonatv:id/home_ocult_ph" if that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

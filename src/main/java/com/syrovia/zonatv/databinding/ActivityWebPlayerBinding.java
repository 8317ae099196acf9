package com.syrovia.zonatv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovia.zonatv.R;
import com.syrovia.zonatv.util.CursorLayout;

/**
 * Binding for activity_web_player: the TV cursor layer, the WebView it holds and the loader.
 */
public final class ActivityWebPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CursorLayout cursorLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final WebView webView;

  private ActivityWebPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull CursorLayout cursorLayout, @NonNull ProgressBar loader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cursorLayout = cursorLayout;
    this.loader = loader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cursorLayout;
      CursorLayout cursorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cursorLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebPlayerBinding((RelativeLayout) rootView, cursorLayout, loader,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

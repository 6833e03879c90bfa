/*
 * Wraps the upcoming-game shimmer placeholder: inflate merges the layout into a parent, then bind
 * turns that same parent into the binding's root; no child views are looked up, so getRoot is the
 * only view it offers.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalrira.milb.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for R.layout.milb_component_loader_upcoming_game_view, a <merge> layout of placeholder shapes.
 */
public final class MilbComponentLoaderUpcomingGameViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private MilbComponentLoaderUpcomingGameViewBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilbComponentLoaderUpcomingGameViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's root is <merge>, so it is always inflated into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.milb_component_loader_upcoming_game_view, parent);
    // The parent itself becomes the root and is cast to ShimmerFrameLayout in bind; any other
    // parent type fails here with ClassCastException.
    return bind(parent);
  }

  @NonNull
  public static MilbComponentLoaderUpcomingGameViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Java callers may pass null despite @NonNull; the message names the parameter.
      throw new NullPointerException("rootView");
    }
    return new MilbComponentLoaderUpcomingGameViewBinding((ShimmerFrameLayout) rootView);
  }
}

/*
 * Binds milb_component_loader_insider_section_view, whose root is a ShimmerFrameLayout holding two
 * child views for the left and right cards. inflate builds the tree and passes its root to bind.
 * bind requires the left card and then the right, and throws naming the first missing id. getRoot
 * returns the ShimmerFrameLayout, so callers can use its own methods without casting.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrira.milb.R;

@SuppressWarnings("usage")
public final class MilbComponentLoaderInsiderSectionViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Both card fields are plain View, so only generic View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View milbComponentLoaderInsiderSectionCardLeft;

  @NonNull
  public final View milbComponentLoaderInsiderSectionCardRight;

  private MilbComponentLoaderInsiderSectionViewBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View milbComponentLoaderInsiderSectionCardLeft,
      @NonNull View milbComponentLoaderInsiderSectionCardRight) {
    this.rootView = rootView;
    this.milbComponentLoaderInsiderSectionCardLeft = milbComponentLoaderInsiderSectionCardLeft;
    this.milbComponentLoaderInsiderSectionCardRight = milbComponentLoaderInsiderSectionCardRight;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilbComponentLoaderInsiderSectionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilbComponentLoaderInsiderSectionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, so bind
    // still receives the ShimmerFrameLayout itself.
    View root = inflater.inflate(R.layout.milb_component_loader_insider_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilbComponentLoaderInsiderSectionViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    // If only the right card is missing, the left lookup succeeds, id is then reassigned to the
    // right card's id, and that is the name reported.
    missingId: {
      id = R.id.milb_component_loader_insider_section_card_left;
      View milbComponentLoaderInsiderSectionCardLeft = ViewBindings.findChildViewById(rootView, id);
      if (milbComponentLoaderInsiderSectionCardLeft == null) {
        break missingId;
      }

      id = R.id.milb_component_loader_insider_section_card_right;
      View milbComponentLoaderInsiderSectionCardRight = ViewBindings.findChildViewById(rootView, id);
      if (milbComponentLoaderInsiderSectionCardRight == null) {
        break missingId;
      }

      // A root that is not a ShimmerFrameLayout throws ClassCastException here, after both card
      // lookups have passed.
      return new MilbComponentLoaderInsiderSectionViewBinding((ShimmerFrameLayout) rootView,
          milbComponentLoaderInsiderSectionCardLeft, milbComponentLoaderInsiderSectionCardRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

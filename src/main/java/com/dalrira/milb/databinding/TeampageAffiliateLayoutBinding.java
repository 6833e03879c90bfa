/*
 * Gives typed access to the views of the teampage_affiliate_layout layout, a ConstraintLayout
 * holding a header text and a RecyclerView. Either inflate overload creates the tree and calls
 * bind. bind requires both children and either returns the binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class TeampageAffiliateLayoutBinding implements ViewBinding {
  /**
   * Has no public field of its own; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView affiliateHeaderText;

  @NonNull
  public final RecyclerView affiliateRecyclerView;

  private TeampageAffiliateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView affiliateHeaderText, @NonNull RecyclerView affiliateRecyclerView) {
    this.rootView = rootView;
    this.affiliateHeaderText = affiliateHeaderText;
    this.affiliateRecyclerView = affiliateRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeampageAffiliateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned free of any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeampageAffiliateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it instead, and that call needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.teampage_affiliate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeampageAffiliateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks affiliate_header_text and then affiliate_recycler_view, storing each ID first so a
    // break reports the one that failed.
    missingId: {
      id = R.id.affiliate_header_text;
      TextView affiliateHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (affiliateHeaderText == null) {
        break missingId;
      }

      id = R.id.affiliate_recycler_view;
      RecyclerView affiliateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (affiliateRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported before a
      // wrong root type would be.
      return new TeampageAffiliateLayoutBinding((ConstraintLayout) rootView, affiliateHeaderText,
          affiliateRecyclerView);
    }
    // Reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

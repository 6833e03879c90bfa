/*
 * Binds the search result layout's single TextView. inflate merges the layout into a parent and
 * hands it to bind; bind requires one child with id milb_component_search_result and returns a
 * binding whose root is that parent as a FrameLayout.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalrira.milb.R;

/**
 * Binding for R.layout.milb_component_search_result_view, a <merge> layout inflated into the search result view.
 */
public final class MilbComponentSearchResultViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView milbComponentSearchResult;

  private MilbComponentSearchResultViewBinding(@NonNull FrameLayout rootView, @NonNull TextView milbComponentSearchResult) {
    this.rootView = rootView;
    this.milbComponentSearchResult = milbComponentSearchResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilbComponentSearchResultViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's root is <merge>, so it is always inflated into parent.
    if (parent == null) {
      // Reached only if a Java caller passes null despite @NonNull.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.milb_component_search_result_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MilbComponentSearchResultViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break can fire only for milb_component_search_result, and the
    // message names that id.
    missingId: {
      id = R.id.milb_component_search_result;
      TextView milbComponentSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (milbComponentSearchResult == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the TextView was found, so a missing child is
      // reported before a wrong root type.
      return new MilbComponentSearchResultViewBinding((FrameLayout) rootView, milbComponentSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

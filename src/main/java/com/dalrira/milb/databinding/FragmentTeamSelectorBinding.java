/*
 * Declares the data binding type for the team selector layout, exposing seventeen final view
 * fields that cover the header, search, filters, list, empty message and footer. The fields are
 * filled only by a subclass constructor, which receives the views already found. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout, and every bind overload ends
 * in ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones let the caller supply a
 * component.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dalrira.milb.R;

/**
 * Abstract because the library creates the concrete subclass during inflate or bind; callers work
 * with this type.
 */
public abstract class FragmentTeamSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final TextView emptyResultsTextView;

  @NonNull
  public final HorizontalScrollView filtersScrollView;

  @NonNull
  public final LinearLayout filtersScrollViewLinearLayout;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ConstraintLayout fpTeamSelectorContainer;

  @NonNull
  public final RecyclerView fpTeamSelectorRecyclerView;

  @NonNull
  public final View headerSeparatorLine;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final Button searchCancelButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final View separatorLineView;

  @NonNull
  public final TextView teamFragmentTitle;

  @NonNull
  public final ConstraintLayout teamSelectorBackButton;

  @NonNull
  public final AppBarLayout teamSelectorTopView;

  @NonNull
  public final Button topviewBackButton;

  /**
   * Receives the views as already located, so this constructor does no lookup of its own;
   * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its observed-field
   * tracking.
   */
  protected FragmentTeamSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowImageView, TextView emptyResultsTextView,
      HorizontalScrollView filtersScrollView, LinearLayout filtersScrollViewLinearLayout,
      ConstraintLayout footerContainer, ConstraintLayout fpTeamSelectorContainer,
      RecyclerView fpTeamSelectorRecyclerView, View headerSeparatorLine, MaterialButton nextButton,
      Button searchCancelButton, EditText searchEditText, ImageView searchImageView,
      View separatorLineView, TextView teamFragmentTitle, ConstraintLayout teamSelectorBackButton,
      AppBarLayout teamSelectorTopView, Button topviewBackButton) {
    // The superclass must be initialized first, with the component, root and field count, before
    // the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.emptyResultsTextView = emptyResultsTextView;
    this.filtersScrollView = filtersScrollView;
    this.filtersScrollViewLinearLayout = filtersScrollViewLinearLayout;
    this.footerContainer = footerContainer;
    this.fpTeamSelectorContainer = fpTeamSelectorContainer;
    this.fpTeamSelectorRecyclerView = fpTeamSelectorRecyclerView;
    this.headerSeparatorLine = headerSeparatorLine;
    this.nextButton = nextButton;
    this.searchCancelButton = searchCancelButton;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.separatorLineView = separatorLineView;
    this.teamFragmentTitle = teamFragmentTitle;
    this.teamSelectorBackButton = teamSelectorBackButton;
    this.teamSelectorTopView = teamSelectorTopView;
    this.topviewBackButton = topviewBackButton;
  }

  @NonNull
  public static FragmentTeamSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so this is the usual entry point when attaching to
    // or measuring against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeamSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding both happen inside inflateInternal for
    // R.layout.fragment_team_selector; the result is typed by the generic argument, with no
    // explicit cast here.
    return ViewDataBinding.<FragmentTeamSelectorBinding>inflateInternal(inflater, R.layout.fragment_team_selector, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeamSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated component overload with the default component instead of
    // calling inflateInternal directly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeamSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root has no parent-derived layout params until
    // the caller adds it.
    return ViewDataBinding.<FragmentTeamSelectorBinding>inflateInternal(inflater, R.layout.fragment_team_selector, null, false, component);
  }

  public static FragmentTeamSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeamSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type for this layout id, and the cast
    // narrows it to this class.
    return (FragmentTeamSelectorBinding)bind(component, view, R.layout.fragment_team_selector);
  }
}

/*
 * Gives typed access to R.layout.fragment_onboarding_container, whose ConstraintLayout root holds
 * eleven required children. These are a header with back button and text, a step indicator
 * recycler, a search view with a done button, a results container with a message view and results
 * recycler, a skip button and a FragmentContainerView. inflate builds the tree and passes the root
 * to bind. bind looks up each child in a fixed order and builds the binding only when every one is
 * present. The binding only stores references: it puts no fragment in the container and sets no
 * adapter on either recycler.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;
import com.dalrira.milb.ui.components.button.MilbComponentPrimaryButton;
import com.dalrira.milb.ui.components.search.MilbComponentSearchResultView;
import com.dalrira.milb.ui.components.search.MilbComponentSearchView;

public final class FragmentOnboardingContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. It is set from the same cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton onboardingBackButton;

  @NonNull
  public final RecyclerView onboardingCurrentStepIndicator;

  @NonNull
  public final ConstraintLayout onboardingHeader;

  @NonNull
  public final MaterialTextView onboardingHeaderText;

  @NonNull
  public final MilbComponentSearchView onboardingSearch;

  @NonNull
  public final MilbComponentPrimaryButton onboardingSearchDoneButton;

  @NonNull
  public final ConstraintLayout onboardingSearchResultsContainer;

  @NonNull
  public final MilbComponentSearchResultView onboardingSearchResultsMessage;

  @NonNull
  public final RecyclerView onboardingSearchResultsRecycler;

  @NonNull
  public final MaterialButton onboardingSkipButton;

  /**
   * Only the container view is held here. Placing fragments in it is up to the caller, through a
   * FragmentManager.
   */
  @NonNull
  public final FragmentContainerView onboardingStepContainer;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional and
   * include two RecyclerViews and two ConstraintLayouts side by side, so their order in the bind
   * call must match this list exactly.
   */
  private FragmentOnboardingContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton onboardingBackButton,
      @NonNull RecyclerView onboardingCurrentStepIndicator,
      @NonNull ConstraintLayout onboardingHeader, @NonNull MaterialTextView onboardingHeaderText,
      @NonNull MilbComponentSearchView onboardingSearch,
      @NonNull MilbComponentPrimaryButton onboardingSearchDoneButton,
      @NonNull ConstraintLayout onboardingSearchResultsContainer,
      @NonNull MilbComponentSearchResultView onboardingSearchResultsMessage,
      @NonNull RecyclerView onboardingSearchResultsRecycler,
      @NonNull MaterialButton onboardingSkipButton,
      @NonNull FragmentContainerView onboardingStepContainer) {
    this.rootView = rootView;
    this.onboardingBackButton = onboardingBackButton;
    this.onboardingCurrentStepIndicator = onboardingCurrentStepIndicator;
    this.onboardingHeader = onboardingHeader;
    this.onboardingHeaderText = onboardingHeaderText;
    this.onboardingSearch = onboardingSearch;
    this.onboardingSearchDoneButton = onboardingSearchDoneButton;
    this.onboardingSearchResultsContainer = onboardingSearchResultsContainer;
    this.onboardingSearchResultsMessage = onboardingSearchResultsMessage;
    this.onboardingSearchResultsRecycler = onboardingSearchResultsRecycler;
    this.onboardingSkipButton = onboardingSkipButton;
    this.onboardingStepContainer = onboardingStepContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The root is returned detached, and its XML layout
    // attributes take effect only once the caller adds it with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params even though attaching is deferred.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eleven lookups run in field order and stop at the first miss. If onboarding_search and
    // onboarding_skip_button are both absent, the message names onboarding_search, and the later
    // lookups never run.
    missingId: {
      id = R.id.onboarding_back_button;
      ImageButton onboardingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBackButton == null) {
        break missingId;
      }

      id = R.id.onboarding_current_step_indicator;
      RecyclerView onboardingCurrentStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCurrentStepIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_header;
      ConstraintLayout onboardingHeader = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHeader == null) {
        break missingId;
      }

      id = R.id.onboarding_header_text;
      MaterialTextView onboardingHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHeaderText == null) {
        break missingId;
      }

      id = R.id.onboarding_search;
      // findChildViewById is generic, so this assignment casts to the custom view type. A view
      // with this id of another class throws ClassCastException rather than the missing-view
      // exception.
      MilbComponentSearchView onboardingSearch = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSearch == null) {
        break missingId;
      }

      id = R.id.onboarding_search_done_button;
      MilbComponentPrimaryButton onboardingSearchDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSearchDoneButton == null) {
        break missingId;
      }

      id = R.id.onboarding_search_results_container;
      ConstraintLayout onboardingSearchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSearchResultsContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_search_results_message;
      MilbComponentSearchResultView onboardingSearchResultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSearchResultsMessage == null) {
        break missingId;
      }

      id = R.id.onboarding_search_results_recycler;
      RecyclerView onboardingSearchResultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSearchResultsRecycler == null) {
        break missingId;
      }

      id = R.id.onboarding_skip_button;
      MaterialButton onboardingSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkipButton == null) {
        break missingId;
      }

      id = R.id.onboarding_step_container;
      // The last child checked. If only this one is absent, the other ten lookups succeed before
      // the exception is thrown.
      FragmentContainerView onboardingStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepContainer == null) {
        break missingId;
      }

      // The root cast comes only after all eleven children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentOnboardingContainerBinding((ConstraintLayout) rootView,
          onboardingBackButton, onboardingCurrentStepIndicator, onboardingHeader,
          onboardingHeaderText, onboardingSearch, onboardingSearchDoneButton,
          onboardingSearchResultsContainer, onboardingSearchResultsMessage,
          onboardingSearchResultsRecycler, onboardingSkipButton, onboardingStepContainer);
    }
    // getResourceName turns the last id tried into its package:id/name form, for example
    // package:id/onboarding_skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

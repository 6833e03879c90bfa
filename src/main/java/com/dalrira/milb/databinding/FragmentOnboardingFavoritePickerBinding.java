/*
 * Gives typed access to R.layout.fragment_onboarding_favorite_picker. Its ConstraintLayout root
 * holds four text views, a primary button and a teams recycler view. inflate builds the tree and
 * calls bind. bind finds the six children in order and passes them to the private constructor only
 * if every one exists. The binding fills in no text and sets no adapter. It only keeps the
 * references for the caller to use.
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
import com.dalrira.milb.ui.components.button.MilbComponentPrimaryButton;

public final class FragmentOnboardingFavoritePickerBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, which is also the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onboardingFavoritePickerHeaderSubtitle;

  @NonNull
  public final TextView onboardingFavoritePickerHeaderTitle;

  @NonNull
  public final TextView onboardingFavoritePickerNoFollowedTeamsText;

  @NonNull
  public final TextView onboardingFavoritePickerRecyclerHeaderSubtitle;

  /**
   * Typed as the project's own button component. The lookup in bind casts to this type.
   */
  @NonNull
  public final MilbComponentPrimaryButton onboardingFavoritePickerTeamNextButton;

  @NonNull
  public final RecyclerView onboardingFavoritePickerTeamsRecycler;

  /**
   * Four TextView parameters come in a row. The compiler cannot catch a swap among them, so the
   * call in bind must keep this order.
   */
  private FragmentOnboardingFavoritePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardingFavoritePickerHeaderSubtitle,
      @NonNull TextView onboardingFavoritePickerHeaderTitle,
      @NonNull TextView onboardingFavoritePickerNoFollowedTeamsText,
      @NonNull TextView onboardingFavoritePickerRecyclerHeaderSubtitle,
      @NonNull MilbComponentPrimaryButton onboardingFavoritePickerTeamNextButton,
      @NonNull RecyclerView onboardingFavoritePickerTeamsRecycler) {
    this.rootView = rootView;
    this.onboardingFavoritePickerHeaderSubtitle = onboardingFavoritePickerHeaderSubtitle;
    this.onboardingFavoritePickerHeaderTitle = onboardingFavoritePickerHeaderTitle;
    this.onboardingFavoritePickerNoFollowedTeamsText = onboardingFavoritePickerNoFollowedTeamsText;
    this.onboardingFavoritePickerRecyclerHeaderSubtitle = onboardingFavoritePickerRecyclerHeaderSubtitle;
    this.onboardingFavoritePickerTeamNextButton = onboardingFavoritePickerTeamNextButton;
    this.onboardingFavoritePickerTeamsRecycler = onboardingFavoritePickerTeamsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFavoritePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFavoritePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below on request.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_favorite_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFavoritePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups run top to bottom. If the header title and the teams recycler are both missing,
    // only the title is reported, since the block is left at the first null.
    missingId: {
      id = R.id.onboarding_favorite_picker_header_subtitle;
      TextView onboardingFavoritePickerHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFavoritePickerHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_favorite_picker_header_title;
      TextView onboardingFavoritePickerHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFavoritePickerHeaderTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_favorite_picker_no_followed_teams_text;
      TextView onboardingFavoritePickerNoFollowedTeamsText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFavoritePickerNoFollowedTeamsText == null) {
        break missingId;
      }

      id = R.id.onboarding_favorite_picker_recycler_header_subtitle;
      TextView onboardingFavoritePickerRecyclerHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFavoritePickerRecyclerHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_favorite_picker_team_next_button;
      // The generic lookup casts to the custom button type. A view with this id of another class
      // throws ClassCastException instead of the missing-view exception.
      MilbComponentPrimaryButton onboardingFavoritePickerTeamNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFavoritePickerTeamNextButton == null) {
        break missingId;
      }

      id = R.id.onboarding_favorite_picker_teams_recycler;
      RecyclerView onboardingFavoritePickerTeamsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFavoritePickerTeamsRecycler == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all six children are found, so a wrong root type is
      // reported last.
      return new FragmentOnboardingFavoritePickerBinding((ConstraintLayout) rootView,
          onboardingFavoritePickerHeaderSubtitle, onboardingFavoritePickerHeaderTitle,
          onboardingFavoritePickerNoFollowedTeamsText,
          onboardingFavoritePickerRecyclerHeaderSubtitle, onboardingFavoritePickerTeamNextButton,
          onboardingFavoritePickerTeamsRecycler);
    }
    // The message gives the resource name of the id held at the break, such as
    // package:id/onboarding_favorite_picker_header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

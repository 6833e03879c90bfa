/*
 * Gives typed access to R.layout.fragment_notification_settings: a header ConstraintLayout with a
 * back button and header text, and a recycler view. inflate builds the tree and calls bind. bind
 * checks each of the four children in turn and builds the binding only if all are present. The
 * binding keeps a reference to each view for as long as it lives, so callers decide when to drop
 * it.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton notificationSettingsBackButton;

  @NonNull
  public final ConstraintLayout notificationSettingsHeader;

  @NonNull
  public final MaterialTextView notificationSettingsHeaderText;

  @NonNull
  public final RecyclerView notificationSettingsRecycler;

  private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton notificationSettingsBackButton,
      @NonNull ConstraintLayout notificationSettingsHeader,
      @NonNull MaterialTextView notificationSettingsHeaderText,
      @NonNull RecyclerView notificationSettingsRecycler) {
    this.rootView = rootView;
    this.notificationSettingsBackButton = notificationSettingsBackButton;
    this.notificationSettingsHeader = notificationSettingsHeader;
    this.notificationSettingsHeaderText = notificationSettingsHeaderText;
    this.notificationSettingsRecycler = notificationSettingsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced false and attaching by hand gives the same result as letting
    // the inflater attach. The one difference is that a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of lookups decides the reported id. With both the back button and the recycler
    // missing, the message names notification_settings_back_button.
    missingId: {
      id = R.id.notification_settings_back_button;
      ImageButton notificationSettingsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsBackButton == null) {
        break missingId;
      }

      id = R.id.notification_settings_header;
      ConstraintLayout notificationSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsHeader == null) {
        break missingId;
      }

      id = R.id.notification_settings_header_text;
      // findChildViewById is generic, so the assignment casts. A view with this id that is not a
      // MaterialTextView throws ClassCastException rather than the missing-view exception.
      MaterialTextView notificationSettingsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsHeaderText == null) {
        break missingId;
      }

      id = R.id.notification_settings_recycler;
      RecyclerView notificationSettingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRecycler == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type surfaces
      // last as ClassCastException.
      return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView,
          notificationSettingsBackButton, notificationSettingsHeader,
          notificationSettingsHeaderText, notificationSettingsRecycler);
    }
    // The message carries the resource name of the id held when the block was left, for example
    // package:id/notification_settings_header when only the header is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

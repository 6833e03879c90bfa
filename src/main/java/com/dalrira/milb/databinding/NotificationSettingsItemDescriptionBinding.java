/*
 * Wraps a notification-settings row layout holding one description TextView under a
 * ConstraintLayout root. The inflate overloads inflate the layout and defer to bind. Either path
 * yields a binding whose text field is non-null, or throws a NullPointerException naming the
 * missing ID.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class NotificationSettingsItemDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationSettingsItemDescriptionText;

  private NotificationSettingsItemDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationSettingsItemDescriptionText) {
    this.rootView = rootView;
    this.notificationSettingsItemDescriptionText = notificationSettingsItemDescriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsItemDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated without a parent, so no parent-derived layout params are applied; the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the attach step below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notification_settings_item_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsItemDescriptionBinding bind(@NonNull View rootView) {
    // Only one view is required, so the ID is passed directly and the same constant is reused for
    // the error message.
    TextView notificationSettingsItemDescriptionText = ViewBindings.findChildViewById(rootView, R.id.notification_settings_item_description_text);
    if (notificationSettingsItemDescriptionText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.notification_settings_item_description_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new NotificationSettingsItemDescriptionBinding((ConstraintLayout) rootView,
        notificationSettingsItemDescriptionText);
  }
}

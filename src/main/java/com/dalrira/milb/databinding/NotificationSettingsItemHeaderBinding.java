/*
 * Wraps a notification-settings header row: a ConstraintLayout root with one header TextView. bind
 * is the single place that checks the layout: it finds the text by ID and throws a
 * NullPointerException with the ID's resource name if it is absent. Both inflate overloads pass
 * their inflated root to bind.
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

public final class NotificationSettingsItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationSettingsItemHeaderText;

  private NotificationSettingsItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationSettingsItemHeaderText) {
    this.rootView = rootView;
    this.notificationSettingsItemHeaderText = notificationSettingsItemHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the returned binding's root is not yet in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params suited to that
    // parent while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.notification_settings_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsItemHeaderBinding bind(@NonNull View rootView) {
    TextView notificationSettingsItemHeaderText = ViewBindings.findChildViewById(rootView, R.id.notification_settings_item_header_text);
    // A null result means no view with this ID lies below rootView; the required text is missing,
    // so binding stops.
    if (notificationSettingsItemHeaderText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.notification_settings_item_header_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
    return new NotificationSettingsItemHeaderBinding((ConstraintLayout) rootView,
        notificationSettingsItemHeaderText);
  }
}

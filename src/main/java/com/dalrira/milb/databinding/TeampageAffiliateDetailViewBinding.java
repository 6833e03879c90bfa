/*
 * Gives typed access to the views of the teampage_affiliate_detail_view layout. The root is a
 * ConstraintLayout holding four text labels, a CardView, a LinearLayout and a logo image. Both
 * inflate overloads build the tree and delegate to bind. bind confirms all seven children in a
 * fixed order and either returns the binding or throws a NullPointerException naming the first ID
 * it could not find.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class TeampageAffiliateDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout affiliateDetailFab;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final TextView classLabel;

  @NonNull
  public final TextView fieldLabel;

  /**
   * Found by its own lookup, like logoHolder and logoImage; bind does not check how these three
   * are nested relative to each other.
   */
  @NonNull
  public final CardView logoCardview;

  @NonNull
  public final LinearLayout logoHolder;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nicknameLabel;

  private TeampageAffiliateDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout affiliateDetailFab, @NonNull TextView cityLabel,
      @NonNull TextView classLabel, @NonNull TextView fieldLabel, @NonNull CardView logoCardview,
      @NonNull LinearLayout logoHolder, @NonNull ImageView logoImage,
      @NonNull TextView nicknameLabel) {
    this.rootView = rootView;
    this.affiliateDetailFab = affiliateDetailFab;
    this.cityLabel = cityLabel;
    this.classLabel = classLabel;
    this.fieldLabel = fieldLabel;
    this.logoCardview = logoCardview;
    this.logoHolder = logoHolder;
    this.logoImage = logoImage;
    this.nicknameLabel = nicknameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeampageAffiliateDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment; the root is returned detached, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeampageAffiliateDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attaching happens through addView, so
    // attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.teampage_affiliate_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeampageAffiliateDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it on the failing view. The order is
    // city_label, class_label, field_label, logo_cardview, logo_holder, logo_image,
    // nickname_label, so a layout lacking both class_label and logo_image reports class_label.
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any lookup runs.
      ConstraintLayout affiliateDetailFab = (ConstraintLayout) rootView;

      id = R.id.city_label;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.class_label;
      TextView classLabel = ViewBindings.findChildViewById(rootView, id);
      if (classLabel == null) {
        break missingId;
      }

      id = R.id.field_label;
      TextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.logo_cardview;
      // A view with this ID that is not a CardView fails with ClassCastException on this
      // assignment, not with the missing-view exception.
      CardView logoCardview = ViewBindings.findChildViewById(rootView, id);
      if (logoCardview == null) {
        break missingId;
      }

      id = R.id.logo_holder;
      LinearLayout logoHolder = ViewBindings.findChildViewById(rootView, id);
      if (logoHolder == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nickname_label;
      TextView nicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLabel == null) {
        break missingId;
      }

      return new TeampageAffiliateDetailViewBinding((ConstraintLayout) rootView,
          affiliateDetailFab, cityLabel, classLabel, fieldLabel, logoCardview, logoHolder, logoImage,
          nicknameLabel);
    }
    // Reached only through a break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

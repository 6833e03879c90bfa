/*
 * Declares the typed view fields and a date picker view model slot for the fragment_home_team
 * layout, as an abstract data binding whose concrete subclass supplies the variable setter. The
 * static inflate and bind methods never construct this class directly. Instead they hand the
 * layout id to the data binding library, which builds the binding and returns it cast to this
 * type. The overloads without a component argument fill in DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads that take one. After creation, callers read views
 * through the final fields and set or read the view model through the accessor pair.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dalrira.milb.R;
import com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel;

/**
 * Extends ViewDataBinding rather than ViewBinding, so it can hold a bindable variable and take
 * part in the library's updating of bound expressions.
 */
public abstract class FragmentHomeTeamBinding extends ViewDataBinding {
  /**
   * Fields whose type is another binding class give access to a nested layout's own views through
   * that binding, not as a single view.
   */
  @NonNull
  public final TeampageAffiliateLayoutBinding affiliateLayout;

  @NonNull
  public final FrameLayout anchoredBannerAdContainer;

  @NonNull
  public final Button collapsableHiddenButton;

  /**
   * The four date cards, firstDate to fourthDate, each pair with a day layout binding of the same
   * prefix, such as secondDate with secondDateDayLayout.
   */
  @NonNull
  public final MaterialCardView firstDate;

  @NonNull
  public final TeamScoreboardSnapshotDayLayoutBinding firstDateDayLayout;

  @NonNull
  public final MaterialCardView fourthDate;

  @NonNull
  public final TeamScoreboardSnapshotDayLayoutBinding fourthDateDayLayout;

  @NonNull
  public final FragmentContainerView homeScreenInsiderSection;

  @NonNull
  public final FragmentContainerView homeScreenScoreboardRedesign;

  @NonNull
  public final FragmentContainerView homeScreenSocialSection;

  @NonNull
  public final FragmentContainerView homeScreenUpcomingSection;

  @NonNull
  public final TeampageInfoLayoutBinding infoLayout;

  @NonNull
  public final FrameLayout inlineBannerAdContainer;

  @NonNull
  public final TeampageMoreLayoutBinding moreLayout;

  @NonNull
  public final MaterialButton myTicketsButton;

  @NonNull
  public final Toolbar pinnedToolBar;

  @NonNull
  public final MaterialButton satisfiChatButton;

  @NonNull
  public final ConstraintLayout satisfiServicesSection;

  @NonNull
  public final MaterialCardView scheduleButton;

  /**
   * A ConstraintLayout Barrier is a helper whose position follows the furthest edge of the views
   * it references, not a visible view.
   */
  @NonNull
  public final Barrier scoreboardBarrier;

  @NonNull
  public final ViewPager2 scoreboardViewPager;

  @NonNull
  public final ConstraintLayout scrollViewConstraintLayout;

  @NonNull
  public final MaterialCardView secondDate;

  @NonNull
  public final TeamScoreboardSnapshotDayLayoutBinding secondDateDayLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialCardView teamScoreboardSnapshotContent;

  @NonNull
  public final ConstraintLayout teamScoreboardSnapshotDatePicker;

  @NonNull
  public final AppBarLayout teampageAppBar;

  @NonNull
  public final Button teampageAppbarGamedayButton;

  @NonNull
  public final Button teampageAppbarVideoButton;

  @NonNull
  public final ImageView teampageCollapsingCapLogo;

  @NonNull
  public final TextView teampageCollapsingLabel;

  @NonNull
  public final ConstraintLayout teampageCollapsingPart;

  @NonNull
  public final ConstraintLayout teampageCollapsingPinnedPart;

  @NonNull
  public final CollapsingToolbarLayout teampageCollapsingToolbar;

  @NonNull
  public final NestedScrollView teampageScrollview;

  @NonNull
  public final MaterialCardView thirdDate;

  @NonNull
  public final TeamScoreboardSnapshotDayLayoutBinding thirdDateDayLayout;

  @Bindable
  protected TeamScoreboardSnapshotViewModel mDatePickerViewModel;

  protected FragmentHomeTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TeampageAffiliateLayoutBinding affiliateLayout, FrameLayout anchoredBannerAdContainer,
      Button collapsableHiddenButton, MaterialCardView firstDate,
      TeamScoreboardSnapshotDayLayoutBinding firstDateDayLayout, MaterialCardView fourthDate,
      TeamScoreboardSnapshotDayLayoutBinding fourthDateDayLayout,
      FragmentContainerView homeScreenInsiderSection,
      FragmentContainerView homeScreenScoreboardRedesign,
      FragmentContainerView homeScreenSocialSection,
      FragmentContainerView homeScreenUpcomingSection, TeampageInfoLayoutBinding infoLayout,
      FrameLayout inlineBannerAdContainer, TeampageMoreLayoutBinding moreLayout,
      MaterialButton myTicketsButton, Toolbar pinnedToolBar, MaterialButton satisfiChatButton,
      ConstraintLayout satisfiServicesSection, MaterialCardView scheduleButton,
      Barrier scoreboardBarrier, ViewPager2 scoreboardViewPager,
      ConstraintLayout scrollViewConstraintLayout, MaterialCardView secondDate,
      TeamScoreboardSnapshotDayLayoutBinding secondDateDayLayout,
      SwipeRefreshLayout swipeContainer, MaterialCardView teamScoreboardSnapshotContent,
      ConstraintLayout teamScoreboardSnapshotDatePicker, AppBarLayout teampageAppBar,
      Button teampageAppbarGamedayButton, Button teampageAppbarVideoButton,
      ImageView teampageCollapsingCapLogo, TextView teampageCollapsingLabel,
      ConstraintLayout teampageCollapsingPart, ConstraintLayout teampageCollapsingPinnedPart,
      CollapsingToolbarLayout teampageCollapsingToolbar, NestedScrollView teampageScrollview,
      MaterialCardView thirdDate,
      TeamScoreboardSnapshotDayLayoutBinding thirdDateDayLayout) {
    // Java requires super to run first, and the base class keeps the root and component for later
    // binding work.
    super(_bindingComponent, _root, _localFieldCount);
    this.affiliateLayout = affiliateLayout;
    this.anchoredBannerAdContainer = anchoredBannerAdContainer;
    this.collapsableHiddenButton = collapsableHiddenButton;
    this.firstDate = firstDate;
    this.firstDateDayLayout = firstDateDayLayout;
    this.fourthDate = fourthDate;
    this.fourthDateDayLayout = fourthDateDayLayout;
    this.homeScreenInsiderSection = homeScreenInsiderSection;
    this.homeScreenScoreboardRedesign = homeScreenScoreboardRedesign;
    this.homeScreenSocialSection = homeScreenSocialSection;
    this.homeScreenUpcomingSection = homeScreenUpcomingSection;
    this.infoLayout = infoLayout;
    this.inlineBannerAdContainer = inlineBannerAdContainer;
    this.moreLayout = moreLayout;
    this.myTicketsButton = myTicketsButton;
    this.pinnedToolBar = pinnedToolBar;
    this.satisfiChatButton = satisfiChatButton;
    this.satisfiServicesSection = satisfiServicesSection;
    this.scheduleButton = scheduleButton;
    this.scoreboardBarrier = scoreboardBarrier;
    this.scoreboardViewPager = scoreboardViewPager;
    this.scrollViewConstraintLayout = scrollViewConstraintLayout;
    this.secondDate = secondDate;
    this.secondDateDayLayout = secondDateDayLayout;
    this.swipeContainer = swipeContainer;
    this.teamScoreboardSnapshotContent = teamScoreboardSnapshotContent;
    this.teamScoreboardSnapshotDatePicker = teamScoreboardSnapshotDatePicker;
    this.teampageAppBar = teampageAppBar;
    this.teampageAppbarGamedayButton = teampageAppbarGamedayButton;
    this.teampageAppbarVideoButton = teampageAppbarVideoButton;
    this.teampageCollapsingCapLogo = teampageCollapsingCapLogo;
    this.teampageCollapsingLabel = teampageCollapsingLabel;
    this.teampageCollapsingPart = teampageCollapsingPart;
    this.teampageCollapsingPinnedPart = teampageCollapsingPinnedPart;
    this.teampageCollapsingToolbar = teampageCollapsingToolbar;
    this.teampageScrollview = teampageScrollview;
    this.thirdDate = thirdDate;
    this.thirdDateDayLayout = thirdDateDayLayout;
  }

  /**
   * Abstract here, so the concrete subclass decides how setting the model updates the bound views;
   * null is accepted.
   */
  public abstract void setDatePickerViewModel(
      @Nullable TeamScoreboardSnapshotViewModel datePickerViewModel);

  @Nullable
  public TeamScoreboardSnapshotViewModel getDatePickerViewModel() {
    // Returns the current mDatePickerViewModel field, which is null until a value is stored in it.
    return mDatePickerViewModel;
  }

  @NonNull
  public static FragmentHomeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot straight on to the library instead of calling addView itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_home_team through the library and returns the
    // binding created for it, and the explicit type argument fixes the return type.
    return ViewDataBinding.<FragmentHomeTeamBinding>inflateInternal(inflater, R.layout.fragment_home_team, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and no attach, so the root comes back
    // unattached.
    return ViewDataBinding.<FragmentHomeTeamBinding>inflateInternal(inflater, R.layout.fragment_home_team, null, false, component);
  }

  @NonNull
  public static FragmentHomeTeamBinding bind(@NonNull View view) {
    // view must be the root of a fragment_home_team layout for the library to produce this binding
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it, and component selects the
    // binding component the library passes to the created binding.
    return (FragmentHomeTeamBinding)bind(component, view, R.layout.fragment_home_team);
  }
}

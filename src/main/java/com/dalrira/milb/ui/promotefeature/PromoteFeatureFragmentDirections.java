/*
 * Lists the three navigation actions that leave the promote-feature screen: to the welcome flow,
 * to the home screen and to a web view. Each static factory returns a fresh action object whose
 * map records only the arguments a caller sets through the chainable setters. getArguments later
 * turns that map into a Bundle, writing a default for each optional argument left unset, and
 * getActionId names the action. Only the web view action has a required argument, url, which its
 * factory and constructor take. equals, hashCode and toString are built from the same getters plus
 * the action id.
 */
package com.dalrira.milb.ui.promotefeature;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;
import com.dalrira.milb.ui.authentication.AuthOpenFrom;

import java.io.Serializable;
import java.util.HashMap;

public class PromoteFeatureFragmentDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private PromoteFeatureFragmentDirections() {
  }

  @NonNull
  public static GoToWelcomeFlow goToWelcomeFlow() {
    return new GoToWelcomeFlow();
  }

  @NonNull
  public static GoToHomeScreen goToHomeScreen() {
    return new GoToHomeScreen();
  }

  @NonNull
  public static GoToWebview goToWebview(@NonNull String url) {
    return new GoToWebview(url);
  }

  public static class GoToWelcomeFlow implements NavDirections {
    /**
     * Records only the arguments set through setOpenFrom; getArguments supplies the default for
     * anything missing.
     */
    private final HashMap arguments = new HashMap();

    private GoToWelcomeFlow() {
    }

    @NonNull
    public GoToWelcomeFlow setOpenFrom(@NonNull AuthOpenFrom openFrom) {
      // A null openFrom is rejected at once, so this setter never places a null under the key.
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openFrom", openFrom);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("openFrom")) {
        AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
        // A null value is routed to putParcelable, which accepts null; otherwise the value is
        // stored under whichever of Parcelable or Serializable its class implements, and a class
        // that is neither ends in UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
          __outArguments.putParcelable("openFrom", (Parcelable) Parcelable.class.cast(openFrom));
        } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
          __outArguments.putSerializable("openFrom", (Serializable) Serializable.class.cast(openFrom));
        } else {
          throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset openFrom becomes ONBOARDING, written through putSerializable.
        __outArguments.putSerializable("openFrom", AuthOpenFrom.ONBOARDING);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.go_to_welcome_flow;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AuthOpenFrom getOpenFrom() {
      return (AuthOpenFrom) arguments.get("openFrom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToWelcomeFlow that = (GoToWelcomeFlow) object;
      // Presence of the key is compared before its value, so an action with openFrom set
      // explicitly to ONBOARDING differs from one left unset, although both yield the same Bundle.
      if (arguments.containsKey("openFrom") != that.arguments.containsKey("openFrom")) {
        return false;
      }
      if (getOpenFrom() != null ? !getOpenFrom().equals(that.getOpenFrom()) : that.getOpenFrom() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with openFrom unset, the first step gives 31 * 1 + 0 = 31, and the result is 31 *
      // 31 + the action id, that is 961 plus the action id.
      result = 31 * result + (getOpenFrom() != null ? getOpenFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GoToWelcomeFlow(actionId=" + getActionId() + "){"
          + "openFrom=" + getOpenFrom()
          + "}";
    }
  }

  public static class GoToHomeScreen implements NavDirections {
    /**
     * Same map-of-set-values scheme as the welcome-flow action.
     */
    private final HashMap arguments = new HashMap();

    private GoToHomeScreen() {
    }

    @NonNull
    public GoToHomeScreen setShowBottomNavigation(boolean showBottomNavigation) {
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // An unset showBottomNavigation is written as true for the home screen, while the web view
      // action's own default for the same key is false.
      if (arguments.containsKey("showBottomNavigation")) {
        boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
        __outArguments.putBoolean("showBottomNavigation", showBottomNavigation);
      } else {
        __outArguments.putBoolean("showBottomNavigation", true);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.go_to_home_screen;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNavigation() {
      return (boolean) arguments.get("showBottomNavigation");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToHomeScreen that = (GoToHomeScreen) object;
      if (arguments.containsKey("showBottomNavigation") != that.arguments.containsKey("showBottomNavigation")) {
        return false;
      }
      // The flag values are compared only after both maps agree on whether it was set.
      if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same 31-based combination as the other actions: a true flag gives 32, then 32 * 31 plus
      // the action id.
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GoToHomeScreen(actionId=" + getActionId() + "){"
          + "showBottomNavigation=" + getShowBottomNavigation()
          + "}";
    }
  }

  public static class GoToWebview implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The constructor stores url at once, so every GoToWebview holds the key and getArguments
     * always has a url to write.
     */
    private GoToWebview(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    public GoToWebview setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    /**
     * Each boolean setter stores its value boxed under the argument's name and returns this so
     * calls can be chained; booleans need no null check, unlike the three String setters.
     */
    @NonNull
    public GoToWebview setShowActionBar(boolean showActionBar) {
      this.arguments.put("showActionBar", showActionBar);
      return this;
    }

    @NonNull
    public GoToWebview setShowBackButton(boolean showBackButton) {
      this.arguments.put("showBackButton", showBackButton);
      return this;
    }

    @NonNull
    public GoToWebview setShowBottomNavigation(boolean showBottomNavigation) {
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @NonNull
    public GoToWebview setCanClose(boolean canClose) {
      this.arguments.put("canClose", canClose);
      return this;
    }

    @NonNull
    public GoToWebview setTitle(@NonNull String title) {
      // title, like tabs, is a String and so is checked for null; leaving it unset is the way to
      // get its default.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public GoToWebview setShowTeamButton(boolean showTeamButton) {
      this.arguments.put("showTeamButton", showTeamButton);
      return this;
    }

    @NonNull
    public GoToWebview setShowTeamIcon(boolean showTeamIcon) {
      this.arguments.put("showTeamIcon", showTeamIcon);
      return this;
    }

    @NonNull
    public GoToWebview setShowTvButton(boolean showTvButton) {
      this.arguments.put("showTvButton", showTvButton);
      return this;
    }

    @NonNull
    public GoToWebview setShowAudioButton(boolean showAudioButton) {
      this.arguments.put("showAudioButton", showAudioButton);
      return this;
    }

    @NonNull
    public GoToWebview setTabs(@NonNull String tabs) {
      if (tabs == null) {
        throw new IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tabs", tabs);
      return this;
    }

    @NonNull
    public GoToWebview setIsFromDeepLink(boolean isFromDeepLink) {
      this.arguments.put("isFromDeepLink", isFromDeepLink);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // url has no else branch because the constructor guarantees the key, so no default is
      // needed.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outArguments.putString("url", url);
      }
      // Defaults for unset flags: showActionBar, showBackButton and canClose become true;
      // showBottomNavigation, showTeamButton, showTeamIcon, showTvButton, showAudioButton and
      // isFromDeepLink become false.
      if (arguments.containsKey("showActionBar")) {
        boolean showActionBar = (boolean) arguments.get("showActionBar");
        __outArguments.putBoolean("showActionBar", showActionBar);
      } else {
        __outArguments.putBoolean("showActionBar", true);
      }
      if (arguments.containsKey("showBackButton")) {
        boolean showBackButton = (boolean) arguments.get("showBackButton");
        __outArguments.putBoolean("showBackButton", showBackButton);
      } else {
        __outArguments.putBoolean("showBackButton", true);
      }
      if (arguments.containsKey("showBottomNavigation")) {
        boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
        __outArguments.putBoolean("showBottomNavigation", showBottomNavigation);
      } else {
        __outArguments.putBoolean("showBottomNavigation", false);
      }
      if (arguments.containsKey("canClose")) {
        boolean canClose = (boolean) arguments.get("canClose");
        __outArguments.putBoolean("canClose", canClose);
      } else {
        __outArguments.putBoolean("canClose", true);
      }
      // Unset title and tabs are written as empty strings, so the destination always finds both
      // String keys.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outArguments.putString("title", title);
      } else {
        __outArguments.putString("title", "");
      }
      if (arguments.containsKey("showTeamButton")) {
        boolean showTeamButton = (boolean) arguments.get("showTeamButton");
        __outArguments.putBoolean("showTeamButton", showTeamButton);
      } else {
        __outArguments.putBoolean("showTeamButton", false);
      }
      if (arguments.containsKey("showTeamIcon")) {
        boolean showTeamIcon = (boolean) arguments.get("showTeamIcon");
        __outArguments.putBoolean("showTeamIcon", showTeamIcon);
      } else {
        __outArguments.putBoolean("showTeamIcon", false);
      }
      if (arguments.containsKey("showTvButton")) {
        boolean showTvButton = (boolean) arguments.get("showTvButton");
        __outArguments.putBoolean("showTvButton", showTvButton);
      } else {
        __outArguments.putBoolean("showTvButton", false);
      }
      if (arguments.containsKey("showAudioButton")) {
        boolean showAudioButton = (boolean) arguments.get("showAudioButton");
        __outArguments.putBoolean("showAudioButton", showAudioButton);
      } else {
        __outArguments.putBoolean("showAudioButton", false);
      }
      if (arguments.containsKey("tabs")) {
        String tabs = (String) arguments.get("tabs");
        __outArguments.putString("tabs", tabs);
      } else {
        __outArguments.putString("tabs", "");
      }
      if (arguments.containsKey("isFromDeepLink")) {
        boolean isFromDeepLink = (boolean) arguments.get("isFromDeepLink");
        __outArguments.putBoolean("isFromDeepLink", isFromDeepLink);
      } else {
        __outArguments.putBoolean("isFromDeepLink", false);
      }
      // Example: goToWebview(url).setShowBottomNavigation(true) yields a Bundle with that url,
      // showBottomNavigation true, showActionBar, showBackButton and canClose true, empty title
      // and tabs, and every other flag false.
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Navigation picks the destination by this resource id, and the Bundle from getArguments
      // travels with it.
      return R.id.go_to_webview;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      // Both the constructor and setUrl reject null, so the value read here is the non-null url
      // last given.
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowActionBar() {
      return (boolean) arguments.get("showActionBar");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBackButton() {
      return (boolean) arguments.get("showBackButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNavigation() {
      return (boolean) arguments.get("showBottomNavigation");
    }

    @SuppressWarnings("unchecked")
    public boolean getCanClose() {
      return (boolean) arguments.get("canClose");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // Reads the map, not the Bundle, so the fallback that getArguments writes is not seen here.
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTeamButton() {
      return (boolean) arguments.get("showTeamButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTeamIcon() {
      return (boolean) arguments.get("showTeamIcon");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTvButton() {
      return (boolean) arguments.get("showTvButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowAudioButton() {
      return (boolean) arguments.get("showAudioButton");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTabs() {
      return (String) arguments.get("tabs");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFromDeepLink() {
      return (boolean) arguments.get("isFromDeepLink");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToWebview that = (GoToWebview) object;
      // Each argument is checked for presence in both maps and then for an equal value; Strings
      // compare through a null-safe equals and booleans with !=.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("showActionBar") != that.arguments.containsKey("showActionBar")) {
        return false;
      }
      if (getShowActionBar() != that.getShowActionBar()) {
        return false;
      }
      if (arguments.containsKey("showBackButton") != that.arguments.containsKey("showBackButton")) {
        return false;
      }
      if (getShowBackButton() != that.getShowBackButton()) {
        return false;
      }
      if (arguments.containsKey("showBottomNavigation") != that.arguments.containsKey("showBottomNavigation")) {
        return false;
      }
      if (getShowBottomNavigation() != that.getShowBottomNavigation()) {
        return false;
      }
      if (arguments.containsKey("canClose") != that.arguments.containsKey("canClose")) {
        return false;
      }
      if (getCanClose() != that.getCanClose()) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("showTeamButton") != that.arguments.containsKey("showTeamButton")) {
        return false;
      }
      if (getShowTeamButton() != that.getShowTeamButton()) {
        return false;
      }
      if (arguments.containsKey("showTeamIcon") != that.arguments.containsKey("showTeamIcon")) {
        return false;
      }
      if (getShowTeamIcon() != that.getShowTeamIcon()) {
        return false;
      }
      if (arguments.containsKey("showTvButton") != that.arguments.containsKey("showTvButton")) {
        return false;
      }
      if (getShowTvButton() != that.getShowTvButton()) {
        return false;
      }
      if (arguments.containsKey("showAudioButton") != that.arguments.containsKey("showAudioButton")) {
        return false;
      }
      if (getShowAudioButton() != that.getShowAudioButton()) {
        return false;
      }
      if (arguments.containsKey("tabs") != that.arguments.containsKey("tabs")) {
        return false;
      }
      if (getTabs() != null ? !getTabs().equals(that.getTabs()) : that.getTabs() != null) {
        return false;
      }
      if (arguments.containsKey("isFromDeepLink") != that.arguments.containsKey("isFromDeepLink")) {
        return false;
      }
      if (getIsFromDeepLink() != that.getIsFromDeepLink()) {
        return false;
      }
      // The action id is a constant of this class, so after the getClass check this comparison
      // does not fail for two GoToWebview objects.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the twelve arguments in the order of the setters, then the action id, multiplying by
      // 31 at each step; String arguments add their hashCode and booleans add 1 or 0.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getShowActionBar() ? 1 : 0);
      result = 31 * result + (getShowBackButton() ? 1 : 0);
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + (getCanClose() ? 1 : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getShowTeamButton() ? 1 : 0);
      result = 31 * result + (getShowTeamIcon() ? 1 : 0);
      result = 31 * result + (getShowTvButton() ? 1 : 0);
      result = 31 * result + (getShowAudioButton() ? 1 : 0);
      result = 31 * result + (getTabs() != null ? getTabs().hashCode() : 0);
      result = 31 * result + (getIsFromDeepLink() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and then all twelve arguments in the same order as hashCode.
      return "GoToWebview(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", showActionBar=" + getShowActionBar()
          + ", showBackButton=" + getShowBackButton()
          + ", showBottomNavigation=" + getShowBottomNavigation()
          + ", canClose=" + getCanClose()
          + ", title=" + getTitle()
          + ", showTeamButton=" + getShowTeamButton()
          + ", showTeamIcon=" + getShowTeamIcon()
          + ", showTvButton=" + getShowTvButton()
          + ", showAudioButton=" + getShowAudioButton()
          + ", tabs=" + getTabs()
          + ", isFromDeepLink=" + getIsFromDeepLink()
          + "}";
    }
  }
}

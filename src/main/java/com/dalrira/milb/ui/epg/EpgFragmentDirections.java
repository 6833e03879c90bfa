/*
 * Builds the navigation requests that leave the EPG screen, one to a welcome flow and one to a web
 * view. Two static factories create the request objects, and callers may chain setters on them.
 * Each request object keeps the values set on it in its own HashMap and copies them into a fresh
 * Bundle only when getArguments is called. At that point any optional key that was never set gets
 * its default value. The request objects also implement NavDirections, so navigation code reads
 * both the destination action id and that Bundle from the same object.
 */
package com.dalrira.milb.ui.epg;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrira.milb.ui.authentication.AuthOpenFrom;

import java.io.Serializable;
import java.util.HashMap;

public class EpgFragmentDirections {
  /**
   * Private so the class serves only as a namespace for the two static factory methods and is
   * never instantiated.
   */
  private EpgFragmentDirections() {
  }

  /**
   * The welcome-flow request takes no required arguments, so the new object starts with an empty
   * map and openFrom stays optional until setOpenFrom is called.
   */
  @NonNull
  public static GoToWelcomeFlow goToWelcomeFlow() {
    return new GoToWelcomeFlow();
  }

  /**
   * url and title are required, so they go through the constructor, while the other web-view
   * options are set afterwards with the chainable setters.
   */
  @NonNull
  public static EpgFragmentDirections.GoToWebview goToWebview(@NonNull String url,
      @NonNull String title) {
    return new EpgFragmentDirections.GoToWebview(url, title);
  }

  public static class GoToWelcomeFlow implements NavDirections {
    /**
     * Holds only the values set explicitly, so a missing key means "not set". Both getArguments
     * and equals depend on that, whether a key is present or not.
     */
    private final HashMap arguments = new HashMap();

    private GoToWelcomeFlow() {
    }

    @NonNull
    public EpgFragmentDirections.GoToWelcomeFlow setOpenFrom(@NonNull AuthOpenFrom openFrom) {
      // @NonNull is not enforced at run time, so this check rejects null at the call site instead
      // of letting a null reach the Bundle later.
      if (openFrom == null) {
        throw new IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.");
      }
      // Putting the same key again replaces the earlier value, and returning this lets calls chain
      // after goToWelcomeFlow().
      this.arguments.put("openFrom", openFrom);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the Bundle a caller receives does not
      // change this object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openFrom")) {
        AuthOpenFrom openFrom = (AuthOpenFrom) arguments.get("openFrom");
        // Picks the Bundle storage by AuthOpenFrom's type. A Parcelable type is stored with
        // putParcelable, and otherwise a Serializable type is stored with putSerializable. The
        // openFrom == null test would only matter if a null entry were in the map, and setOpenFrom
        // prevents that.
        if (Parcelable.class.isAssignableFrom(AuthOpenFrom.class) || openFrom == null) {
          __result.putParcelable("openFrom", (Parcelable) Parcelable.class.cast(openFrom));
        } else if (Serializable.class.isAssignableFrom(AuthOpenFrom.class)) {
          __result.putSerializable("openFrom", (Serializable) Serializable.class.cast(openFrom));
        } else {
          // Reached only when AuthOpenFrom is neither Parcelable nor Serializable, so a Bundle can
          // never hold a value of a type it cannot store.
          throw new UnsupportedOperationException(AuthOpenFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When openFrom was never set, the Bundle still carries AuthOpenFrom.EPG under the same
        // key. The screen on the other side therefore always finds a value.
        __result.putSerializable("openFrom", AuthOpenFrom.EPG);
      }
      return __result;
    }

    @NonNull
    public AuthOpenFrom getOpenFrom() {
      // Reads the map only, so before setOpenFrom is called this returns null. The EPG default
      // appears only in the Bundle built by getArguments.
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
      EpgFragmentDirections.GoToWelcomeFlow that = (EpgFragmentDirections.GoToWelcomeFlow) object;
      // Compares whether the key is present before comparing values. A request with openFrom left
      // unset therefore differs from one set to EPG, even though both build the same Bundle.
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
      // With openFrom unset the value is 31 * (31 * 1 + 0) + actionId = 961 + actionId. A set
      // value adds 31 times its hash to that.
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

    @Override
    public int getActionId() {
      // The welcome-flow action id from the generated resource class, and navigation follows this
      // id. equals and hashCode also include it.
      return com.dalrira.milb.R.id.go_to_welcome_flow;
    }
  }

  public static class GoToWebview implements NavDirections {
    /**
     * Same "present means set" map as in GoToWelcomeFlow. Here url and title are always present,
     * because the constructor stores both.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Each argument is checked for null before it is stored. A null title is rejected only after
     * url has been put, but the object is never returned in that case.
     */
    private GoToWebview(@NonNull String url, @NonNull String title) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setUrl(@NonNull String url) {
      // Replaces the url given to the factory, with the same null check as the constructor.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setShowActionBar(boolean showActionBar) {
      // The primitive flag is boxed into a Boolean in the map. This is how setting it to false is
      // told apart from never setting it, which matters for equals.
      this.arguments.put("showActionBar", showActionBar);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setShowTeamButton(boolean showTeamButton) {
      this.arguments.put("showTeamButton", showTeamButton);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setShowTvButton(boolean showTvButton) {
      this.arguments.put("showTvButton", showTvButton);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setShowAudioButton(boolean showAudioButton) {
      this.arguments.put("showAudioButton", showAudioButton);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setShowBottomNavigation(boolean showBottomNavigation) {
      this.arguments.put("showBottomNavigation", showBottomNavigation);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setCanClose(boolean canClose) {
      this.arguments.put("canClose", canClose);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setShowBackButton(boolean showBackButton) {
      this.arguments.put("showBackButton", showBackButton);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setShowTeamIcon(boolean showTeamIcon) {
      this.arguments.put("showTeamIcon", showTeamIcon);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setTabs(@NonNull String tabs) {
      if (tabs == null) {
        throw new IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tabs", tabs);
      return this;
    }

    @NonNull
    public EpgFragmentDirections.GoToWebview setIsFromDeepLink(boolean isFromDeepLink) {
      this.arguments.put("isFromDeepLink", isFromDeepLink);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Each call returns a new Bundle with all twelve keys present. url and title come from the
      // map, and each of the other ten keys takes either its stored value or a fixed default.
      Bundle __result = new Bundle();
      // Always true, because the constructor and setUrl both store a non-null url. This branch
      // therefore needs no default.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      // Defaults used for flags that were not set: showActionBar, showTeamButton, showTvButton,
      // showAudioButton and canClose become true. showBottomNavigation, showBackButton,
      // showTeamIcon and isFromDeepLink become false.
      if (arguments.containsKey("showActionBar")) {
        // The cast from Object to boolean unboxes the Boolean stored by setShowActionBar.
        boolean showActionBar = (boolean) arguments.get("showActionBar");
        __result.putBoolean("showActionBar", showActionBar);
      } else {
        __result.putBoolean("showActionBar", true);
      }
      if (arguments.containsKey("showTeamButton")) {
        boolean showTeamButton = (boolean) arguments.get("showTeamButton");
        __result.putBoolean("showTeamButton", showTeamButton);
      } else {
        __result.putBoolean("showTeamButton", true);
      }
      if (arguments.containsKey("showTvButton")) {
        boolean showTvButton = (boolean) arguments.get("showTvButton");
        __result.putBoolean("showTvButton", showTvButton);
      } else {
        __result.putBoolean("showTvButton", true);
      }
      if (arguments.containsKey("showAudioButton")) {
        boolean showAudioButton = (boolean) arguments.get("showAudioButton");
        __result.putBoolean("showAudioButton", showAudioButton);
      } else {
        __result.putBoolean("showAudioButton", true);
      }
      if (arguments.containsKey("showBottomNavigation")) {
        boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
        __result.putBoolean("showBottomNavigation", showBottomNavigation);
      } else {
        __result.putBoolean("showBottomNavigation", false);
      }
      if (arguments.containsKey("canClose")) {
        boolean canClose = (boolean) arguments.get("canClose");
        __result.putBoolean("canClose", canClose);
      } else {
        __result.putBoolean("canClose", true);
      }
      if (arguments.containsKey("showBackButton")) {
        boolean showBackButton = (boolean) arguments.get("showBackButton");
        __result.putBoolean("showBackButton", showBackButton);
      } else {
        __result.putBoolean("showBackButton", false);
      }
      if (arguments.containsKey("showTeamIcon")) {
        boolean showTeamIcon = (boolean) arguments.get("showTeamIcon");
        __result.putBoolean("showTeamIcon", showTeamIcon);
      } else {
        __result.putBoolean("showTeamIcon", false);
      }
      if (arguments.containsKey("tabs")) {
        String tabs = (String) arguments.get("tabs");
        __result.putString("tabs", tabs);
      } else {
        // Unset tabs become the empty string, so the receiving screen always gets a non-null
        // String.
        __result.putString("tabs", "");
      }
      if (arguments.containsKey("isFromDeepLink")) {
        boolean isFromDeepLink = (boolean) arguments.get("isFromDeepLink");
        __result.putBoolean("isFromDeepLink", isFromDeepLink);
      } else {
        __result.putBoolean("isFromDeepLink", false);
      }
      return __result;
    }

    @NonNull
    public String getUrl() {
      // Returns the map value directly, which the constructor guarantees is a non-null String.
      return (String) arguments.get("url");
    }

    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowActionBar() {
      // Unboxes the stored Boolean. Unlike getArguments, this getter applies no default, so it
      // reports only what a setter stored.
      return (boolean) arguments.get("showActionBar");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTeamButton() {
      return (boolean) arguments.get("showTeamButton");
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
    public boolean getShowBottomNavigation() {
      return (boolean) arguments.get("showBottomNavigation");
    }

    @SuppressWarnings("unchecked")
    public boolean getCanClose() {
      return (boolean) arguments.get("canClose");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBackButton() {
      return (boolean) arguments.get("showBackButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTeamIcon() {
      return (boolean) arguments.get("showTeamIcon");
    }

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
      EpgFragmentDirections.GoToWebview that = (EpgFragmentDirections.GoToWebview) object;
      // Compares url, title, the flags, tabs and isFromDeepLink in the order they are declared,
      // then the action id. For each key it first checks that both maps agree on whether the key
      // is present, so a flag set to its default does not equal the same flag left unset.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("showActionBar") != that.arguments.containsKey("showActionBar")) {
        return false;
      }
      if (getShowActionBar() != that.getShowActionBar()) {
        return false;
      }
      if (arguments.containsKey("showTeamButton") != that.arguments.containsKey("showTeamButton")) {
        return false;
      }
      if (getShowTeamButton() != that.getShowTeamButton()) {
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
      if (arguments.containsKey("showBackButton") != that.arguments.containsKey("showBackButton")) {
        return false;
      }
      if (getShowBackButton() != that.getShowBackButton()) {
        return false;
      }
      if (arguments.containsKey("showTeamIcon") != that.arguments.containsKey("showTeamIcon")) {
        return false;
      }
      if (getShowTeamIcon() != that.getShowTeamIcon()) {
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each value into a running total using multiplier 31, in the same order as equals.
      // Each boolean adds 1 or 0, so equal objects always produce equal hashes.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getShowActionBar() ? 1 : 0);
      result = 31 * result + (getShowTeamButton() ? 1 : 0);
      result = 31 * result + (getShowTvButton() ? 1 : 0);
      result = 31 * result + (getShowAudioButton() ? 1 : 0);
      result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
      result = 31 * result + (getCanClose() ? 1 : 0);
      result = 31 * result + (getShowBackButton() ? 1 : 0);
      result = 31 * result + (getShowTeamIcon() ? 1 : 0);
      result = 31 * result + (getTabs() != null ? getTabs().hashCode() : 0);
      result = 31 * result + (getIsFromDeepLink() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Builds a one-line description with the action id and every argument, reading the values
      // through the same getters that equals and hashCode use.
      return "GoToWebview(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", title=" + getTitle()
          + ", showActionBar=" + getShowActionBar()
          + ", showTeamButton=" + getShowTeamButton()
          + ", showTvButton=" + getShowTvButton()
          + ", showAudioButton=" + getShowAudioButton()
          + ", showBottomNavigation=" + getShowBottomNavigation()
          + ", canClose=" + getCanClose()
          + ", showBackButton=" + getShowBackButton()
          + ", showTeamIcon=" + getShowTeamIcon()
          + ", tabs=" + getTabs()
          + ", isFromDeepLink=" + getIsFromDeepLink()
          + "}";
    }

    @Override
    public int getActionId() {
      // The web-view action id from the generated resource class. It is the last value checked by
      // equals and the last value added to the hash.
      return com.dalrira.milb.R.id.go_to_webview;
    }
  }
}

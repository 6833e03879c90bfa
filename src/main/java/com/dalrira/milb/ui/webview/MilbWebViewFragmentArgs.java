/*
 * Carries the twelve navigation arguments of a web-view screen in one map: nine booleans and three
 * strings (title, tabs, url). fromBundle and fromSavedStateHandle fill every key, taking a stored
 * value when its key is present and a default otherwise, and they reject a present-but-null
 * string. toBundle and toSavedStateHandle write all twelve keys back out, using the same defaults
 * for any key the map lacks. Builder fills a separate map through setters, and build copies it
 * into a new instance. equals, hashCode and toString all read the values back through the getters.
 */
package com.dalrira.milb.ui.webview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class MilbWebViewFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names and values are boxed Booleans or Strings; the raw map relies on
     * every getter casting to the type its key was written with.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map, which fromBundle and fromSavedStateHandle then fill with all
     * twelve keys before returning.
     */
    private MilbWebViewFragmentArgs() {
    }

    /**
     * Used by Builder.build; putAll copies the entries into this instance's own map, so later
     * setter calls on the Builder do not change an instance already built.
     */
    @SuppressWarnings("unchecked")
    private MilbWebViewFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Each key is handled in the same way: if the bundle has the key, its value is used; if not,
     * the default is stored. The default is true for canClose, false for the other booleans and
     * the empty string for the three strings. For example, a bundle holding only url "a" gives
     * canClose true, title "" and url "a".
     */
    @NonNull
    public static MilbWebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MilbWebViewFragmentArgs __result = new MilbWebViewFragmentArgs();
        // Set before any read, so that values unparcelled from the bundle are loaded with the
        // class loader of this class.
        bundle.setClassLoader(MilbWebViewFragmentArgs.class.getClassLoader());
        // getBoolean returns false when the key holds a non-boolean value, so a wrongly typed
        // entry reads the same as an explicit false.
        if (bundle.containsKey("showBottomNavigation")) {
            boolean showBottomNavigation = bundle.getBoolean("showBottomNavigation");
            __result.arguments.put("showBottomNavigation", showBottomNavigation);
        } else {
            __result.arguments.put("showBottomNavigation", false);
        }
        // canClose is the only boolean whose default is true; toBundle and toSavedStateHandle
        // repeat that default so a round trip keeps it.
        if (bundle.containsKey("canClose")) {
            boolean canClose = bundle.getBoolean("canClose");
            __result.arguments.put("canClose", canClose);
        } else {
            __result.arguments.put("canClose", true);
        }
        if (bundle.containsKey("showActionBar")) {
            boolean showActionBar = bundle.getBoolean("showActionBar");
            __result.arguments.put("showActionBar", showActionBar);
        } else {
            __result.arguments.put("showActionBar", false);
        }
        if (bundle.containsKey("showBackButton")) {
            boolean showBackButton = bundle.getBoolean("showBackButton");
            __result.arguments.put("showBackButton", showBackButton);
        } else {
            __result.arguments.put("showBackButton", false);
        }
        // containsKey separates an absent title, which becomes "", from a key that maps to null,
        // which is rejected below.
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            __result.arguments.put("title", "");
        }
        if (bundle.containsKey("showTeamButton")) {
            boolean showTeamButton = bundle.getBoolean("showTeamButton");
            __result.arguments.put("showTeamButton", showTeamButton);
        } else {
            __result.arguments.put("showTeamButton", false);
        }
        if (bundle.containsKey("showTeamIcon")) {
            boolean showTeamIcon = bundle.getBoolean("showTeamIcon");
            __result.arguments.put("showTeamIcon", showTeamIcon);
        } else {
            __result.arguments.put("showTeamIcon", false);
        }
        if (bundle.containsKey("showTvButton")) {
            boolean showTvButton = bundle.getBoolean("showTvButton");
            __result.arguments.put("showTvButton", showTvButton);
        } else {
            __result.arguments.put("showTvButton", false);
        }
        if (bundle.containsKey("showAudioButton")) {
            boolean showAudioButton = bundle.getBoolean("showAudioButton");
            __result.arguments.put("showAudioButton", showAudioButton);
        } else {
            __result.arguments.put("showAudioButton", false);
        }
        // tabs follows the same rule as title: absent means "", present but null throws.
        if (bundle.containsKey("tabs")) {
            String tabs;
            tabs = bundle.getString("tabs");
            if (tabs == null) {
                throw new IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tabs", tabs);
        } else {
            __result.arguments.put("tabs", "");
        }
        // url follows the same rule as title and tabs.
        if (bundle.containsKey("url")) {
            String url;
            url = bundle.getString("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("url", url);
        } else {
            __result.arguments.put("url", "");
        }
        // isFromDeepLink is read last; the order of the blocks does not affect the result, because
        // each one writes a different key.
        if (bundle.containsKey("isFromDeepLink")) {
            boolean isFromDeepLink = bundle.getBoolean("isFromDeepLink");
            __result.arguments.put("isFromDeepLink", isFromDeepLink);
        } else {
            __result.arguments.put("isFromDeepLink", false);
        }
        return __result;
    }

    /**
     * Mirrors fromBundle key for key, with the same defaults and the same null checks on the three
     * strings. SavedStateHandle.get returns an unchecked generic value. Assigning it to a boolean
     * local unboxes it, so a stored null for a boolean key throws NullPointerException, and a
     * value of another type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static MilbWebViewFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        MilbWebViewFragmentArgs __result = new MilbWebViewFragmentArgs();
        if (savedStateHandle.contains("showBottomNavigation")) {
            // The unboxing happens in this assignment, before the value reaches the map.
            boolean showBottomNavigation = savedStateHandle.get("showBottomNavigation");
            __result.arguments.put("showBottomNavigation", showBottomNavigation);
        } else {
            __result.arguments.put("showBottomNavigation", false);
        }
        if (savedStateHandle.contains("canClose")) {
            boolean canClose = savedStateHandle.get("canClose");
            __result.arguments.put("canClose", canClose);
        } else {
            __result.arguments.put("canClose", true);
        }
        if (savedStateHandle.contains("showActionBar")) {
            boolean showActionBar = savedStateHandle.get("showActionBar");
            __result.arguments.put("showActionBar", showActionBar);
        } else {
            __result.arguments.put("showActionBar", false);
        }
        if (savedStateHandle.contains("showBackButton")) {
            boolean showBackButton = savedStateHandle.get("showBackButton");
            __result.arguments.put("showBackButton", showBackButton);
        } else {
            __result.arguments.put("showBackButton", false);
        }
        if (savedStateHandle.contains("title")) {
            String title;
            // The null check happens after the unchecked assignment, so a non-String value fails
            // on the cast before this test is reached.
            title = savedStateHandle.get("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            __result.arguments.put("title", "");
        }
        if (savedStateHandle.contains("showTeamButton")) {
            boolean showTeamButton = savedStateHandle.get("showTeamButton");
            __result.arguments.put("showTeamButton", showTeamButton);
        } else {
            __result.arguments.put("showTeamButton", false);
        }
        if (savedStateHandle.contains("showTeamIcon")) {
            boolean showTeamIcon = savedStateHandle.get("showTeamIcon");
            __result.arguments.put("showTeamIcon", showTeamIcon);
        } else {
            __result.arguments.put("showTeamIcon", false);
        }
        if (savedStateHandle.contains("showTvButton")) {
            boolean showTvButton = savedStateHandle.get("showTvButton");
            __result.arguments.put("showTvButton", showTvButton);
        } else {
            __result.arguments.put("showTvButton", false);
        }
        if (savedStateHandle.contains("showAudioButton")) {
            boolean showAudioButton = savedStateHandle.get("showAudioButton");
            __result.arguments.put("showAudioButton", showAudioButton);
        } else {
            __result.arguments.put("showAudioButton", false);
        }
        if (savedStateHandle.contains("tabs")) {
            String tabs;
            tabs = savedStateHandle.get("tabs");
            if (tabs == null) {
                throw new IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("tabs", tabs);
        } else {
            __result.arguments.put("tabs", "");
        }
        if (savedStateHandle.contains("url")) {
            String url;
            url = savedStateHandle.get("url");
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("url", url);
        } else {
            __result.arguments.put("url", "");
        }
        if (savedStateHandle.contains("isFromDeepLink")) {
            boolean isFromDeepLink = savedStateHandle.get("isFromDeepLink");
            __result.arguments.put("isFromDeepLink", isFromDeepLink);
        } else {
            __result.arguments.put("isFromDeepLink", false);
        }
        return __result;
    }

    /**
     * Each getter casts the stored object to its declared type. It relies on the key being
     * present, which fromBundle and fromSavedStateHandle guarantee. An instance built from a
     * Builder holds only the keys that were set or copied.
     */
    public boolean getShowBottomNavigation() {
        return (boolean) arguments.get("showBottomNavigation");
    }

    public boolean getCanClose() {
        return (boolean) arguments.get("canClose");
    }

    public boolean getShowActionBar() {
        return (boolean) arguments.get("showActionBar");
    }

    public boolean getShowBackButton() {
        return (boolean) arguments.get("showBackButton");
    }

    /**
     * Declared non-null because every path that stores title (both readers and Builder.setTitle)
     * rejects null.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public String getTitle() {
        return (String) arguments.get("title");
    }

    public boolean getShowTeamButton() {
        return (boolean) arguments.get("showTeamButton");
    }

    public boolean getShowTeamIcon() {
        return (boolean) arguments.get("showTeamIcon");
    }

    public boolean getShowTvButton() {
        return (boolean) arguments.get("showTvButton");
    }

    public boolean getShowAudioButton() {
        return (boolean) arguments.get("showAudioButton");
    }

    /**
     * Non-null for the same reason as getTitle.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public String getTabs() {
        return (String) arguments.get("tabs");
    }

    /**
     * Non-null for the same reason as getTitle.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public String getUrl() {
        return (String) arguments.get("url");
    }

    public boolean getIsFromDeepLink() {
        return (boolean) arguments.get("isFromDeepLink");
    }

    /**
     * Always writes all twelve keys. For any key missing from the map, it uses the same default
     * that fromBundle would store. Because of this, fromBundle(toBundle()) gives back an instance
     * with equal values.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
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
        if (arguments.containsKey("showActionBar")) {
            boolean showActionBar = (boolean) arguments.get("showActionBar");
            __result.putBoolean("showActionBar", showActionBar);
        } else {
            __result.putBoolean("showActionBar", false);
        }
        if (arguments.containsKey("showBackButton")) {
            boolean showBackButton = (boolean) arguments.get("showBackButton");
            __result.putBoolean("showBackButton", showBackButton);
        } else {
            __result.putBoolean("showBackButton", false);
        }
        // Strings reach the map only through checks that reject null, so a string present here is
        // non-null.
        if (arguments.containsKey("title")) {
            String title = (String) arguments.get("title");
            __result.putString("title", title);
        } else {
            __result.putString("title", "");
        }
        if (arguments.containsKey("showTeamButton")) {
            boolean showTeamButton = (boolean) arguments.get("showTeamButton");
            __result.putBoolean("showTeamButton", showTeamButton);
        } else {
            __result.putBoolean("showTeamButton", false);
        }
        if (arguments.containsKey("showTeamIcon")) {
            boolean showTeamIcon = (boolean) arguments.get("showTeamIcon");
            __result.putBoolean("showTeamIcon", showTeamIcon);
        } else {
            __result.putBoolean("showTeamIcon", false);
        }
        if (arguments.containsKey("showTvButton")) {
            boolean showTvButton = (boolean) arguments.get("showTvButton");
            __result.putBoolean("showTvButton", showTvButton);
        } else {
            __result.putBoolean("showTvButton", false);
        }
        if (arguments.containsKey("showAudioButton")) {
            boolean showAudioButton = (boolean) arguments.get("showAudioButton");
            __result.putBoolean("showAudioButton", showAudioButton);
        } else {
            __result.putBoolean("showAudioButton", false);
        }
        if (arguments.containsKey("tabs")) {
            String tabs = (String) arguments.get("tabs");
            __result.putString("tabs", tabs);
        } else {
            __result.putString("tabs", "");
        }
        if (arguments.containsKey("url")) {
            String url = (String) arguments.get("url");
            __result.putString("url", url);
        } else {
            __result.putString("url", "");
        }
        if (arguments.containsKey("isFromDeepLink")) {
            boolean isFromDeepLink = (boolean) arguments.get("isFromDeepLink");
            __result.putBoolean("isFromDeepLink", isFromDeepLink);
        } else {
            __result.putBoolean("isFromDeepLink", false);
        }
        return __result;
    }

    /**
     * Builds a new handle with the same twelve keys and defaults as toBundle, so
     * fromSavedStateHandle can read it back.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("showBottomNavigation")) {
            boolean showBottomNavigation = (boolean) arguments.get("showBottomNavigation");
            __result.set("showBottomNavigation", showBottomNavigation);
        } else {
            __result.set("showBottomNavigation", false);
        }
        if (arguments.containsKey("canClose")) {
            boolean canClose = (boolean) arguments.get("canClose");
            __result.set("canClose", canClose);
        } else {
            __result.set("canClose", true);
        }
        if (arguments.containsKey("showActionBar")) {
            boolean showActionBar = (boolean) arguments.get("showActionBar");
            __result.set("showActionBar", showActionBar);
        } else {
            __result.set("showActionBar", false);
        }
        if (arguments.containsKey("showBackButton")) {
            boolean showBackButton = (boolean) arguments.get("showBackButton");
            __result.set("showBackButton", showBackButton);
        } else {
            __result.set("showBackButton", false);
        }
        if (arguments.containsKey("title")) {
            String title = (String) arguments.get("title");
            __result.set("title", title);
        } else {
            __result.set("title", "");
        }
        if (arguments.containsKey("showTeamButton")) {
            boolean showTeamButton = (boolean) arguments.get("showTeamButton");
            __result.set("showTeamButton", showTeamButton);
        } else {
            __result.set("showTeamButton", false);
        }
        if (arguments.containsKey("showTeamIcon")) {
            boolean showTeamIcon = (boolean) arguments.get("showTeamIcon");
            __result.set("showTeamIcon", showTeamIcon);
        } else {
            __result.set("showTeamIcon", false);
        }
        if (arguments.containsKey("showTvButton")) {
            boolean showTvButton = (boolean) arguments.get("showTvButton");
            __result.set("showTvButton", showTvButton);
        } else {
            __result.set("showTvButton", false);
        }
        if (arguments.containsKey("showAudioButton")) {
            boolean showAudioButton = (boolean) arguments.get("showAudioButton");
            __result.set("showAudioButton", showAudioButton);
        } else {
            __result.set("showAudioButton", false);
        }
        if (arguments.containsKey("tabs")) {
            String tabs = (String) arguments.get("tabs");
            __result.set("tabs", tabs);
        } else {
            __result.set("tabs", "");
        }
        if (arguments.containsKey("url")) {
            String url = (String) arguments.get("url");
            __result.set("url", url);
        } else {
            __result.set("url", "");
        }
        if (arguments.containsKey("isFromDeepLink")) {
            boolean isFromDeepLink = (boolean) arguments.get("isFromDeepLink");
            __result.set("isFromDeepLink", isFromDeepLink);
        } else {
            __result.set("isFromDeepLink", false);
        }
        return __result;
    }

    /**
     * For each key, it first compares whether the key is present in both maps and then compares
     * the values through the getters. An entry missing from both maps still goes through its
     * getter, so both instances need the key for the comparison to complete.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        MilbWebViewFragmentArgs that = (MilbWebViewFragmentArgs) object;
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
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        // Strings are compared with equals, with the null case handled; the getters' non-null
        // contract makes the null branch unreachable for instances built by the readers.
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
        if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
            return false;
        }
        if (arguments.containsKey("isFromDeepLink") != that.arguments.containsKey("isFromDeepLink")) {
            return false;
        }
        if (getIsFromDeepLink() != that.getIsFromDeepLink()) {
            return false;
        }
        return true;
    }

    /**
     * Folds the twelve values in the same order as equals, counting a boolean as 1 or 0 and a
     * string as its hashCode; int overflow simply wraps. With showBottomNavigation false and
     * canClose true, the result goes 1 → 31*1+0 = 31 → 31*31+1 = 962. Equal instances have equal
     * getter values, so they hash the same.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getShowBottomNavigation() ? 1 : 0);
        result = 31 * result + (getCanClose() ? 1 : 0);
        result = 31 * result + (getShowActionBar() ? 1 : 0);
        result = 31 * result + (getShowBackButton() ? 1 : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getShowTeamButton() ? 1 : 0);
        result = 31 * result + (getShowTeamIcon() ? 1 : 0);
        result = 31 * result + (getShowTvButton() ? 1 : 0);
        result = 31 * result + (getShowAudioButton() ? 1 : 0);
        result = 31 * result + (getTabs() != null ? getTabs().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getIsFromDeepLink() ? 1 : 0);
        return result;
    }

    /**
     * Reads every value through a getter, so it needs all twelve keys to be present, just as the
     * getters do.
     */
    @Override
    public String toString() {
        return "MilbWebViewFragmentArgs{"
                + "showBottomNavigation=" + getShowBottomNavigation()
                + ", canClose=" + getCanClose()
                + ", showActionBar=" + getShowActionBar()
                + ", showBackButton=" + getShowBackButton()
                + ", title=" + getTitle()
                + ", showTeamButton=" + getShowTeamButton()
                + ", showTeamIcon=" + getShowTeamIcon()
                + ", showTvButton=" + getShowTvButton()
                + ", showAudioButton=" + getShowAudioButton()
                + ", tabs=" + getTabs()
                + ", url=" + getUrl()
                + ", isFromDeepLink=" + getIsFromDeepLink()
                + "}";
    }

    /**
     * Collects argument values in its own map before build. The no-argument constructor starts
     * empty, with no defaults filled in. The copying constructor starts from all the entries of an
     * existing instance, which suits changing one or two values.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull MilbWebViewFragmentArgs original) {
            // Copies the entries, so setters called on this Builder never change the original
            // instance's map.
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call copies the current map into a new instance, so one Builder can produce several
         * independent instances.
         */
        @NonNull
        public MilbWebViewFragmentArgs build() {
            MilbWebViewFragmentArgs result = new MilbWebViewFragmentArgs(arguments);
            return result;
        }

        /**
         * Setters overwrite any earlier value for the same key and return this, so calls can be
         * chained.
         */
        @NonNull
        public Builder setShowBottomNavigation(boolean showBottomNavigation) {
            this.arguments.put("showBottomNavigation", showBottomNavigation);
            return this;
        }

        @NonNull
        public Builder setCanClose(boolean canClose) {
            this.arguments.put("canClose", canClose);
            return this;
        }

        @NonNull
        public Builder setShowActionBar(boolean showActionBar) {
            this.arguments.put("showActionBar", showActionBar);
            return this;
        }

        @NonNull
        public Builder setShowBackButton(boolean showBackButton) {
            this.arguments.put("showBackButton", showBackButton);
            return this;
        }

        /**
         * Despite the annotation, the argument is checked at runtime, because the Java compiler
         * does not enforce NonNull and callers could still pass null.
         */
        @NonNull
        public Builder setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @NonNull
        public Builder setShowTeamButton(boolean showTeamButton) {
            this.arguments.put("showTeamButton", showTeamButton);
            return this;
        }

        @NonNull
        public Builder setShowTeamIcon(boolean showTeamIcon) {
            this.arguments.put("showTeamIcon", showTeamIcon);
            return this;
        }

        @NonNull
        public Builder setShowTvButton(boolean showTvButton) {
            this.arguments.put("showTvButton", showTvButton);
            return this;
        }

        @NonNull
        public Builder setShowAudioButton(boolean showAudioButton) {
            this.arguments.put("showAudioButton", showAudioButton);
            return this;
        }

        /**
         * Rejects null just as setTitle does, keeping getTabs non-null.
         */
        @NonNull
        public Builder setTabs(@NonNull String tabs) {
            if (tabs == null) {
                throw new IllegalArgumentException("Argument \"tabs\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("tabs", tabs);
            return this;
        }

        /**
         * Rejects null just as setTitle does, keeping getUrl non-null.
         */
        @NonNull
        public Builder setUrl(@NonNull String url) {
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("url", url);
            return this;
        }

        @NonNull
        public Builder setIsFromDeepLink(boolean isFromDeepLink) {
            this.arguments.put("isFromDeepLink", isFromDeepLink);
            return this;
        }

        /**
         * Like the outer getters, these unbox the stored value. On a Builder created empty, a
         * boolean getter for a key not yet set throws NullPointerException, and a string getter
         * returns null.
         */
        public boolean getShowBottomNavigation() {
            return (boolean) arguments.get("showBottomNavigation");
        }

        public boolean getCanClose() {
            return (boolean) arguments.get("canClose");
        }

        public boolean getShowActionBar() {
            return (boolean) arguments.get("showActionBar");
        }

        public boolean getShowBackButton() {
            return (boolean) arguments.get("showBackButton");
        }

        @SuppressWarnings("ConstantConditions")
        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        public boolean getShowTeamButton() {
            return (boolean) arguments.get("showTeamButton");
        }

        public boolean getShowTeamIcon() {
            return (boolean) arguments.get("showTeamIcon");
        }

        public boolean getShowTvButton() {
            return (boolean) arguments.get("showTvButton");
        }

        public boolean getShowAudioButton() {
            return (boolean) arguments.get("showAudioButton");
        }

        @SuppressWarnings("ConstantConditions")
        @NonNull
        public String getTabs() {
            return (String) arguments.get("tabs");
        }

        @SuppressWarnings("ConstantConditions")
        @NonNull
        public String getUrl() {
            return (String) arguments.get("url");
        }

        public boolean getIsFromDeepLink() {
            return (boolean) arguments.get("isFromDeepLink");
        }
    }
}

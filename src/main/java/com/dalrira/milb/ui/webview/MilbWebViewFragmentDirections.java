/*
 * Supplies the navigation action identified by R.id.go_to_epg together with its one optional
 * string argument, selectedTeamLeagueClassCode. goToEpg creates the action, the optional setter
 * stores the argument, and getArguments turns it into the Bundle that travels with the action,
 * using null when the argument was never set.
 */
package com.dalrira.milb.ui.webview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.dalrira.milb.R;

import java.util.HashMap;

/**
 * The private constructor leaves the static factory as the only entry point.
 */
public class MilbWebViewFragmentDirections {
    private MilbWebViewFragmentDirections() {
    }

    /**
     * Returns a fresh action with no argument stored; getArguments still writes the key, with the
     * value null.
     */
    @NonNull
    public static GoToEpg goToEpg() {
        return new GoToEpg();
    }

    public static class GoToEpg implements NavDirections {
        private final HashMap arguments = new HashMap();

        private GoToEpg() {
        }

        /**
         * Accepts null, and storing null still counts as setting the key for equals.
         */
        @NonNull
        public GoToEpg setSelectedTeamLeagueClassCode(@Nullable String selectedTeamLeagueClassCode) {
            this.arguments.put("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
            return this;
        }

        /**
         * Always writes the key, so the destination always finds it; an unset argument and an
         * explicit null both arrive as null.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("selectedTeamLeagueClassCode")) {
                String selectedTeamLeagueClassCode = (String) arguments.get("selectedTeamLeagueClassCode");
                __result.putString("selectedTeamLeagueClassCode", selectedTeamLeagueClassCode);
            } else {
                __result.putString("selectedTeamLeagueClassCode", null);
            }
            return __result;
        }

        @SuppressWarnings("ConstantConditions")
        @Nullable
        public String getSelectedTeamLeagueClassCode() {
            return (String) arguments.get("selectedTeamLeagueClassCode");
        }

        @Override
        public int getActionId() {
            return R.id.go_to_epg;
        }

        /**
         * Because it compares key presence first, an action whose argument was explicitly set to
         * null is not equal to one that was never set, even though both produce the same Bundle.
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

            GoToEpg that = (GoToEpg) object;
            if (arguments.containsKey("selectedTeamLeagueClassCode") != that.arguments.containsKey("selectedTeamLeagueClassCode")) {
                return false;
            }
            if (getSelectedTeamLeagueClassCode() != null ? !getSelectedTeamLeagueClassCode().equals(that.getSelectedTeamLeagueClassCode()) : that.getSelectedTeamLeagueClassCode() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Counts a null argument as 0 and then folds in the action id, so two actions with equal
         * arguments and the same id get the same hash.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSelectedTeamLeagueClassCode() != null ? getSelectedTeamLeagueClassCode().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "GoToEpg(actionId=" + getActionId() + "){"
                    + "selectedTeamLeagueClassCode=" + getSelectedTeamLeagueClassCode()
                    + "}";
        }
    }
}

/*
 * Binds a team selector team entry made of a root ConstraintLayout, a title text and a team image.
 * The inflate overloads create the entry from its layout and pass the root to bind. bind searches
 * below the root for the title and then the image. It returns a binding when both exist, and
 * otherwise throws with the first missing id's resource name. The root is exposed through getRoot
 * and again as the public team view field.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class TeamSelectorDetailTeamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Points to the root view itself rather than to a child.
     */
    @NonNull
    public final ConstraintLayout teamSelectorDetailTeamView;

    @NonNull
    public final TextView teamSelectorDetailTitle;

    @NonNull
    public final ImageView teamSelectorTeamImage;

    private TeamSelectorDetailTeamBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout teamSelectorDetailTeamView, @NonNull TextView teamSelectorDetailTitle, @NonNull ImageView teamSelectorTeamImage) {
        this.rootView = rootView;
        this.teamSelectorDetailTeamView = teamSelectorDetailTeamView;
        this.teamSelectorDetailTitle = teamSelectorDetailTitle;
        this.teamSelectorTeamImage = teamSelectorTeamImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamSelectorDetailTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the entry with no parent, unattached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamSelectorDetailTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached at inflate time so the entry's own root is returned for bind; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.team_selector_detail_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamSelectorDetailTeamBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            // Fails with a ClassCastException before any search if the root is not a
            // ConstraintLayout.
            ConstraintLayout teamSelectorDetailTeamView = (ConstraintLayout) rootView;

            id = R.id.team_selector_detail_title;
            TextView teamSelectorDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (teamSelectorDetailTitle == null) {
                break missingId;
            }

            id = R.id.team_selector_team_image;
            // Tried only once the title has been found, so a missing title is the one reported
            // even if the image is also absent.
            ImageView teamSelectorTeamImage = ViewBindings.findChildViewById(rootView, id);
            if (teamSelectorTeamImage == null) {
                break missingId;
            }

            return new TeamSelectorDetailTeamBinding((ConstraintLayout) rootView, teamSelectorDetailTeamView,
                    teamSelectorDetailTitle, teamSelectorTeamImage);
        }
        // getResourceName turns the failed int id into its full resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

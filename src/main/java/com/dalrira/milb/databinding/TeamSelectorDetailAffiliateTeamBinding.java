/*
 * Gives typed access to the views of a team selector entry that shows a title, a team image and a
 * menu arrow. The inflate overloads create the view tree from its layout and pass the root to
 * bind. bind checks that the title, arrow and image exist below that root, in that order. It then
 * returns a binding that stores the root both as getRoot and as the public affiliate view field,
 * and otherwise throws with the missing id's resource name.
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

public final class TeamSelectorDetailAffiliateTeamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same view as rootView, not to a child.
     */
    @NonNull
    public final ConstraintLayout teamSelectorDetailAffiliateView;

    @NonNull
    public final TextView teamSelectorDetailTitle;

    @NonNull
    public final ImageView teamSelectorMenuArrow;

    @NonNull
    public final ImageView teamSelectorTeamImage;

    private TeamSelectorDetailAffiliateTeamBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout teamSelectorDetailAffiliateView, @NonNull TextView teamSelectorDetailTitle, @NonNull ImageView teamSelectorMenuArrow, @NonNull ImageView teamSelectorTeamImage) {
        this.rootView = rootView;
        this.teamSelectorDetailAffiliateView = teamSelectorDetailAffiliateView;
        this.teamSelectorDetailTitle = teamSelectorDetailTitle;
        this.teamSelectorMenuArrow = teamSelectorMenuArrow;
        this.teamSelectorTeamImage = teamSelectorTeamImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamSelectorDetailAffiliateTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached entry with no parent to take layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamSelectorDetailAffiliateTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns this entry's root; attaching, which needs a
        // non-null parent, happens after.
        View root = inflater.inflate(R.layout.team_selector_detail_affiliate_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamSelectorDetailAffiliateTeamBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            // Throws a ClassCastException before any lookup if the layout's root is not a
            // ConstraintLayout.
            ConstraintLayout teamSelectorDetailAffiliateView = (ConstraintLayout) rootView;

            id = R.id.team_selector_detail_title;
            // The search covers descendants of the root only, not the root itself.
            TextView teamSelectorDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (teamSelectorDetailTitle == null) {
                break missingId;
            }

            id = R.id.team_selector_menu_arrow;
            ImageView teamSelectorMenuArrow = ViewBindings.findChildViewById(rootView, id);
            if (teamSelectorMenuArrow == null) {
                break missingId;
            }

            id = R.id.team_selector_team_image;
            ImageView teamSelectorTeamImage = ViewBindings.findChildViewById(rootView, id);
            if (teamSelectorTeamImage == null) {
                break missingId;
            }

            // Built only once the title, arrow and image have all been found.
            return new TeamSelectorDetailAffiliateTeamBinding((ConstraintLayout) rootView,
                    teamSelectorDetailAffiliateView, teamSelectorDetailTitle, teamSelectorMenuArrow,
                    teamSelectorTeamImage);
        }
        // id holds whichever of the three lookups failed last, since each assignment precedes its
        // check.
        String missingId = rootView.getResources().getResourceName(id);
        // Even a single missing child aborts the whole binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

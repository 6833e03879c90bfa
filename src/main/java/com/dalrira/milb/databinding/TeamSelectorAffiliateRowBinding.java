/*
 * Holds direct references to the views of the team selector affiliate row, so callers can set them
 * without repeated lookups. Both inflate overloads build the view tree from the row layout and
 * hand its root to bind. bind finds the four required children by id. It returns a binding when
 * all are present and otherwise throws, naming the first id it could not find. The root is exposed
 * twice, through getRoot and as the public cell field.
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

public final class TeamSelectorAffiliateRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView; bind casts the root once for each.
     */
    @NonNull
    public final ConstraintLayout fpMilbTeamCell;

    @NonNull
    public final TextView milbClassTextView;

    @NonNull
    public final ImageView starImageView;

    @NonNull
    public final ImageView teamLogoImageView;

    @NonNull
    public final TextView teamNameTextView;

    private TeamSelectorAffiliateRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout fpMilbTeamCell, @NonNull TextView milbClassTextView, @NonNull ImageView starImageView, @NonNull ImageView teamLogoImageView, @NonNull TextView teamNameTextView) {
        this.rootView = rootView;
        this.fpMilbTeamCell = fpMilbTeamCell;
        this.milbClassTextView = milbClassTextView;
        this.starImageView = starImageView;
        this.teamLogoImageView = teamLogoImageView;
        this.teamNameTextView = teamNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamSelectorAffiliateRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is neither attached nor given layout parameters by one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamSelectorAffiliateRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the row's own root rather than the parent, which bind
        // needs; attaching is done separately below. A true attachToParent therefore requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.team_selector_affiliate_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamSelectorAffiliateRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            // The root itself must be a ConstraintLayout; any other view fails this cast before
            // any child is searched.
            ConstraintLayout fpMilbTeamCell = (ConstraintLayout) rootView;

            id = R.id.milbClassTextView;
            // Searches below the root, so a child carrying this id is required even if the root
            // view shares it.
            TextView milbClassTextView = ViewBindings.findChildViewById(rootView, id);
            if (milbClassTextView == null) {
                break missingId;
            }

            id = R.id.starImageView;
            ImageView starImageView = ViewBindings.findChildViewById(rootView, id);
            if (starImageView == null) {
                break missingId;
            }

            id = R.id.teamLogoImageView;
            ImageView teamLogoImageView = ViewBindings.findChildViewById(rootView, id);
            if (teamLogoImageView == null) {
                break missingId;
            }

            id = R.id.teamNameTextView;
            TextView teamNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (teamNameTextView == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed, so a returned binding never holds a
            // null view.
            return new TeamSelectorAffiliateRowBinding((ConstraintLayout) rootView, fpMilbTeamCell,
                    milbClassTextView, starImageView, teamLogoImageView, teamNameTextView);
        }
        // id still holds the last id assigned, which is the one whose lookup failed, and is turned
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The row fails here as a whole instead of returning a binding with some fields missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the team selector section header, which consists of a root ConstraintLayout and one title
 * text view. The inflate overloads create the header from its layout and pass the root to bind.
 * bind either finds the title below that root and returns a binding holding both views, or throws
 * with the title id's resource name. The root is kept twice, for getRoot and as the public header
 * view field.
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

public final class TeamSelectorDetailHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, exposed under a name of its own.
     */
    @NonNull
    public final ConstraintLayout teamSelectorDetailHeaderView;

    @NonNull
    public final TextView teamSelectorDetailTitle;

    private TeamSelectorDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout teamSelectorDetailHeaderView, @NonNull TextView teamSelectorDetailTitle) {
        this.rootView = rootView;
        this.teamSelectorDetailHeaderView = teamSelectorDetailHeaderView;
        this.teamSelectorDetailTitle = teamSelectorDetailTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamSelectorDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached and no parent supplies layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamSelectorDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind receives the header itself rather than the
        // parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.team_selector_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamSelectorDetailHeaderBinding bind(@NonNull View rootView) {
        // A missing required child is reported below.
        int id;
        missingId: {
            // The root must be a ConstraintLayout or this cast fails before the title is searched
            // for.
            ConstraintLayout teamSelectorDetailHeaderView = (ConstraintLayout) rootView;

            id = R.id.team_selector_detail_title;
            // Looks only among the root's descendants for the title id.
            TextView teamSelectorDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (teamSelectorDetailTitle == null) {
                break missingId;
            }

            return new TeamSelectorDetailHeaderBinding((ConstraintLayout) rootView, teamSelectorDetailHeaderView,
                    teamSelectorDetailTitle);
        }
        // The only id that can be reported here is the title's, because it is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a team selector menu entry made of a root ConstraintLayout, a title text and an arrow
 * image. The inflate overloads create the entry from its layout and hand the root to bind. bind
 * looks for the title and then the arrow below the root. It returns a binding only when both are
 * found, and otherwise throws naming the first missing id. The root serves both getRoot and the
 * public menu view field.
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

public final class TeamSelectorDetailMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same view as rootView, not a separate child.
     */
    @NonNull
    public final ConstraintLayout teamSelectorDetailMenuView;

    @NonNull
    public final TextView teamSelectorDetailTitle;

    @NonNull
    public final ImageView teamSelectorMenuArrow;

    private TeamSelectorDetailMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout teamSelectorDetailMenuView, @NonNull TextView teamSelectorDetailTitle, @NonNull ImageView teamSelectorMenuArrow) {
        this.rootView = rootView;
        this.teamSelectorDetailMenuView = teamSelectorDetailMenuView;
        this.teamSelectorDetailTitle = teamSelectorDetailTitle;
        this.teamSelectorMenuArrow = teamSelectorMenuArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamSelectorDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the entry is neither attached nor laid out against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamSelectorDetailMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the entry's own root for bind; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.team_selector_detail_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamSelectorDetailMenuBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            // A root that is not a ConstraintLayout fails this cast before either child is
            // searched for.
            ConstraintLayout teamSelectorDetailMenuView = (ConstraintLayout) rootView;

            id = R.id.team_selector_detail_title;
            TextView teamSelectorDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (teamSelectorDetailTitle == null) {
                break missingId;
            }

            id = R.id.team_selector_menu_arrow;
            // Reached only if the title was found; otherwise the arrow is never looked up.
            ImageView teamSelectorMenuArrow = ViewBindings.findChildViewById(rootView, id);
            if (teamSelectorMenuArrow == null) {
                break missingId;
            }

            return new TeamSelectorDetailMenuBinding((ConstraintLayout) rootView, teamSelectorDetailMenuView,
                    teamSelectorDetailTitle, teamSelectorMenuArrow);
        }
        // The reported id is the title's if that lookup failed first, and the arrow's otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

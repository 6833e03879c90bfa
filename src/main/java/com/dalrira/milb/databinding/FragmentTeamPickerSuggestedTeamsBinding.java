/*
 * Binds the suggested teams layout, whose root is a ConstraintLayout, and exposes six required
 * children. These are a container, a list with its title, and an empty-state group with its own
 * title and description. The inflate overloads inflate without attaching, add the view to the
 * parent on request, and then call bind. bind resolves all six ids before constructing, so the
 * list views and the empty-state views are always present together.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

/**
 * ViewBinding wrapper for {@code fragment_team_picker_suggested_teams.xml}
 * <p>
 * Binds the root layout of the suggested teams screen and exposes each
 * required child view, including the empty state views, as a public field.
 */
public final class FragmentTeamPickerSuggestedTeamsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root it receives to ConstraintLayout only after all six
     * children are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout teamPickerSuggestedTeamsContainer;

    /**
     * Even though these views may be shown only when there is nothing to list, the empty-state
     * group, title and description are required like every other field. A layout without them
     * makes bind throw.
     */
    @NonNull
    public final LinearLayout teamPickerSuggestedTeamsEmptyState;

    @NonNull
    public final TextView teamPickerSuggestedTeamsEmptyStateDescription;

    @NonNull
    public final TextView teamPickerSuggestedTeamsEmptyStateTitle;

    @NonNull
    public final RecyclerView teamPickerSuggestedTeamsRecycler;

    @NonNull
    public final TextView teamPickerSuggestedTeamsTitle;

    /**
     * Private, so the only way to obtain an instance is through bind, which guarantees that every
     * argument is non-null.
     */
    private FragmentTeamPickerSuggestedTeamsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout teamPickerSuggestedTeamsContainer,
            @NonNull LinearLayout teamPickerSuggestedTeamsEmptyState,
            @NonNull TextView teamPickerSuggestedTeamsEmptyStateDescription,
            @NonNull TextView teamPickerSuggestedTeamsEmptyStateTitle,
            @NonNull RecyclerView teamPickerSuggestedTeamsRecycler,
            @NonNull TextView teamPickerSuggestedTeamsTitle
    ) {
        this.rootView = rootView;
        this.teamPickerSuggestedTeamsContainer = teamPickerSuggestedTeamsContainer;
        this.teamPickerSuggestedTeamsEmptyState = teamPickerSuggestedTeamsEmptyState;
        this.teamPickerSuggestedTeamsEmptyStateDescription = teamPickerSuggestedTeamsEmptyStateDescription;
        this.teamPickerSuggestedTeamsEmptyStateTitle = teamPickerSuggestedTeamsEmptyStateTitle;
        this.teamPickerSuggestedTeamsRecycler = teamPickerSuggestedTeamsRecycler;
        this.teamPickerSuggestedTeamsTitle = teamPickerSuggestedTeamsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeamPickerSuggestedTeamsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller is responsible for placing getRoot() into a
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeamPickerSuggestedTeamsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot set to false returns the layout's own root, which bind
        // requires; attaching, if requested, follows separately.
        View inflatedView = inflater.inflate(R.layout.fragment_team_picker_suggested_teams, parent, false);

        if (attachToParent) {
            parent.addView(inflatedView);
        }

        return bind(inflatedView);
    }

    @NonNull
    public static FragmentTeamPickerSuggestedTeamsBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved so that a failure reports that exact id.
        int id;

        // --- id=team_picker_suggested_teams_container -> teamPickerSuggestedTeamsContainer ---
        id = R.id.team_picker_suggested_teams_container;
        // Lookups run container, empty state, empty-state description, empty-state title,
        // recycler, title. If only the recycler and the title are missing, the message names
        // team_picker_suggested_teams_recycler, because it is checked first.
        LinearLayout teamPickerSuggestedTeamsContainer = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerSuggestedTeamsContainer == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_suggested_teams_empty_state -> teamPickerSuggestedTeamsEmptyState ---
        id = R.id.team_picker_suggested_teams_empty_state;
        LinearLayout teamPickerSuggestedTeamsEmptyState = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerSuggestedTeamsEmptyState == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_suggested_teams_empty_state_description -> teamPickerSuggestedTeamsEmptyStateDescription ---
        id = R.id.team_picker_suggested_teams_empty_state_description;
        // The description is resolved before the empty-state title, which matters only for which
        // name appears when both are absent.
        TextView teamPickerSuggestedTeamsEmptyStateDescription = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerSuggestedTeamsEmptyStateDescription == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_suggested_teams_empty_state_title -> teamPickerSuggestedTeamsEmptyStateTitle ---
        id = R.id.team_picker_suggested_teams_empty_state_title;
        TextView teamPickerSuggestedTeamsEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerSuggestedTeamsEmptyStateTitle == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_suggested_teams_recycler -> teamPickerSuggestedTeamsRecycler ---
        id = R.id.team_picker_suggested_teams_recycler;
        RecyclerView teamPickerSuggestedTeamsRecycler = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerSuggestedTeamsRecycler == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_suggested_teams_title -> teamPickerSuggestedTeamsTitle ---
        id = R.id.team_picker_suggested_teams_title;
        TextView teamPickerSuggestedTeamsTitle = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerSuggestedTeamsTitle == null) {
            throw missingId(rootView, id);
        }

        // The cast of rootView happens here, after the six child checks, so a wrong root type
        // surfaces as a ClassCastException rather than a missing-view error.
        return new FragmentTeamPickerSuggestedTeamsBinding(
                (ConstraintLayout) rootView,
                teamPickerSuggestedTeamsContainer,
                teamPickerSuggestedTeamsEmptyState,
                teamPickerSuggestedTeamsEmptyStateDescription,
                teamPickerSuggestedTeamsEmptyStateTitle,
                teamPickerSuggestedTeamsRecycler,
                teamPickerSuggestedTeamsTitle
        );
    }

    /**
     * Returns the exception so that each branch in bind ends in an explicit throw.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // Turns the numeric id into its package:type/entry name, for example
        // "com.dalrira.milb:id/team_picker_suggested_teams_title", which makes the message
        // readable.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Wraps an inflated team picker container layout whose root is a ConstraintLayout and exposes
 * seven required child views as final fields. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and then hand the new root to bind. bind
 * looks up each child by id and throws on the first one it cannot find, and only then runs the
 * private constructor. As a result, a binding never holds a null view, and after construction it
 * keeps no further state.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;
import com.dalrira.milb.ui.components.button.MilbComponentPrimaryButton;
import com.dalrira.milb.ui.components.search.MilbComponentSearchResultView;
import com.dalrira.milb.ui.components.search.MilbComponentSearchView;

/**
 * ViewBinding wrapper for {@code fragment_team_picker_container.xml}
 * <p>
 * Binds the root layout of the team picker container and exposes each
 * required child view as a public field.
 */
public final class FragmentTeamPickerContainerBinding implements ViewBinding {
    /**
     * The root that was passed to bind, returned unchanged by getRoot; bind casts it to
     * ConstraintLayout only after every child is found, so a root of another type fails there with
     * a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is assigned once by the constructor from a lookup in bind and is
     * never null, because bind throws before construction if any id is missing.
     */
    @NonNull
    public final FragmentContainerView teamPickerContainerFragment;

    @NonNull
    public final MaterialTextView teamPickerContainerHeaderText;

    @NonNull
    public final MilbComponentSearchView teamPickerContainerSearch;

    @NonNull
    public final MilbComponentPrimaryButton teamPickerContainerSearchDoneButton;

    @NonNull
    public final ConstraintLayout teamPickerContainerSearchResultsContainer;

    @NonNull
    public final MilbComponentSearchResultView teamPickerContainerSearchResultsMessage;

    @NonNull
    public final RecyclerView teamPickerContainerSearchResultsRecycler;

    /**
     * Private, so every instance goes through bind and its null checks; the arguments are stored
     * exactly in the order bind supplies them.
     */
    private FragmentTeamPickerContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView teamPickerContainerFragment,
            @NonNull MaterialTextView teamPickerContainerHeaderText,
            @NonNull MilbComponentSearchView teamPickerContainerSearch,
            @NonNull MilbComponentPrimaryButton teamPickerContainerSearchDoneButton,
            @NonNull ConstraintLayout teamPickerContainerSearchResultsContainer,
            @NonNull MilbComponentSearchResultView teamPickerContainerSearchResultsMessage,
            @NonNull RecyclerView teamPickerContainerSearchResultsRecycler
    ) {
        this.rootView = rootView;
        this.teamPickerContainerFragment = teamPickerContainerFragment;
        this.teamPickerContainerHeaderText = teamPickerContainerHeaderText;
        this.teamPickerContainerSearch = teamPickerContainerSearch;
        this.teamPickerContainerSearchDoneButton = teamPickerContainerSearchDoneButton;
        this.teamPickerContainerSearchResultsContainer = teamPickerContainerSearchResultsContainer;
        this.teamPickerContainerSearchResultsMessage = teamPickerContainerSearchResultsMessage;
        this.teamPickerContainerSearchResultsRecycler = teamPickerContainerSearchResultsRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater builds no layout params for the root; the caller must
     * add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentTeamPickerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeamPickerContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Always passes false here, so the inflater returns the new root rather than the parent,
        // and that root is what bind needs; the parent still supplies layout params for the root.
        View inflatedView = inflater.inflate(R.layout.fragment_team_picker_container, parent, false);

        // Attaching is done by hand after inflation, so the returned binding wraps the inflated
        // root whether or not it was added.
        if (attachToParent) {
            parent.addView(inflatedView);
        }

        return bind(inflatedView);
    }

    @NonNull
    public static FragmentTeamPickerContainerBinding bind(@NonNull View rootView) {
        // One variable is reused across all lookups so that the id that failed is the one passed
        // to missingId.
        int id;

        // --- id=team_picker_container_fragment -> teamPickerContainerFragment ---
        id = R.id.team_picker_container_fragment;
        // findChildViewById searches the views under rootView for the id. The lookups run in a
        // fixed order, so when several views are absent the earliest one is reported: with both
        // the header text and the recycler missing, the message names
        // team_picker_container_header_text.
        FragmentContainerView teamPickerContainerFragment = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerContainerFragment == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_container_header_text -> teamPickerContainerHeaderText ---
        id = R.id.team_picker_container_header_text;
        MaterialTextView teamPickerContainerHeaderText = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerContainerHeaderText == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_container_search -> teamPickerContainerSearch ---
        id = R.id.team_picker_container_search;
        MilbComponentSearchView teamPickerContainerSearch = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerContainerSearch == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_container_search_done_button -> teamPickerContainerSearchDoneButton ---
        id = R.id.team_picker_container_search_done_button;
        MilbComponentPrimaryButton teamPickerContainerSearchDoneButton = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerContainerSearchDoneButton == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_container_search_results_container -> teamPickerContainerSearchResultsContainer ---
        id = R.id.team_picker_container_search_results_container;
        ConstraintLayout teamPickerContainerSearchResultsContainer = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerContainerSearchResultsContainer == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_container_search_results_message -> teamPickerContainerSearchResultsMessage ---
        id = R.id.team_picker_container_search_results_message;
        MilbComponentSearchResultView teamPickerContainerSearchResultsMessage = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerContainerSearchResultsMessage == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_container_search_results_recycler -> teamPickerContainerSearchResultsRecycler ---
        id = R.id.team_picker_container_search_results_recycler;
        RecyclerView teamPickerContainerSearchResultsRecycler = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerContainerSearchResultsRecycler == null) {
            throw missingId(rootView, id);
        }

        return new FragmentTeamPickerContainerBinding(
                (ConstraintLayout) rootView,
                teamPickerContainerFragment,
                teamPickerContainerHeaderText,
                teamPickerContainerSearch,
                teamPickerContainerSearchDoneButton,
                teamPickerContainerSearchResultsContainer,
                teamPickerContainerSearchResultsMessage,
                teamPickerContainerSearchResultsRecycler
        );
    }

    /**
     * Returns rather than throws the exception, so each call site reads "throw missingId(...)" and
     * the compiler sees that branch end.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName yields the package:type/entry form, so a missing search view produces
        // "Missing required view with ID: com.dalrira.milb:id/team_picker_container_search".
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

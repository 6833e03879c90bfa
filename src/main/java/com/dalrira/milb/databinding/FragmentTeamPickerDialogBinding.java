/*
 * Binds the team picker dialog layout, whose root is a LinearLayout, and exposes four required
 * children: footer, handle, recycler and title. The inflate overloads inflate without attaching,
 * optionally add the result to the parent, and then delegate to bind. bind checks each id in turn
 * and builds the instance only when all four are present.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

/**
 * ViewBinding wrapper for {@code fragment_team_picker_dialog.xml}
 * <p>
 * Binds the root layout of the team picker dialog and exposes each required
 * child view as a public field.
 */
public final class FragmentTeamPickerDialogBinding implements ViewBinding {
    /**
     * Held for getRoot; bind casts whatever root it is given to LinearLayout after the four
     * lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout teamPickerFooter;

    @NonNull
    public final ImageView teamPickerHandle;

    @NonNull
    public final RecyclerView teamPickerRecycler;

    @NonNull
    public final TextView teamPickerTitle;

    private FragmentTeamPickerDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout teamPickerFooter,
            @NonNull ImageView teamPickerHandle,
            @NonNull RecyclerView teamPickerRecycler,
            @NonNull TextView teamPickerTitle
    ) {
        this.rootView = rootView;
        this.teamPickerFooter = teamPickerFooter;
        this.teamPickerHandle = teamPickerHandle;
        this.teamPickerRecycler = teamPickerRecycler;
        this.teamPickerTitle = teamPickerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeamPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeamPickerDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is never told to attach, so it returns the inflated root; the
        // attachToParent flag is applied in the next step instead.
        View inflatedView = inflater.inflate(R.layout.fragment_team_picker_dialog, parent, false);

        if (attachToParent) {
            parent.addView(inflatedView);
        }

        return bind(inflatedView);
    }

    @NonNull
    public static FragmentTeamPickerDialogBinding bind(@NonNull View rootView) {
        int id;

        // --- id=team_picker_footer -> teamPickerFooter ---
        id = R.id.team_picker_footer;
        // Lookups go footer, handle, recycler, title, so if the footer and the title are both
        // absent the exception names team_picker_footer.
        FrameLayout teamPickerFooter = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerFooter == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_handle -> teamPickerHandle ---
        id = R.id.team_picker_handle;
        ImageView teamPickerHandle = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerHandle == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_recycler -> teamPickerRecycler ---
        id = R.id.team_picker_recycler;
        RecyclerView teamPickerRecycler = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerRecycler == null) {
            throw missingId(rootView, id);
        }

        // --- id=team_picker_title -> teamPickerTitle ---
        id = R.id.team_picker_title;
        TextView teamPickerTitle = ViewBindings.findChildViewById(rootView, id);
        if (teamPickerTitle == null) {
            throw missingId(rootView, id);
        }

        // Reached only when all four lookups returned non-null, which is why every field can be
        // marked @NonNull.
        return new FragmentTeamPickerDialogBinding(
                (LinearLayout) rootView,
                teamPickerFooter,
                teamPickerHandle,
                teamPickerRecycler,
                teamPickerTitle
        );
    }

    /**
     * Builds the NullPointerException with the full resource name of the missing id for the caller
     * to throw.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

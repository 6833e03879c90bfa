/*
 * Implements the compact spinner row binding. A bit mask marks pending work, and each binding pass
 * copies the team's location, common name and abbreviation into the views. setTeam and
 * invalidateAll set bits and request a rebind. executeBindings then takes and clears the mask
 * under a lock, writes one content description to both the logo and the name, and loads the logo
 * through setTeamLogo with the logo_on_dark string resource. After construction, every read and
 * write of the shared mask is synchronized on this object.
 */
package mlb.atbat.uicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.uicomponents.BR;
import mlb.atbat.uicomponents.R;

public class TeamSpinnerSelectedItemCompactBindingImpl extends TeamSpinnerSelectedItemCompactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 3 holds the carat, which is found by its id. Slots 0 to 2 are filled from views
        // carrying layout binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_spinner_selected_carat, 3);
    }

    public TeamSpinnerSelectedItemCompactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A four-slot array is mapped: row at 0, logo at 1, name at 2 and carat at 3, in the order
        // the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TeamSpinnerSelectedItemCompactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Removes the lookup tags from the mapped views once they have been found.
        this.teamSpinnerSelectedLogo.setTag(null);
        this.teamSpinnerSelectedName.setTag(null);
        this.teamSpinnerSelectedRow.setTag(null);
        setRootTag(root);
        // Sets the dirty mask so the views are filled on the first pass even when no team is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the mask. The starting all-ones value becomes 0x2, which the 0x3
                // test in executeBindings still picks up.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the team id. It returns false for any other id so the caller can tell the
        // value was ignored. A non-Team value fails the cast.
        if (BR.team == variableId) {
            setTeam((mlb.atbat.domain.model.Team) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeam(@Nullable mlb.atbat.domain.model.Team Team) {
        this.mTeam = Team;
        synchronized(this) {
            // ORing in 0x1 keeps any earlier 0x2, so the mask can be 0x3 when both are pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then schedules the rebind that leads to
        // executeBindings.
        notifyPropertyChanged(BR.team);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always reports that nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask together means a team set during this pass raises a new
            // bit and triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamCommonName = null;
        java.lang.String teamInfoContentDescriptor = null;
        java.lang.String teamTeamLocation = null;
        mlb.atbat.domain.model.Team team = mTeam;
        java.lang.String abbreviation = null;

        // Example: location Springfield and common name Hawks produce the descriptor "Springfield
        // Hawks".
        if ((dirtyFlags & 0x3L) != 0) {



                // If the team is null the strings remain null, and the concatenation yields "null
                // null".
                if (team != null) {
                    // read team.commonName
                    teamCommonName = team.getCommonName();
                    // read team.teamLocation
                    teamTeamLocation = team.getTeamLocation();
                    // read team.abbreviation
                    abbreviation = team.getAbbreviation();
                }


                // read team.teamLocation + " " + team.commonName
                teamInfoContentDescriptor = teamTeamLocation + " " + teamCommonName;
        }
        if ((dirtyFlags & 0x3L) != 0) {



            // The logo and the name receive the same combined description.
            if (getBuildSdkInt() >= 4) {
                // api target 4


                this.teamSpinnerSelectedLogo.setContentDescription(teamInfoContentDescriptor);
                this.teamSpinnerSelectedName.setContentDescription(teamInfoContentDescriptor);
            }
            // Gives the abbreviation and the logo_on_dark string to setTeamLogo with a null last
            // argument. This string resource is the only difference from the non-compact row.
            mlb.atbat.bindingadapter.TeamLogoAdaptersKt.setTeamLogo(this.teamSpinnerSelectedLogo, abbreviation, this.teamSpinnerSelectedLogo.getResources().getString(R.string.logo_on_dark), null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Implements the spinner row binding. It records what needs refreshing in a bit mask and, on each
 * binding pass, copies the team's location, common name and abbreviation into the views. setTeam
 * and invalidateAll set bits and request a rebind. executeBindings later takes and clears the mask
 * under a lock, sets the content descriptions of the logo and the name, and loads the logo through
 * setTeamLogo with the logo_on_auto string resource. The setters and the binding pass share the
 * mask, so after construction each read and write of it is synchronized on this object.
 */
package mlb.atbat.uicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.uicomponents.BR;
import mlb.atbat.uicomponents.R;

public class TeamSpinnerSelectedItemBindingImpl extends TeamSpinnerSelectedItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The carat is found by its id and stored in slot 3 of the bindings array. The other three
        // views are found through their layout binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_spinner_selected_carat, 3);
    }

    public TeamSpinnerSelectedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 holds the row, 1 the logo, 2 the name and 3
        // the carat, which matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TeamSpinnerSelectedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags used to find these views once the mapping is done.
        this.teamSpinnerSelectedLogo.setTag(null);
        this.teamSpinnerSelectedName.setTag(null);
        this.teamSpinnerSelectedRow.setTag(null);
        setRootTag(root);
        // Sets the dirty mask so that the first pass fills the views even if setTeam is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the mask rather than ORing into it. The initial
                // all-ones value becomes 0x2, which still falls inside the 0x3 test in
                // executeBindings.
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
        // Only the team variable is accepted. Any other id returns false so the caller knows the
        // value was not taken. A value that is not a Team would fail the cast.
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
            // Bit 0x1 marks the team as changed. It is ORed in so that a pending 0x2 from
            // invalidateAll survives: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to property listeners, then schedules the rebind that will run
        // executeBindings.
        notifyPropertyChanged(BR.team);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and zeroed in one step. A setTeam call that arrives during this
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamCommonName = null;
        java.lang.String teamInfoContentDescriptor = null;
        java.lang.String teamTeamLocation = null;
        mlb.atbat.domain.model.Team team = mTeam;
        java.lang.String abbreviation = null;

        // Example: a team with location Springfield and common name Hawks gives the descriptor
        // "Springfield Hawks".
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null team all three strings stay null, and Java string concatenation then
                // gives the text "null null".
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
            // Passes the abbreviation and the logo_on_auto string to setTeamLogo. The last
            // argument is null.
            mlb.atbat.bindingadapter.TeamLogoAdaptersKt.setTeamLogo(this.teamSpinnerSelectedLogo, abbreviation, this.teamSpinnerSelectedLogo.getResources().getString(R.string.logo_on_auto), null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): null
    flag mapping end*/
}

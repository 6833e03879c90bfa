/*
 * Binds one favorite-team card. It copies a team's name, location, priority and favorite flags
 * into the card's texts, star, counter, logo, elevation, background and content description, and
 * it passes taps on the card to the handler together with the current team. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the object lock and reruns only the view updates whose inputs changed. Bit 0x1
 * is the handler, 0x2 the team, 0x4 the logo tint formatter and 0x8 a full refresh, which the
 * constructor requests.
 */
package mlb.atbat.uicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mlb.atbat.uicomponents.BR;
import mlb.atbat.uicomponents.R;

public class ListItemFavoriteTeamsBindingImpl extends ListItemFavoriteTeamsBinding implements mlb.atbat.uicomponents.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have IDs but no binding expressions take slots 6 and 7, after the six tagged
        // views in slots 0 to 5, which is why mapBindings sizes the array at 8.
        sViewsWithIds.put(R.id.favorite_team_container, 6);
        sViewsWithIds.put(R.id.favorite_team_text_guideline, 7);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemFavoriteTeamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped array and casts each slot to its view type; slot 0 is the root
     * MaterialCardView.
     */
    private ListItemFavoriteTeamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        // The tags used to locate these views during mapping are cleared once the views are held
        // in fields.
        this.favoriteTeamCommonName.setTag(null);
        this.favoriteTeamCounter.setTag(null);
        this.favoriteTeamImage.setTag(null);
        this.favoriteTeamLocation.setTag(null);
        this.favoriteTeamStar.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new mlb.atbat.uicomponents.generated.callback.OnClickListener(this, 1);
        // Until this runs, mDirtyFlags is all ones from its initializer; afterwards only the
        // full-refresh bit is set, so the first pass fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x8, so this one bit already reruns every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. A value of the wrong type for a
        // known id fails its cast.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((mlb.atbat.adapter.FavoriteTeamsAdapter) variable);
        }
        else if (BR.team == variableId) {
            setTeam((mlb.atbat.domain.model.Team) variable);
        }
        else if (BR.logoTintFormatter == variableId) {
            setLogoTintFormatter((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler feeds only the 0xb decoration group and the click path, so a new handler leaves
     * the texts, description and logo untouched.
     */
    public void setHandler(@Nullable mlb.atbat.adapter.FavoriteTeamsAdapter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in masks 0xa, 0xb and 0xe, so a new team refreshes every view except the click
     * listener.
     */
    public void setTeam(@Nullable mlb.atbat.domain.model.Team Team) {
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.team);
        super.requestRebind();
    }
    /**
     * The formatter only feeds setTeamLogo, so a change reruns just the 0xe logo block.
     */
    public void setLogoTintFormatter(@Nullable java.lang.String LogoTintFormatter) {
        this.mLogoTintFormatter = LogoTintFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.logoTintFormatter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass gets zero local fields, so no observable field is tracked and there is
        // never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mlb.atbat.adapter.FavoriteTeamsAdapter handler = mHandler;
        mlb.atbat.domain.model.Team team = mTeam;
        java.lang.String logoTintFormatter = mLogoTintFormatter;
        // These defaults remain when team or handler is null: null texts, priority string "0", and
        // no favorite flags, so the star and counter are hidden and the card gets the not-followed
        // elevation.
        boolean highlightFavorite = false;
        java.lang.String teamAbbreviation = null;
        java.lang.String teamLocation = null;
        java.lang.String teamCommonName = null;
        java.lang.String teamFavoritePriorityValueOf = null;
        java.lang.String teamPrimaryDarkColorCode = null;
        boolean teamIsFavorite = false;
        boolean teamIsTopFavorite = false;
        boolean teamIsFollowed = false;
        java.lang.String teamContentDescription = null;
        float cardElevation = 0.0f;
        int favoriteTeamStarVisibility = 0;
        int favoriteTeamCounterVisibility = 0;

        if ((dirtyFlags & 0xbL) != 0) {
            if (handler != null) {
                highlightFavorite = handler.getHighlightFavorite();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            int teamFavoritePriority = 0;
            if (team != null) {
                teamCommonName = team.getCommonName();
                teamFavoritePriority = team.getFavoritePriority();
                teamLocation = team.getTeamLocation();
            }
            // For example, priority 2 becomes "2", both in the counter text and in the favorite
            // description.
            teamFavoritePriorityValueOf = java.lang.String.valueOf(teamFavoritePriority);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if (team != null) {
                teamIsTopFavorite = team.isTopFavorite();
                teamPrimaryDarkColorCode = team.getPrimaryDarkColorCode();
                teamIsFavorite = team.isFavorite();
                teamIsFollowed = team.isFollowed();
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // favorites are described with their rank, other teams with the plain template
                if (teamIsFavorite) {
                        // 0x800 and 0x400 are not variable bits; they select which description
                        // template is formatted below. Exactly one of them is added whenever bit
                        // 0x2 or 0x8 is set.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (team != null) {
                teamAbbreviation = team.getAbbreviation();
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The plain template takes the location, then the common name.
            teamContentDescription = mboundView0.getResources().getString(R.string.accessibility_team_template, teamLocation, teamCommonName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Each decoration needs highlightFavorite. For example, a top favorite with
            // highlightFavorite false still gets the not-followed elevation and a hidden star.
            boolean decorateFavorite = teamIsFavorite && highlightFavorite;
            boolean decorateTopFavorite = teamIsTopFavorite && highlightFavorite;
            boolean decorateFollowed = teamIsFollowed && highlightFavorite;

            cardElevation = mboundView0.getResources().getDimension(decorateFavorite ? R.dimen.favorite_teams_card_elevation : R.dimen.not_followed_teams_card_elevation);
            // INVISIBLE rather than GONE keeps the star's layout space reserved.
            favoriteTeamStarVisibility = decorateTopFavorite ? View.VISIBLE : View.INVISIBLE;
            favoriteTeamCounterVisibility = decorateFollowed ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The favorite template takes the priority string first, then the location and common
            // name, for example "3", location, name.
            teamContentDescription = mboundView0.getResources().getString(R.string.accessibility_favorite_team_template, teamFavoritePriorityValueOf, teamLocation, teamCommonName);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteTeamCommonName, teamCommonName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteTeamCounter, teamFavoritePriorityValueOf);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteTeamLocation, teamLocation);
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(teamContentDescription);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The name and location texts get identical decoration inputs.
            mlb.atbat.util.FavoriteTeamBindingUtilsKt.decorateFavoriteTeamText(this.favoriteTeamCommonName, teamIsFavorite, teamIsTopFavorite, highlightFavorite);
            this.favoriteTeamCounter.setVisibility(favoriteTeamCounterVisibility);
            mlb.atbat.util.FavoriteTeamBindingUtilsKt.decorateFavoriteTeamText(this.favoriteTeamLocation, teamIsFavorite, teamIsTopFavorite, highlightFavorite);
            this.favoriteTeamStar.setVisibility(favoriteTeamStarVisibility);
            this.mboundView0.setCardElevation(cardElevation);
            // Receives a null color code when no team is set.
            mlb.atbat.util.FavoriteTeamBindingUtilsKt.decorateFavoriteTeamBackground(this.mboundView0, teamIsTopFavorite, highlightFavorite, teamPrimaryDarkColorCode);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The logo depends on the abbreviation and the formatter, which is why this block keys
            // on 0xe and not on 0xb.
            mlb.atbat.bindingadapter.TeamLogoAdaptersKt.setTeamLogo(this.favoriteTeamImage, teamAbbreviation, logoTintFormatter, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh. The listener reads handler and team at tap time, so
            // later setters never need to reattach it.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        mlb.atbat.adapter.FavoriteTeamsAdapter handler = mHandler;
        // team
        mlb.atbat.domain.model.Team team = mTeam;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // The handler and team are read when the tap happens, not when bound. A null handler makes
        // the tap do nothing, while a null team is passed on as is. sourceId is not consulted.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onTeamClicked(team);
        }
    }
}

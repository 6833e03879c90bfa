/*
 * Creates the HighlightsByTeam use case from a URL template read from shared preferences, the
 * editorial videos repository, the device config and Clubs. The constructor order differs from the
 * lookup order: the template comes first and clubs last.
 */
package mlb.atbat

import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.usecase.Clubs
import mlb.atbat.usecase.HighlightsByTeam
import mlb.atbat.util.SharedPreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HighlightsByTeamDefinition : Function2<Scope, ParametersHolder, HighlightsByTeam> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HighlightsByTeam {
        // The template is read from preferences through the Android context while the definition
        // runs, then passed as a plain value.
        val forgeHighlightsVideosUrlTemplate = SharedPreferencesManager.getForgeHighlightsVideosUrlTemplate(scope.androidContext())
        val repository = scope.get<EditorialVideosRepository>()
        val clubs = scope.get<Clubs>()
        val deviceConfig = scope.get<DeviceConfigRepository>().getDeviceConfig()
        return HighlightsByTeam(forgeHighlightsVideosUrlTemplate, repository, deviceConfig, clubs)
    }
}

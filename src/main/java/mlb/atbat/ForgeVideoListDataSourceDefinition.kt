/*
 * Creates a ForgeVideoListDataSource from the OkHttpClient and Gson bindings in the Koin scope.
 */
package mlb.atbat

import mlb.atbat.data.datasource.ForgeVideoListDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgeVideoListDataSourceDefinition :
  Function2<@ParameterName(name = "\$this\$factory") Scope, @ParameterName(
    name = "it"
  ) ParametersHolder, ForgeVideoListDataSource> {
  /**
   * Both dependencies are resolved at call time by type alone, with no qualifier, so the unnamed
   * OkHttpClient and Gson bindings are the ones used.
   */
  override fun invoke(
    `$this$factory`: Scope,
    it: ParametersHolder,
  ): ForgeVideoListDataSource = ForgeVideoListDataSource(okHttpClient = `$this$factory`.get<okhttp3.OkHttpClient>(),
      gson = `$this$factory`.get<com.google.gson.Gson>())
}

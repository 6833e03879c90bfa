/*
 * Creates a NewsItemThumbnailAdapter with no dependencies, so neither the scope nor the injected
 * parameters are touched.
 */
package mlb.atbat

import mlb.atbat.usecase.news.NewsItemThumbnailAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsItemThumbnailAdapterFactory : Function2<Scope, ParametersHolder, NewsItemThumbnailAdapter> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : NewsItemThumbnailAdapter {
		return NewsItemThumbnailAdapter()
	}
}

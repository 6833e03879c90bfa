package mlb.atbat.usecase.identity

/**
 * Scope name that WebSessionScopeUseCase looks up in the user's session scopes.
 */
const val SESSION_SCOPE = "web_session"

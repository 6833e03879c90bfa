package com.dalrira.identity.sso.impl

import com.dalrira.identity.sso.impl.internal.action.HasWebSessionScope

/**
 * One shared instance; isWebSessionScoped delegates to its invoke.
 */
public val hasWebSessionScope: HasWebSessionScope = HasWebSessionScope()

// Checks whether the given URL string is scoped to the WebSession.
public val isWebSessionScoped: (String) -> Boolean = hasWebSessionScope::invoke

/*
 * Supplies EventSubjectUpdater objects, each built around the SessionInfoExtension provider rather
 * than a resolved value.
 */
package com.jalnovo.sdk.internal.sockets;

import com.bamtech.shadow.dagger.internal.Factory;
import com.jalnovo.sdk.session.SessionInfoExtension;

import javax.inject.Provider;

public final class EventSubjectUpdater_Factory implements Factory<EventSubjectUpdater> {
  private final Provider<SessionInfoExtension> sessionInfoProvider;

  public EventSubjectUpdater_Factory(Provider<SessionInfoExtension> sessionInfoProvider) {
    this.sessionInfoProvider = sessionInfoProvider;
  }

  @Override
  public EventSubjectUpdater get() {
    // The provider is not called here, so building an updater never resolves SessionInfoExtension.
    // The updater receives the provider and can ask for session info when it chooses.
    return newInstance(sessionInfoProvider);
  }

  public static EventSubjectUpdater_Factory create(
      Provider<SessionInfoExtension> sessionInfoProvider) {
    return new EventSubjectUpdater_Factory(sessionInfoProvider);
  }

  public static EventSubjectUpdater newInstance(
      Provider<SessionInfoExtension> sessionInfoProvider) {
    return new EventSubjectUpdater(sessionInfoProvider);
  }
}

/*
 * Fills the {sdkSessionIdSubject} and {profileIdSubject} placeholders of an event subject
 * template.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.annotations.SdkScope
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.session.SessionInfoExtension
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider

@SdkScope
class EventSubjectUpdater @Inject constructor(
    private val sessionInfoProvider: Provider<SessionInfoExtension>
) {

    fun update(transaction: ServiceTransaction, template: String): Single<String> {
        // The session is fetched through the provider on each call. For example, template
        // "s={sdkSessionIdSubject}{profileIdSubject}" with session "a1" and profile id "p9" gives
        // "s=a1,profileId=p9". With no profile or no profile id, the placeholder becomes empty and
        // the result is "s=a1".
        return sessionInfoProvider.get().getSession(transaction)
            .map {
                var subject = template.replace("{sdkSessionIdSubject}", it.sessionId)
                subject = it.profile?.let { profilePath ->
                    profilePath.id?.let { id ->
                        subject.replace("{profileIdSubject}", ",profileId=$id")
                    }
                } ?: subject.replace("{profileIdSubject}", "")
                return@map subject
            }
    }

    /**
     * Always removes the profile placeholder and needs no session lookup.
     */
    fun update(template: String, sessionId: String): Single<String> {
        var subject = template.replace("{sdkSessionIdSubject}", sessionId)
        subject = subject.replace("{profileIdSubject}", "")
        return Single.just(subject)
    }
}

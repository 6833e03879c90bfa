package mlb.atbat

import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Binder
import android.os.Bundle
import android.os.Process
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSessionManager

/**
 * Stands in for the device's media session service, which the host lacks: a controller's commands
 * and transport controls reach the session's callback, as the system routes them. State and events
 * reach controllers through the media library's own session binder.
 */
@Implements(MediaSessionManager::class)
class SystemMediaSessions : ShadowMediaSessionManager() {

    @Implementation
    protected fun createSession(callback: MediaSession.CallbackStub, tag: String, info: Bundle?): ISession {
        val packageName = RuntimeEnvironment.getApplication().packageName
        val controller = proxy(ISessionController::class.java) { name, args ->
            when (name) {
                "getPackageName" -> packageName
                "getTag" -> tag
                else -> {
                    // Controller call [send]X(caller, a, b) is the session's onX(caller, pid, uid, a, b).
                    val target = ISessionCallback::class.java.methods.firstOrNull {
                        it.name == "on" + name.removePrefix("send").replaceFirstChar(Char::uppercase) && it.parameterCount == args.size + 2
                    }
                    target?.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
                }
            }
        }
        return proxy(ISession::class.java) { name, _ -> if (name == "getController") controller else null }
    }

    private fun <T> proxy(type: Class<T>, answer: (String, List<Any?>) -> Any?): T {
        val binder = Binder()
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "asBinder" -> binder
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                "toString" -> type.simpleName
                else -> answer(method.name, args?.toList().orEmpty()) ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    else -> null
                }
            }
        })
    }
}

package public_.config

/**
 * Pairs an environment with an implementation; MidfieldClientFactory reads both to build a client.
 * [serverUrl], when given, is the endpoint used instead of the environment's.
 */
public class MidfieldConfig(
    public val environment: MidfieldEnvironment,
    public val implementation: MidfieldImplementation,
    public val serverUrl: String? = null
)

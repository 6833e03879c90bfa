package public_.config

/**
 * Pairs an environment with an implementation; MidfieldClientFactory reads both to build a client.
 */
public class MidfieldConfig(
    public val environment: MidfieldEnvironment,
    public val implementation: MidfieldImplementation
)

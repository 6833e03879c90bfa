package mlb.atbat.navigation.framework

import mlb.atbat.navigation.action.NavigationAction

/**
 * An interface representing a command to perform navigation action
 */
interface NavigationCommand {
    fun execute()

    companion object {
        /**
         * Creates a [NavigationCommand] with an associated [NavigationAction] and a block of code to execute
         *
         * @param action [NavigationAction] that will be executed in [NavigationCommand.execute]
         * @param block a lambda function for custom navigation logic
         */
        fun <T : NavigationAction> withAction(action: T, block: T.() -> Unit) = object : NavigationCommand {
            // Nothing runs when the command is created; the block runs with the action as receiver
            // on every execute call.
            override fun execute() = action.block()
        }
    }
}

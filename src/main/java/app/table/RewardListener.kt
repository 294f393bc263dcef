package app.table

/**
 * What runs once the user has earned an ad's reward (kind 1 rewarded) or has seen the
 * interstitial shown in its place (kind 2).
 */
class RewardListener(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    /**
     * Every call runs the action. kind is stored but never read here.
     */
    override fun invoke() = action()
}

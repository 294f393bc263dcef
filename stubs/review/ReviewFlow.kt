// Stand-in for Play In-App Review's ReviewInfo (not served): what a requested review flow carries.
package review

abstract class ReviewFlow

/** The flow's confirmation intent, and whether the review sheet is to be skipped. */
class ReviewFlowInfo(val confirmationIntent: android.app.PendingIntent?, val skipFlow: Boolean) : ReviewFlow()

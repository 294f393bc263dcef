// ExoPlayer's analytics collector and its event as DispatchRunnable kind 5 names them: the same
// stand-ins as in stubs/analytics (the player's one collector).
package stats

typealias EventCollector = analytics.EventCollector

typealias EventTask = analytics.ListenerEvent

// Stands for ExoPlayer's component listener and track format (the player is not served).
package engine

import player.PlayerComponent

class ComponentListener(@JvmField val player: PlayerComponent)

class TrackFormat

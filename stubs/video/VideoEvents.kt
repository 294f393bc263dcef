// ExoPlayer's VideoSize and video renderer event dispatcher, as com/applovin/mediation/adapters/a_2.kt names them, are these stand-ins.
package video

typealias VideoDimensions = FrameSize

typealias VideoEventRelay = render.EventRelay

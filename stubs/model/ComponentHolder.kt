// Stands for the ExoPlayer listener holder BannerLoadTask reads (the player is not served): its component.
package model

class ComponentHolder(@JvmField val component: Any?)

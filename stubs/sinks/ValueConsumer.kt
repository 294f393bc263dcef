// ExoPlayer's Consumer that com/applovin/mediation/adapters/a_2.kt names here is consumer's stand-in.
package sinks

typealias ValueConsumer = consumer.ValueConsumer

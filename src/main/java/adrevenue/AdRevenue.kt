package adrevenue

/**
 * The revenue of one ad impression (impression-level revenue data), in currency units.
 */
data class AdRevenue(
    val platform: AdPlatform,
    val source: AdSource?,
    val value: Double,
    val placement: String,
    val currency: String,
    val format: AdFormat,
    val precision: String
)

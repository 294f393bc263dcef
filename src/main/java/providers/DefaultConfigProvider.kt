package providers

import com.ironsource.lc_2

/**
 * Default value provider for [lc_2]
 *
 */
internal object DefaultConfigProvider : () -> lc_2 {

    /**
     * Return the default [lc_2]
     *
     * @return [lc_2] with default values
     */
    override fun invoke(): lc_2 = lc_2()

}

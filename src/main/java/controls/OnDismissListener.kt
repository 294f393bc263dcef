package controls

/** Told when a player panel (the speed choice) closes. */
fun interface OnDismissListener {
    /**
     * Called after the panel has closed; as a fun interface it accepts a Kotlin lambda.
     */
    fun onDismiss()
}

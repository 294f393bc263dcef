package app.ui

/** A tapped Settings row: a toggle flips and reports its state, an action row runs. */
class SettingsRowListener(val fragment: SettingsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val adapter = fragment.adapter
        // A position past the end of the rows, such as one from a stale tap, is ignored instead of
        // throwing.
        val row = adapter.rows.getOrNull(position) ?: return
        if (fragment.activity == null || row.disabled) return
        if (row.type == adapters.SettingsAdapter.TOGGLE) {
            // The row flips and is redrawn before the action runs, so onSettingChanged receives
            // the new state.
            row.checked = !row.checked
            adapter.notifyItemChanged(position)
            row.action?.onSettingChanged(position, row.checked)
        } else {
            row.action?.runAction()
        }
    }
}

package action

/** What a Settings row does: an action row runs runAction, a toggle row reports its new state. */
abstract class SettingsAction {
    open fun runAction() {}

    /**
     * position is the row's index in the Settings list; isChecked is the toggle's new state.
     */
    open fun onSettingChanged(position: Int, isChecked: Boolean) {}
}

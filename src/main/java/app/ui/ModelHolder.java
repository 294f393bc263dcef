/*
 * Holds a single SettingsFragment reference that is fixed at construction.
 */
package app.ui;

public final class ModelHolder {
    public final SettingsFragment model;

    public ModelHolder(SettingsFragment settingsFragment) {
        this.model = settingsFragment;
    }
}

package picker

/** The theme picker's listener: its owner, the picker dialog, knows the Settings screen to apply the theme to. */
class ModelListener(val owner: ThemePickerDialog)

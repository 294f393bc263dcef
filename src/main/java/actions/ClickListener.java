package actions;

/** Told when the showcase has faded out. */
public interface ClickListener {
    /**
     * Runs once the fade-out has finished.
     */
    void onClick();
}

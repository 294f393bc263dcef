package animation;

/** What a showcase fade animates: the overlay's alpha. */
public interface FadeTarget {
    /**
     * ObjectAnimator finds this setter through the property name "alpha".
     */
    void setAlpha(float alpha);
}

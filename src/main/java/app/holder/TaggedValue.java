/*
 * Holds the given string with a fixed literal prefix added in front.
 */
package app.holder;

public final class TaggedValue {
    public final String value;

    public TaggedValue(String str) {
        this.value = "UnityScar" + str;
    }
}

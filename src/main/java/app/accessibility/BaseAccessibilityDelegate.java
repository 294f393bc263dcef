/*
 * Abstract subclass of AdCallback that adds no members of its own.
 */
package app.accessibility;

import ads.AdCallback;

public abstract class BaseAccessibilityDelegate extends AdCallback {
}

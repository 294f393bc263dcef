// Stand-in for the Google Mobile Ads SDK's AdLoadCallback (not served): the base of the load callbacks; nothing is called on it.
package ads;

public abstract class AdCallback {
}

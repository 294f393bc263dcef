// Stand-in for the minified string-concatenation helper that BillingResult.toString calls.
package kotlin.collections.unsigned;

public final class a_2 {
	public static String p(String... parts) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) builder.append(part);
		return builder.toString();
	}
}

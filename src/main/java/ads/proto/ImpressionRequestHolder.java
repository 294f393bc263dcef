/*
 * Keeps a single ImpressionRequestBuilder reference, which cannot be reassigned after construction
 * because the field is final.
 */
package ads.proto;

public final class ImpressionRequestHolder {
   public final ImpressionRequestBuilder builder;

   public ImpressionRequestHolder(ImpressionRequestBuilder builder) {
      this.builder = builder;
   }
}

/*
 * Reports whether something is ready; ReadyState is an empty nested type.
 */
package app.transport;

public interface Checkable {
   boolean isReady();

   public static final class ReadyState {
   }
}

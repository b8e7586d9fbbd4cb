/*
 * Common contract for a named channel that can be enabled, started, stopped and ordered against
 * other channels.
 */
package app.transport;

public interface Channel extends Comparable<Channel> {
   Options getOptions();

   boolean isEnabled();

   String getName();

   void start();

   void stop();
}

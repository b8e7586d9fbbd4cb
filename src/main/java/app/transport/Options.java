/*
 * Holds a channel's configuration keyed by ConfigKey and orders options by priority.
 */
package app.transport;

import java.util.HashMap;

public final class Options implements Comparable {
   public final HashMap values = new HashMap();

   /**
    * Returns the PRIORITY value only when it is stored as an Integer; a missing key or a value of
    * any other type gives 10.
    */
   public int getPriority() {
      HashMap var1 = this.values;
      Options.ConfigKey var2 = Options.ConfigKey.PRIORITY;
      if (var1.containsKey(var2)) {
         Object var3 = var1.get(var2);
         if (var3 instanceof Integer) {
            return (Integer)var3;
         }
      }

      return 10;
   }

   public int compareTo(Object var1) {
      // The result is the plain difference, so priority 1 against 10 gives -9 and the priority-1
      // entry sorts first.
      return this.getPriority() - ((Options)var1).getPriority();
   }

   public static enum ConfigKey {
      PRIORITY("priority"),
      DATA_CHANNEL("dataChannel"),
      DATA_CHANNEL_RELIABILITY("dataChannelReliability");

      public final String label;

      private ConfigKey(String var3) {
         this.label = var3;
      }

      /**
       * Returns the label, for example dataChannel, rather than the constant name.
       */
      public String toString() {
         return this.label;
      }
   }
}

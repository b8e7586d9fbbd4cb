/*
 * Supplies the channels it holds as an array.
 */
package app.transport;

public interface ChannelList {
   Channel[] getChannels();
}

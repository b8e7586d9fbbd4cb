/*
 * Platform component exposing secure-transport parts; TransportManager uses its getBridgeConfig
 * result as the server transport for SECURE-filtered channels.
 */
package app.transport;

import platform.Component;

public interface SecureTransportProvider extends Component {
   WhisperLinkTransport getDataTransport();

   Object getHandle();

   String getLabel();

   WhisperServerTransport getBridgeConfig();

   Checkable.ReadyState getTokenHolder();

   Object getSession();

   Object getDataProtocol();

   void reset();
}

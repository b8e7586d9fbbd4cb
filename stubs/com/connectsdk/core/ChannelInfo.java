// Stands in for Connect SDK's com.connectsdk.core.ChannelInfo: a TV channel. The app only names the type
// (in TVControl.ChannelListListener); no service here lists channels.
package com.connectsdk.core;

public class ChannelInfo {
}

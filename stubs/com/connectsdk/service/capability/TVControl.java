// Stands in for Connect SDK's com.connectsdk.service.capability.TVControl: channels and 3D of a TV.
// No service here offers it (a Roku has no such ECP command), so getCapability(TVControl.class) is null.
package com.connectsdk.service.capability;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ProgramList;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface TVControl {
    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);

    void getChannelList(ChannelListListener listener);

    void getProgramList(ProgramListListener listener);

    void get3DEnabled(State3DModeListener listener);

    void set3DEnabled(boolean enabled, ResponseListener<Object> listener);

    interface ChannelListListener extends ResponseListener<List<ChannelInfo>> {
    }

    interface ProgramListListener extends ResponseListener<ProgramList> {
    }

    interface State3DModeListener extends ResponseListener<Boolean> {
    }
}

// WhisperLink's Thrift processors, one a kind: kind 2 takes the device manager service's calls for
// the service it is made with.
package androidx.lifecycle;

import rpc.ServiceCallback;

public final class D8_2 implements ServiceCallback {
    public final Object service;
    public final int kind;

    public D8_2(Object service, int kind) {
        this.service = service;
        this.kind = kind;
    }
}

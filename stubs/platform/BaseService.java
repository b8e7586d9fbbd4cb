// WhisperLink's base of a service hosted on the platform: its lifecycle, its processor and its
// binder.
package platform;

import rpc.ServiceCallback;

public abstract class BaseService {
    public abstract void onStop();

    public abstract void onDestroy();

    public abstract ServiceCallback createCallback();

    public abstract Object asBinder();
}

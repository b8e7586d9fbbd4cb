/*
 * Starts the FileUriProvider on device-protected storage, so the files it serves are resolved
 * against storage that is available before the user unlocks the device.
 */
package smart.tv.remote.control.roku.provider;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Build;

import fileprovider.FileUriProvider;

public class MyFileProvider extends FileUriProvider {

    public static Context getDeviceProtectedContext(Context context) {
        // The API exists only from N onward; on older releases, or when the context is already
        // device-protected, the given context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !context.isDeviceProtectedStorage()) {
            return context.createDeviceProtectedStorageContext();
        }
        return context;
    }

    @Override
    public final void attachInfo(Context androidContext, ProviderInfo info) {
        super.attachInfo(getDeviceProtectedContext(androidContext), info);
    }

}

/*
 * A click listener whose behaviour is chosen by an action code fixed at construction. The view
 * passed to onClick is not used.
 */
package app.ui2;

import android.view.View;

import app.connect.ConnectManager;
import smart.tv.remote.control.roku.activity.WifiRemoteActivity;

public final class WifiRemoteClickListener implements View.OnClickListener {

    public final int action;
    public WifiRemoteClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Code 0 asks the shared ConnectManager to refresh pairing. Every other code does
            // nothing.
            case 0: {
                int index = WifiRemoteActivity.defaultIndex;
                ConnectManager.getInstance().refreshPairing();

            }
        }

    }
}

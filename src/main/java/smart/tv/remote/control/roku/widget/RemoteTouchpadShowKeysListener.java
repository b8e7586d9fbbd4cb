/*
 * Gives the touchpad view's secondary section the larger share and the highlight when clicked.
 * Both sections use zero width with LinearLayout weights of 60 for primary and 112 for secondary.
 * Out of the 172 total, the secondary gets about 65% of the row and the primary about 35%. The
 * primary loses its background, selection and label, while the secondary gets bkn7, a selected
 * icon and its label. If a listener is set, it then gets onPrimaryClick.
 */
package smart.tv.remote.control.roku.widget;

import android.view.View;
import android.widget.LinearLayout;

import smart.tv.remote.control.roku.R;
import app.util2.ClickListener;

public final class RemoteTouchpadShowKeysListener extends ClickListener {

    public final RemoteTouchpadView touchpadView;

    public RemoteTouchpadShowKeysListener(RemoteTouchpadView touchpadView) {
        this.touchpadView = touchpadView;
    }

    @Override
    public final void onViewClick(View v) {
        LinearLayout.LayoutParams primaryParams = touchpadView.primaryParams;
        primaryParams.width = 0;
        primaryParams.weight = 60;
        touchpadView.primaryLayout.setBackground(null);
        touchpadView.primaryIcon.setSelected(false);
        touchpadView.primaryLabel.setVisibility(View.GONE);
        LinearLayout.LayoutParams secondaryParams = touchpadView.secondaryParams;
        secondaryParams.width = 0;
        secondaryParams.weight = 112;
        touchpadView.secondaryLayout.setBackgroundResource(R.drawable.bkn7);
        touchpadView.secondaryIcon.setSelected(true);
        touchpadView.secondaryLabel.setVisibility(View.VISIBLE);
        if (touchpadView.listener != null) {
            touchpadView.listener.onPrimaryClick();
        }
    }
}

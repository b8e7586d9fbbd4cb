/*
 * Mirrors the keys listener when clicked, giving the primary section the larger share and the
 * highlight. Both sections use zero width with weights of 60 for secondary and 112 for primary, so
 * the primary takes about 65% of the row. The secondary loses its background, selection and label,
 * while the primary gets bkn7, a selected icon and a visible label. If a listener is set, it then
 * receives onSecondaryClick.
 */
package smart.tv.remote.control.roku.widget;

import android.view.View;
import android.widget.LinearLayout;

import smart.tv.remote.control.roku.R;
import app.util2.ClickListener;

public final class RemoteTouchpadShowPadListener extends ClickListener {

    public final RemoteTouchpadView touchpadView;

    public RemoteTouchpadShowPadListener(RemoteTouchpadView touchpadView) {
        this.touchpadView = touchpadView;
    }

    @Override
    public final void onViewClick(View v) {
        LinearLayout.LayoutParams secondaryParams = touchpadView.secondaryParams;
        secondaryParams.width = 0;
        secondaryParams.weight = 60;
        touchpadView.secondaryLayout.setBackground(null);
        touchpadView.secondaryIcon.setSelected(false);
        touchpadView.secondaryLabel.setVisibility(View.GONE);
        LinearLayout.LayoutParams primaryParams = touchpadView.primaryParams;
        primaryParams.width = 0;
        primaryParams.weight = 112;
        touchpadView.primaryLayout.setBackgroundResource(R.drawable.bkn7);
        touchpadView.primaryIcon.setSelected(true);
        touchpadView.primaryLabel.setVisibility(View.VISIBLE);
        if (touchpadView.listener != null) {
            touchpadView.listener.onSecondaryClick();
        }
    }
}

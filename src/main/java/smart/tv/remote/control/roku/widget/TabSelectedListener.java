/*
 * Marks tab one of a RemoteTabView as selected when clicked. Tabs two and four shrink to equal
 * weighted shares with no background, an unselected icon and a hidden label, and tab three is
 * hidden. Tab one widens to its content with a background, a selected icon and a visible label.
 * The view's listener, if set, then receives onTabTwoClick.
 */
package smart.tv.remote.control.roku.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.ClickListener;

public final class TabSelectedListener extends ClickListener {
    public final RemoteTabView tabView;

    public TabSelectedListener(RemoteTabView view) {
        super();
        this.tabView = view;
    }

    @Override
    public final void onClicked(View view) {
        RemoteTabView tabView = this.tabView;
        ConstraintLayout.LayoutParams tabTwoParams = tabView.tabTwoParams;
        // A width of 0 with weight 1 is ConstraintLayout's match-constraint size, so these tabs
        // split the space that tab one leaves.
        tabTwoParams.width = 0;
        tabTwoParams.horizontalWeight = 1.0f;
        tabView.tabTwoLayout.setBackground(null);
        tabView.tabTwoIcon.setSelected(false);
        tabView.tabTwoLabel.setVisibility(View.GONE);
        tabView.tabThreeLayout.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams tabFourParams = tabView.tabFourParams;
        tabFourParams.width = 0;
        tabFourParams.horizontalWeight = 1.0f;
        tabView.tabFourLayout.setBackground(null);
        tabView.tabFourIcon.setSelected(false);
        tabView.tabFourLabel.setVisibility(View.GONE);
        tabView.tabOneParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        tabView.tabOneLayout.setBackgroundResource(2131230901);
        tabView.tabOneIcon.setSelected(true);
        tabView.tabOneLabel.setVisibility(View.VISIBLE);
        RemoteTabView.TabListener tabListener = tabView.listener;
        if (tabListener != null) {
            tabListener.onTabTwoClick();
        }
    }
}

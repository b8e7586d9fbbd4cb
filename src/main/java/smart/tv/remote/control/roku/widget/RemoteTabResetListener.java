/*
 * Resets the tab bar when clicked. Tabs one, two and four each get zero width with weight 1, so
 * the constraint chain splits the space evenly among them. Each also loses its highlight
 * background, has its icon unselected and its label hidden. Tab three is hidden, and no listener
 * callback is made.
 */
package smart.tv.remote.control.roku.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;

import app.util2.ClickListener;

public final class RemoteTabResetListener extends ClickListener {

    public final RemoteTabView tabView;

    public RemoteTabResetListener(RemoteTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public final void onViewClick(View v) {
        LayoutParams oneParams = tabView.tabOneParams;
        oneParams.width = 0;
        oneParams.horizontalWeight = 1;
        tabView.tabOneLayout.setBackground(null);
        tabView.tabOneIcon.setSelected(false);
        tabView.tabOneLabel.setVisibility(View.GONE);
        LayoutParams twoParams = tabView.tabTwoParams;
        twoParams.width = 0;
        twoParams.horizontalWeight = 1;
        tabView.tabTwoLayout.setBackground(null);
        tabView.tabTwoIcon.setSelected(false);
        tabView.tabTwoLabel.setVisibility(View.GONE);
        LayoutParams fourParams = tabView.tabFourParams;
        fourParams.width = 0;
        fourParams.horizontalWeight = 1;
        tabView.tabFourLayout.setBackground(null);
        tabView.tabFourIcon.setSelected(false);
        tabView.tabFourLabel.setVisibility(View.GONE);
        tabView.tabThreeLayout.setVisibility(View.GONE);
    }
}

/*
 * Builds a four-tab strip by inflating view_remote_tab into this ConstraintLayout. It keeps
 * references to each tab's container, icon, label and layout params. Each tab container gets its
 * own click listener object, constructed with this view. The third tab is hidden at construction,
 * and the first tab's icon starts selected. setContentHeight sizes the content area and all four
 * tabs from one height.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.R;

public class RemoteTabView extends ConstraintLayout {
    public ViewGroup contentLayout;
    public LinearLayout tabOneLayout;
    public LinearLayout tabTwoLayout;
    public LinearLayout tabThreeLayout;
    public LinearLayout tabFourLayout;
    public ImageView tabOneIcon;
    public ImageView tabTwoIcon;
    public ImageView tabFourIcon;
    public AppCompatTextView tabOneLabel;
    public AppCompatTextView tabTwoLabel;
    public AppCompatTextView tabFourLabel;
    public LayoutParams tabOneParams;
    public LayoutParams tabTwoParams;
    public LayoutParams tabFourParams;

    public RemoteTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // With a non-null root, inflate attaches the layout's views as children of this view and
        // returns the root. layoutView is therefore this view.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.view_remote_tab, this);

        contentLayout = layoutView.findViewById(R.id.content_layout);

        tabOneLayout = layoutView.findViewById(R.id.tab_one_layout);

        // This cast requires the tab container's parent in the layout to be a ConstraintLayout;
        // otherwise it throws ClassCastException. The same applies to the other tab params.
        tabOneParams = (LayoutParams) tabOneLayout.getLayoutParams();
        tabOneIcon = tabOneLayout.findViewById(R.id.tab_one_display_icon);
        tabOneLabel = tabOneLayout.findViewById(R.id.tab_one_display_text);

        tabOneLayout.setOnClickListener(new TabSelectedListener(this));

        tabTwoLayout = layoutView.findViewById(R.id.tab_two_layout);

        tabTwoParams = (LayoutParams) tabTwoLayout.getLayoutParams();
        tabTwoIcon = layoutView.findViewById(R.id.tab_two_display_icon);
        tabTwoLabel = layoutView.findViewById(R.id.tab_two_display_text);

        tabTwoLayout.setOnClickListener(new RemoteTabShowMainListener(this));

        tabThreeLayout = layoutView.findViewById(R.id.tab_three_layout);
        // GONE takes the third tab out of layout, so the click listener attached below cannot be
        // reached by a tap until something makes the tab visible again.
        tabThreeLayout.setVisibility(GONE);
        LayoutParams tabThreeParams = (LayoutParams) tabThreeLayout.getLayoutParams();
        ImageView tabThreeIcon = layoutView.findViewById(R.id.tab_three_display_icon);
        AppCompatTextView tabThreeLabel = layoutView.findViewById(R.id.tab_three_display_text);

        tabThreeLayout.setOnClickListener(new RemoteTabResetListener(this));

        tabFourLayout = layoutView.findViewById(R.id.tab_four_layout);

        tabFourParams = (LayoutParams) tabFourLayout.getLayoutParams();
        tabFourIcon = layoutView.findViewById(R.id.tab_four_display_icon);
        tabFourLabel = layoutView.findViewById(R.id.tab_four_display_text);

        tabFourLayout.setOnClickListener(new RemoteTabShowAltListener(this));

        //初始化状态
        tabOneIcon.setSelected(true);
    }

    /**
     * Sets the content area to the given pixel height and each tab container, hidden or not, to
     * 86.3% of it.
     */
    public void setContentHeight(int height) {
        if (contentLayout != null) {
            contentLayout.getLayoutParams().height = height;
        }
        // The int cast truncates. For example, a height of 200 gives 172.6, which becomes 172 px
        // for each tab.
        int childHeight = (int) (height * 0.863F);

        if (tabOneLayout != null) {
            tabOneLayout.getLayoutParams().height = childHeight;
        }

        if(tabTwoLayout != null){
            tabTwoLayout.getLayoutParams().height = childHeight;
        }

        if(tabThreeLayout != null){
            tabThreeLayout.getLayoutParams().height = childHeight;
        }

        if(tabFourLayout != null){
            tabFourLayout.getLayoutParams().height = childHeight;
        }
    }

    public TabListener listener;

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    public interface TabListener {
        void onTabOneClick();
        void onTabTwoClick();
        void onTabThreeClick();
    }
}

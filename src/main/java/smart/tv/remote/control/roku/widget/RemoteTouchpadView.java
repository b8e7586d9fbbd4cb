/*
 * Two-tab switcher inflated from view_remote_touchpad, reusing the tab_one and tab_two ids for a
 * primary and a secondary tab. Each tab container gets its own click listener object, constructed
 * with this view. The primary icon starts selected. setContentHeight sizes the content area and
 * both tabs from one height.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.R;

public class RemoteTouchpadView extends ConstraintLayout {

    public LinearLayout contentLayout;
    public LinearLayout primaryLayout;
    public LinearLayout secondaryLayout;

    public ImageView primaryIcon;
    public ImageView secondaryIcon;

    public AppCompatTextView primaryLabel;
    public AppCompatTextView secondaryLabel;
    public LinearLayout.LayoutParams primaryParams;
    public LinearLayout.LayoutParams secondaryParams;

    public RemoteTouchpadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Because this view is passed as root, inflate attaches the children here and returns this
        // view.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.view_remote_touchpad, this);
        contentLayout = layoutView.findViewById(R.id.content_layout);

        primaryLayout = layoutView.findViewById(R.id.tab_one_layout);

        // This cast requires the tab container's parent in the layout to be a LinearLayout;
        // otherwise it throws ClassCastException. The same applies to secondaryParams.
        primaryParams = (LinearLayout.LayoutParams) primaryLayout.getLayoutParams();
        primaryIcon = primaryLayout.findViewById(R.id.tab_one_display_icon);
        primaryLabel = primaryLayout.findViewById(R.id.tab_one_display_text);

        primaryLayout.setOnClickListener(new RemoteTouchpadShowPadListener(this));

        secondaryLayout = layoutView.findViewById(R.id.tab_two_layout);

        secondaryParams = (LinearLayout.LayoutParams) secondaryLayout.getLayoutParams();
        secondaryIcon = layoutView.findViewById(R.id.tab_two_display_icon);
        secondaryLabel = layoutView.findViewById(R.id.tab_two_display_text);

        secondaryLayout.setOnClickListener(new RemoteTouchpadShowKeysListener(this));

        //初始化状态
        primaryIcon.setSelected(true);
    }

    /**
     * Sets the content area to the given pixel height and both tabs to 86.3% of it. For example,
     * 300 gives 258.9, which truncates to 258 px.
     */
    public void setContentHeight(int height) {
        if (contentLayout != null) {
            contentLayout.getLayoutParams().height = height;
        }
        int childHeight = (int) (height * 0.863F);

        if (primaryLayout != null) {
            primaryLayout.getLayoutParams().height = childHeight;
        }

        if(secondaryLayout != null){
            secondaryLayout.getLayoutParams().height = childHeight;
        }
    }

    public TouchpadListener listener;

    public void setListener(TouchpadListener listener) {
        this.listener = listener;
    }

    public interface TouchpadListener {
        void onPrimaryClick();
        void onSecondaryClick();
    }
}

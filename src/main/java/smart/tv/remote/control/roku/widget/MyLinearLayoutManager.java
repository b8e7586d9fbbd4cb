/*
 * LinearLayoutManager variant that turns off predictive item animations and keeps exceptions
 * thrown during a layout pass from propagating.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(int orientation ) {
        super(null, orientation, false);
    }

    public MyLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the layout pass is printed and dropped, so the RecyclerView keeps
        // whatever that pass had laid out.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // Returning false tells RecyclerView not to run the extra pre-layout pass used for
        // predictive animations.
        return false;
    }


}

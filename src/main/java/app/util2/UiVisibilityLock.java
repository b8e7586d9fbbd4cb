package app.util2;

import android.view.View;

/** Re-applies a fixed system UI visibility whenever the system changes it. */
public final class UiVisibilityLock implements View.OnSystemUiVisibilityChangeListener {

    public final View view;
    public final int visibility;

    public UiVisibilityLock(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        this.view.setSystemUiVisibility(this.visibility);
    }
}

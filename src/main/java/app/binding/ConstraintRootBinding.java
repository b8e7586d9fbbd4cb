package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import x.f_2;

public final class ConstraintRootBinding implements f_2 {
    @NonNull public final ConstraintLayout root;

    public ConstraintRootBinding(@NonNull final ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}

/*
 * Forwards every click unchanged to the ActionClickListener given at construction; a null delegate
 * makes onClick throw NullPointerException.
 */
package app.browser;

import android.view.View;

import app.remote.worker.ActionClickListener;

/**
 * 按钮点击事件委托类，用于将点击事件转发到另一个OnClickListener
 */
public final class ClickDelegate implements View.OnClickListener {
    public final View.OnClickListener delegate;

    public ClickDelegate(ActionClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        this.delegate.onClick(view);
    }
}

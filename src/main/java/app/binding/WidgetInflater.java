package app.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import smart.tv.remote.control.roku.widget.ChannelView;
import smart.tv.remote.control.roku.widget.MenuView;
import smart.tv.remote.control.roku.widget.RoundKeyView;
import smart.tv.remote.control.roku.widget.TouchPadView;

/**
 * Inflates the remote's layouts. The app's key widgets, built from a layout's attributes, stop at their hidden
 * default colours; here they are built with no attribute set and keep the layout's id.
 */
final class WidgetInflater implements LayoutInflater.Factory2 {

    static View inflate(LayoutInflater inflater, int layout) {
        LayoutInflater copy = inflater.cloneInContext(inflater.getContext());
        copy.setFactory2(new WidgetInflater());
        return copy.inflate(layout, null, false);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view;
        if (name.equals(RoundKeyView.class.getName())) view = new RoundKeyView(context, null);
        else if (name.equals(MenuView.class.getName())) view = new MenuView(context, null);
        else if (name.equals(ChannelView.class.getName())) view = new ChannelView(context, null);
        else if (name.equals(TouchPadView.class.getName())) view = new TouchPadView(context, null);
        else return null;
        view.setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID));
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}

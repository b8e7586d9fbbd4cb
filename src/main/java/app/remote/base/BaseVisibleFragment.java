/*
 * Adds visibility hooks to BaseFragment, driven by the visible flag that setUserVisibleHint
 * stores. onStart calls onVisible, and onResume calls onInvisible, only while the flag is false. A
 * false hint calls onVisible and then onInvisible, and isViewCreated reports whether a view
 * exists.
 */
package app.remote.base;

public abstract class BaseVisibleFragment<B extends androidx.viewbinding.ViewBinding> extends BaseFragment<B>
{
    public boolean started = false;
    public boolean visible = false;

    @Override
    public final void onStart()
    {
        super.onStart();
        if(!visible)
        {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        this.visible = visible;
        if(!visible)
        {
            onVisible();
            onInvisible();
        }
    }

    public void onVisible()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(!visible)
        {
            onInvisible();
        }
    }

    public abstract void onInvisible();

    /** Set when the fragment's view is destroyed (ChannelFragment.onDestroyView). */
    public boolean destroyed = false;

    public final boolean isViewCreated()
    {
        return getView() != null;
    }
}

package app.remote.base;

public abstract class BaseVisibleFragment<B extends x.f_2> extends BaseFragment<B>
{
    public boolean started = false;
    public boolean visible = false;

    @Override
    public final void DA()
    {
        vh3 = true;
        if(!visible)
        {
            onVisible();
        }
    }

    @Override
    public void Si(boolean visible)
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
    public void rG0()
    {
        vh3 = true;
        if(!visible)
        {
            onInvisible();
        }
    }

    public abstract void onInvisible();
}

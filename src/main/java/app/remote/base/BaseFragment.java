/*
 * Base fragment that inflates a view binding in onCreateView and calls onViewReady once the view
 * exists. A paused flag, set in onPause and cleared in onResume and onAttach, feeds isActive
 * together with the host activity's state. Callers can use it to skip UI work when the screen is
 * paused, detached, finishing or destroyed.
 */
package app.remote.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ads2.AdDispatcher;
import app.util2.NotificationHelper;

public abstract class BaseFragment<B extends androidx.viewbinding.ViewBinding> extends Fragment
{
    public B binding;
    public boolean paused;

    @Override
    public void onPause()
    {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        paused = false;
    }

    public final boolean isActive()
    {
        return !paused
                && isAdded()
                && getActivity() != null
                && !getActivity().isFinishing()
                && !getActivity().isDestroyed();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        paused = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        onViewReady();
    }

    /**
     * Does nothing when there is no host activity or when NotificationHelper.isActivityValid
     * rejects it. Otherwise AdDispatcher.showAd receives the activity before it is finished.
     */
    public final void finishActivitySafely()
    {
        Activity activity = getActivity();
        if(activity != null && NotificationHelper.isActivityValid(activity))
        {
            AdDispatcher.showAd(this.getActivity());
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    public abstract void onViewReady();

    public abstract B createBinding(LayoutInflater inflater, ViewGroup container);
}

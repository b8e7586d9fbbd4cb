/*
 * Base screen that inflates a view binding, applies the app language to its context and runs setup
 * in a fixed order. onCreate records whether state is being restored, colors the navigation bar
 * from getNavBarColorRes and applies DimensionUtils only on the language screen. It then sets the
 * binding root as content and calls onAfterCreate before setupViews, so both hooks can use
 * binding.
 */
package app.remote.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.language.MultiLanguageUtil;
import app.util2.DimensionUtils;

import smart.tv.remote.control.roku.activity.ActivityLanguage;

public abstract class BaseActivity<B extends androidx.viewbinding.ViewBinding> extends AppCompatActivity
{
    public boolean recreated = false;
    public B binding;

    @Override
    public final void attachBaseContext(Context newBase)
    {
        // Wraps the context before onCreate runs, so the resources the screen loads come through
        // the context that MultiLanguageUtil returns.
        super.attachBaseContext(MultiLanguageUtil.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        recreated = savedInstanceState != null;
        super.onCreate(savedInstanceState);

        int navBarColor = getResources().getColor(getNavBarColorRes());
        getWindow().setNavigationBarColor(navBarColor);

        if(isLanguageActivity())
        {
            DimensionUtils.apply(this);
        }

        binding = createBinding();
        setContentView(binding.getRoot());

        onAfterCreate(savedInstanceState);
        setupViews();
    }

    /**
     * Hook called right after the content view is set.
     */
    public void onAfterCreate(Bundle savedInstanceState)
    {
    }

    public boolean isLanguageActivity()
    {
        return this instanceof ActivityLanguage;
    }

    // Color resource used for the navigation bar.
    public int getNavBarColorRes()
    {
        return 2131099804;
    }

    public abstract B createBinding();

    public abstract void setupViews();
}

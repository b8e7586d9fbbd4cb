/*
 * Runs a browser-style screen inside a remote-control app. It inflates a layout into a
 * ProgressCardBinding and wires the toolbar views to this activity as click and editor listener.
 * It then places either a tabs fragment or a browser fragment into a single container. It observes
 * DownloadQueue counts to toggle a refresh icon, and it registers with CastManager to switch the
 * cast icon and to choose between a media control dialog and a menu dialog. createBinding must
 * produce the binding before setupViews reads it. The paused and pendingShow flags defer the menu
 * until onResume, and finish tears down observers, listeners, caches and the shared URL sets.
 */
package smart.tv.remote.control.roku.activity;

import app.ui.BrowserFragment;
import app.ui.BrowserTabsFragment;

import app.remote.base.BaseFragment;
import app.remote.base.BaseRemoteActivity;

import app.views.ViewFinder;

import app.binding.ModeSwitchBinding;
import app.binding.ProgressCardBinding;

import androidx.viewbinding.ViewBinding;

import app.logging.Logger2;

import text.Strings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BrowserDelayedAction;
import app.ui2.BrowserCallbackHolder;
import app.ui2.DialogDismissListener;
import app.ui2.BrowserSearchWatcher;
import app.ui2.BackgroundTaskRunnable;
import app.ui2.BrowserDismissCallback;

import app.util2.ClickListener;

import app.media3.MediaItem;
import app.media3.PlayerControls;
import app.media3.PlaybackAction;
import app.media3.AppExecutor;

import app.dispatch.PrimaryAction;
import app.dispatch.SecondaryAction;
import app.dispatch3.CallbackDispatcher;
import app.dispatch2.FontLoader;

import app.adapter.SearchSuggestionAdapter;
import app.dialog.BrowserMenuDialog;
import app.dialog.DeviceDisconnectDialog;
import app.dialog.ConfirmDialog;
import app.language.MultiLanguageUtil;
import app.device2.NetworkUtils;

import app.browser.BaseListDialog;
import app.browser.DialogHolder;
import app.browser.FilterPopup;
import app.browser.DialogState;
import app.browser.UrlLoadTask;
import app.browser.OptionFactory;
import app.browser.SharedValues;
import app.browser.KeyboardLayoutListener;
import app.browser.AppPreferences;
import app.browser.DownloadQueue;
import app.browser.CacheRegistry;
import app.browser.WebScraper;
import app.browser.BackPressListener;
import app.browser.RecentCache;
import app.browser.SelectionListener;
import app.browser.ViewUtils;
import app.browser.PopupWidget;
import app.browser.UrlSets;

import app.callbacks.Acknowledger;

import smart.tv.remote.control.roku.base.BaseApp;
import smart.tv.remote.control.roku.cast.CastManager;

import ui.shadow.ShadowDrawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as click listener, editor-action listener, DownloadQueue observer and CastManager listener
 * at once. Most of the PlayerControls callbacks are left empty.
 */
public class BrowserActivity extends BaseRemoteActivity implements View.OnClickListener, 
        TextView.OnEditorActionListener, Observer, PlayerControls {
    
    public static final int DEFAULT_FLAG = 0;
    
    /**
     * update() returns at once while this is false. Nothing in this class sets it, so
     * download-count changes are ignored until another class turns it on.
     */
    public boolean updatesEnabled;
    /**
     * Receives a click only when onClick matched none of its own ids and no control dialog was
     * showing. Each listener is called in list order with the clicked view.
     */
    public final ArrayList<View.OnClickListener> clickListeners = new ArrayList<>();
    /**
     * When this list is non-empty, back presses are handed to every handler and the exit
     * confirmation dialog is skipped.
     */
    public final ArrayList<BackPressListener> backPressHandlers = new ArrayList<>();
    /**
     * Created in setupViews and read as a BaseListDialog by refreshList, showMenuDialog,
     * onBackPressed and onClick. It is null before setupViews runs, which is why most readers
     * check it.
     */
    public PopupWidget webController;
    /**
     * Holds the most recently built FilterPopup from the secondary-bar click. showStartFragment
     * and setSearchVisible(false) dismiss its window.
     */
    public FilterPopup popupMenu;
    /**
     * Built lazily on the first showMenuDialog call with an empty download queue, then reused for
     * later shows and dismissed when the control dialog is shown instead.
     */
    public BrowserMenuDialog menuDialog;
    /**
     * Set in onPause and cleared in onResume. While it is true, showMenuDialog only records the
     * request in pendingShow.
     */
    public boolean paused;
    /**
     * Records a showMenuDialog request made while paused. onResume replays it once and then clears
     * the flag.
     */
    public boolean pendingShow;
    
    /**
     * Read from the saved state in onCreate. When non-empty, setupViews posts a delayed runnable
     * 500 ms later.
     */
    public String pendingUrl = null;
    /**
     * Owns the KeyboardLayoutListener attached to the content view's global layout. finish
     * detaches it and clears its listener.
     */
    public DialogState keyboardWatcher;
    /**
     * The last fragment added by showStartFragment or showSearchResults. showMenuDialog and the
     * title click branch use its type to decide what to do.
     */
    public BaseFragment currentFragment;
    
    public ImageView toolbarIcon;
    public LinearLayout searchContainer;
    public View clearButton;
    public AppCompatImageView castIcon;
    
    public LinearLayout backButton;
    public android.view.ViewGroup forwardButton;
    public LinearLayout reloadButton;
    public AppCompatTextView titleView;
    public AppCompatAutoCompleteTextView urlInput;
    public ProgressBar progressBar;
    public AppCompatImageView refreshIcon;
    
    public SearchSuggestionAdapter suggestionAdapter;
    
    /**
     * Shared main-thread handler. update() and finish() clear every callback and message on it, so
     * only the latest delayed action posted by update survives.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checked by titleResetTask. setTitleText sets it to true whenever it reschedules the task.
     */
    public boolean titleActive = true;

    /**
     * Posted on titleView 30 seconds after qualifying setTitleText calls. If the title is active
     * and non-empty, it returns after checking that the activity is live and the download queue is
     * empty. Otherwise it removes any further posts of itself from titleView.
     */
    public final Runnable titleResetTask = new Runnable() {
        @Override
        public final void run() {
            if (titleActive && titleView != null 
                    && !TextUtils.isEmpty(titleView.getText())) {
                if (!isFinishing() && !isDestroyed()
                        && DownloadQueue.getInstance().getItemCount() == 0) {
                    String titleText = titleView.getText().toString();
                    titleText.contains(Strings.decode("", ""));
                }
                return;
            }
            
            if (titleView != null) {
                titleView.removeCallbacks(this);
            }
        }
    };

    /**
     * The PlayerControls callbacks stop, pause, previous, seekForward and prepare have empty
     * bodies here; next only looks up a tagged fragment.
     */
    @Override
    public final void stop() {
    }

    /**
     * Does nothing before setupViews has assigned urlInput. Showing targets the input view with
     * flag 0, while hiding uses the input's window token, so the field must be attached to a
     * window for hiding to take effect.
     */
    public final void setKeyboardVisible(boolean visible) {
        if (urlInput == null) {
            return;
        }
        
        InputMethodManager imm = (InputMethodManager) getSystemService(Strings.decode("", ""));
        
        if (visible) {
            imm.showSoftInput(urlInput, 0);
        } else {
            IBinder windowToken = urlInput.getWindowToken();
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Counts the cast link as ready only when CastManager reports ready and Wi-Fi is connected.
     * Any other combination shows the alternate icon and removes the tagged fragment through
     * removeFragment. It runs from onResume and onConnectionChanged and relies on castIcon having
     * been set in setupViews.
     */
    public final void updateCastIcon() {
        CastManager castManager = CastManager.INSTANCE;
        boolean isReady = false;
        
        if (castManager.isReady()) {
            boolean isConnected = NetworkUtils.isWifiConnected(this);
            if (isConnected) {
                isReady = true;
            }
        }
        
        if (isReady) {
            int iconRes = 2131231034;
            castIcon.setImageResource(iconRes);
        } else {
            int iconRes = 2131231036;
            castIcon.setImageResource(iconRes);
            removeFragment();
        }
    }

    /**
     * Refreshes the control dialog only while its inner Dialog is showing. A missing holder or
     * dialog counts as not showing, so the call then does nothing.
     */
    public final void refreshList() {
        BaseListDialog dialog = webController;
        if (dialog == null) {
            return;
        }
        
        boolean isShowing = false;
        DialogHolder holder = dialog.dialogHolder;
        if (holder != null) {
            Dialog innerDialog = holder.dialog;
            if (innerDialog != null && innerDialog.isShowing()) {
                isShowing = true;
            }
        }
        
        if (isShowing) {
            BaseListDialog dialogRef = webController;
            
            Logger2.debug(Strings.decode("", ""));
            dialogRef.updateContent();
            
            RecyclerView.Adapter adapter = dialogRef.adapter;
            if (adapter != null) {
                RecyclerView rv = dialogRef.recyclerView;
                if (rv != null) {
                    // Emptying the recycled pool keeps old cached item views from being reused
                    // after updateContent, so every row is rebuilt when the adapter is notified.
                    rv.getRecycledViewPool().clear();
                }
                
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows null as an empty title. The 30-second reset task is rescheduled only when the text
     * contains one token and differs from each of five fixed strings; any other text only updates
     * the view.
     */
    public final void setTitleText(String text) {
        if (titleView == null) {
            return;
        }
        
        String displayText = (text == null) ? "" : text;
        titleView.setText(displayText);
        
        if (text != null) {
            boolean hasSpecialToken = text.contains(Strings.decode("", ""));
            if (hasSpecialToken) {
                boolean isValidUrl1 = !text.equals(Strings.decode("", ""));
                if (isValidUrl1) {
                    boolean isValidUrl2 = !text.equals(Strings.decode("", ""));
                    if (isValidUrl2) {
                        boolean isValidUrl3 = !text.equals(Strings.decode("", ""));
                        if (isValidUrl3) {
                            boolean isValidUrl4 = !text.equals(Strings.decode("", ""));
                            if (isValidUrl4) {
                                boolean isValidUrl5 = !text.equals(Strings.decode("", ""));
                                if (isValidUrl5) {
                                    titleActive = true;
                                    
                                    View viewToCheck = titleView;
                                    Runnable taskToClear = titleResetTask;
                                    // Removing the pending task before posting keeps at most one
                                    // titleResetTask queued. Repeated calls restart the 30-second
                                    // delay instead of stacking runs.
                                    viewToCheck.removeCallbacks(taskToClear);
                                    
                                    titleView.postDelayed(taskToClear, 30000L);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void pause() {
    }

    /**
     * Enables or disables forwardButton and swaps the icon of its first child between two
     * drawables. It stops after setEnabled when that child is not an AppCompatImageView.
     */
    public final void setForwardEnabled(boolean enabled) {
        if (forwardButton == null) {
            return;
        }
        
        forwardButton.setEnabled(enabled);
        View btnChild = forwardButton.getChildAt(0);
        
        if (!(btnChild instanceof AppCompatImageView)) {
            return;
        }
        
        if (enabled) {
            ((AppCompatImageView)btnChild).setImageResource(2131231053);
            return;
        }
        
        ((AppCompatImageView)btnChild).setImageResource(2131231054);
    }

    @Override
    public final void next() {
        FragmentManager fm = getSupportFragmentManager();
        fm.findFragmentByTag(Strings.decode("", ""));
    }

    /**
     * Dismisses any open filter popup, then adds a new BrowserTabsFragment to container 2131362232
     * under a fixed tag. It uses add rather than replace, so earlier fragments in that container
     * stay. commitAllowingStateLoss lets the transaction go through even after the state has been
     * saved.
     */
    public final void showStartFragment() {
        if (popupMenu != null) {
            PopupWindow pw = popupMenu.popupWindow;
            if (pw != null) pw.dismiss();
        }
        
        BrowserTabsFragment tabsFragment = new BrowserTabsFragment();
        FragmentManager fm = getSupportFragmentManager();
        
        FragmentTransaction transaction = fm.beginTransaction();
        
        int containerId = 2131362232;
        String tag = Strings.decode("", "");
        transaction.add(containerId, tabsFragment, tag);
        transaction.commitAllowingStateLoss();
        
        currentFragment = tabsFragment;
    }

    /**
     * Hiding sets GONE rather than INVISIBLE, so the search row stops taking layout space. It
     * dereferences searchContainer without a check, so it must not run before setupViews.
     */
    public final void setSearchVisible(boolean visible) {
        int visibilityStatus = visible ? View.VISIBLE : View.GONE;
        searchContainer.setVisibility(visibilityStatus);
        
        if (visible) {
            // Opening search turns the highlight off and sets the toolbar icon from OptionFactory.
            // Action kind 1 then runs 200 ms later, once the container has been laid out.
            setThemeHighlight(false);
            
            if (toolbarIcon != null) {
                int iconRes = OptionFactory.createOption(this).iconRes;
                toolbarIcon.setImageResource(iconRes);
            }
            
            BrowserDelayedAction action = new BrowserDelayedAction(this, 1);
            searchContainer.postDelayed(action, 200L);
        } else {
            // Closing search drops focus from the container and dismisses any filter popup left
            // open.
            searchContainer.clearFocus();
            
            if (popupMenu != null) {
                PopupWindow pw = popupMenu.popupWindow;
                if (pw != null) pw.dismiss();
            }
        }
    }

    /**
     * Ignores the device id and state, and recomputes the icon from CastManager and Wi-Fi instead.
     */
    @Override
    public final void onConnectionChanged(String deviceId, boolean isConnected) {
        updateCastIcon();
    }

    /**
     * Enables or disables reloadButton and swaps its first child's icon between two drawables. As
     * in setForwardEnabled, a null button or a child of another type stops the method early.
     */
    public final void setBackEnabled(boolean enabled) {
        if (reloadButton == null) {
            return;
        }
        
        reloadButton.setEnabled(enabled);
        View iconChild = reloadButton.getChildAt(0);
        
        if (!(iconChild instanceof AppCompatImageView)) {
            return;
        }
        
        if (enabled) {
            ((AppCompatImageView)iconChild).setImageResource(2131231062);
        } else {
            ((AppCompatImageView)iconChild).setImageResource(2131231063);
        }
    }

    /**
     * Inflates the root layout without a parent and checks each required view in a fixed order.
     * Any absent view raises a NullPointerException naming that view's resource entry. For
     * example, if 2131362228 is missing, the block exits at once and the message ends with that
     * id's resource name.
     */
    @Override
    public final ViewBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        View rootView = inflater.inflate(2131558451, null, false);

        // Id of the first view that could not be found in the root layout
        int missingId;
        // Every null check breaks out of this block, and missingId always holds the id that was
        // just checked. The code after the block can therefore report exactly which view failed.
        findViews: {
            missingId = 2131361961;
            if (ViewFinder.find(rootView, missingId) == null) break findViews;

            missingId = 2131361990;
            AppCompatImageView btnReload = (AppCompatImageView) ViewFinder.find(rootView, missingId);
            if (btnReload == null) break findViews;

            missingId = 2131362228;
            LinearLayout btnSearchOption = (LinearLayout) ViewFinder.find(rootView, missingId);
            if (btnSearchOption == null) break findViews;

            missingId = 2131362232;
            FrameLayout tabBar = (FrameLayout) ViewFinder.find(rootView, missingId);
            if (tabBar == null) break findViews;

            missingId = 2131362240;
            LinearLayout btnHome = (LinearLayout) ViewFinder.find(rootView, missingId);
            if (btnHome == null) break findViews;

            missingId = 2131362278;
            LinearLayout addressBar = (LinearLayout) ViewFinder.find(rootView, missingId);
            if (addressBar == null) break findViews;

            missingId = 2131362322;
            View vSearchLayout = ViewFinder.find(rootView, missingId);
            if (vSearchLayout == null) break findViews;

            // Id of the first view that could not be found in the included search layout
            int nestedMissingId;
            // Looks up the views of the included search layout inside vSearchLayout rather than
            // the root. A failure here reports nestedMissingId through the included layout's
            // resources.
            findNestedViews: {
                nestedMissingId = 2131361932;
                AppCompatAutoCompleteTextView nestedUrlInput =
                        (AppCompatAutoCompleteTextView) ViewFinder.find(vSearchLayout, nestedMissingId);
                if (nestedUrlInput == null) break findNestedViews;

                nestedMissingId = 2131362059;
                AppCompatImageView nestedBtnVoice = (AppCompatImageView) ViewFinder.find(vSearchLayout, nestedMissingId);
                if (nestedBtnVoice == null) break findNestedViews;

                nestedMissingId = 2131362150;
                AppCompatImageView nestedBtnClear = (AppCompatImageView) ViewFinder.find(vSearchLayout, nestedMissingId);
                if (nestedBtnClear == null) break findNestedViews;

                nestedMissingId = 2131362345;
                ImageView nestedTransform = (ImageView) ViewFinder.find(vSearchLayout, nestedMissingId);
                if (nestedTransform == null) break findNestedViews;

                nestedMissingId = 2131362971;
                LinearLayout nestedAutoPlay = (LinearLayout) ViewFinder.find(vSearchLayout, nestedMissingId);
                if (nestedAutoPlay == null) break findNestedViews;

                nestedMissingId = 2131362973;
                ImageView nestedMore = (ImageView) ViewFinder.find(vSearchLayout, nestedMissingId);
                if (nestedMore == null) break findNestedViews;

                nestedMissingId = 2131363489;
                View vNestedContainer = ViewFinder.find(vSearchLayout, nestedMissingId);
                if (vNestedContainer == null) break findNestedViews;

                // The nested binding is built before the remaining root views are checked, so it
                // is discarded if one of them turns out to be missing.
                ModeSwitchBinding nestedContainer = new ModeSwitchBinding(
                        (LinearLayout) vSearchLayout, nestedUrlInput, nestedBtnVoice, nestedBtnClear, 
                        nestedTransform, nestedAutoPlay, nestedMore, vNestedContainer);

                // These lookups sit inside the nested block but break the outer label, so their
                // failures are reported under the root id message.
                missingId = 2131362351;
                AppCompatImageView actionBtn = (AppCompatImageView) ViewFinder.find(rootView, missingId);
                if (actionBtn == null) break findViews;

                missingId = 2131362843;
                ProgressBar progressBar = (ProgressBar) ViewFinder.find(rootView, missingId);
                if (progressBar == null) break findViews;

                missingId = 2131362885;
                LinearLayout tabContainer = (LinearLayout) ViewFinder.find(rootView, missingId);
                if (tabContainer == null) break findViews;

                missingId = 2131363007;
                AppCompatImageView forwardBtn = (AppCompatImageView) ViewFinder.find(rootView, missingId);
                if (forwardBtn == null) break findViews;

                missingId = 2131363008;
                LinearLayout primaryWrapper = (LinearLayout) ViewFinder.find(rootView, missingId);
                if (primaryWrapper == null) break findViews;

                missingId = 2131363326;
                if (ViewFinder.find(rootView, missingId) == null) break findViews;

                missingId = 2131363460;
                AppCompatTextView titleText = (AppCompatTextView) ViewFinder.find(rootView, missingId);
                if (titleText == null) break findViews;

                // Reached only when all twenty required views exist. The root view is cast to
                // LinearLayout, so the layout's top element must be one.
                return new ProgressCardBinding(
                        (LinearLayout) rootView, btnReload, btnSearchOption, tabBar, 
                        btnHome, addressBar, nestedContainer, actionBtn, 
                        progressBar, tabContainer, forwardBtn, primaryWrapper, titleText);
            }
            // getResourceName turns the numeric id into its resource entry name for the exception
            // message.
            String resourceName = vSearchLayout.getResources().getResourceName(nestedMissingId);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    /**
     * Returns the empty string rather than null when the input has not been bound yet or its
     * Editable is null, so callers can pass the result straight on.
     */
    public final String getUrlText() {
        EditText et = urlInput;
        if (et == null) {
            return "";
        }
        
        boolean hasText = et.getText() != null;
        if (hasText) {
            CharSequence textChars = urlInput.getText();
            return textChars.toString();
        }
        return "";
    }

    @Override
    public final void previous() {
    }

    /**
     * Unregisters from both sources. finish does the same, and Observable.deleteObserver ignores
     * an observer that is not registered, so running both is harmless for the queue.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        DownloadQueue.getInstance().deleteObserver(this);
        CastManager.INSTANCE.listeners.items.remove(this);
    }

    /**
     * Clears the shared handler first so no delayed action or update post runs against a finishing
     * activity. It then releases the layout listener and empties the global queue, caches and URL
     * sets, so the next browser screen starts empty.
     */
    @Override
    public final void finish() {
        super.finish();
        handler.removeCallbacksAndMessages(null);
        
        if (keyboardWatcher != null) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            View contentView = decorView.findViewById(android.R.id.content);
            
            DialogState watcher = keyboardWatcher;
            // The listener is removed only when both it and the content view exist; setupViews
            // skips attaching it when the content view is missing.
            boolean shouldRemoveListener = (watcher.dialog != null && contentView != null);
            
            if (shouldRemoveListener) {
                ViewTreeObserver observer = contentView.getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(watcher.dialog);
            }
            // Clearing the callback even when no layout listener was attached prevents late
            // keyboard events from reaching this activity.
            keyboardWatcher.listener = null;
        }
        
        DownloadQueue.getInstance().deleteObserver(this);
        
        // The count is read and logged before clearItems, so the log shows how many items were
        // queued when the screen closed.
        int itemCount = DownloadQueue.getInstance().getItemCount();
        String logMessage = Strings.decode("", "") + itemCount;
        Logger2.debug(logMessage);
        
        DownloadQueue.getInstance().clearItems();
        CacheRegistry.getInstance().clearCaches();
        
        CastManager castManager = CastManager.INSTANCE;
        castManager.listeners.items.remove(this);
        
        UrlSets.visitedUrls.clear();
        UrlSets.failedUrls.clear();
    }

    /**
     * While paused, the request is only remembered and is replayed by onResume. With an empty
     * download queue it shows the lazily built menu dialog. Otherwise it hides that menu and opens
     * the control dialog, which setupViews must have created.
     */
    public final void showMenuDialog() {
        if (paused) {
            pendingShow = true;
            return;
        }
        
        // On the tabs screen the queue is emptied first, so the count below is 0 and the menu
        // dialog is chosen.
        boolean isTabsFragment = (currentFragment instanceof BrowserTabsFragment);
        if (isTabsFragment) {
            DownloadQueue.getInstance().clearItems();
        }
        
        int downloadCount = DownloadQueue.getInstance().getItemCount();
        if (downloadCount == 0) {
            if (menuDialog == null) {
                int initialState = BrowserMenuDialog.INITIAL_STATE;
                BrowserMenuDialog.MenuListener listener = new BrowserMenuDialog.MenuListener() { 
                };
                
                Strings.decode("", "");
                Strings.decode("", "");
                
                BrowserMenuDialog mainMenu = new BrowserMenuDialog(this, listener);
                mainMenu.initialize();
                menuDialog = mainMenu;
            }
            
            menuDialog.show();
        } else {
            if (menuDialog != null) {
                menuDialog.dismiss();
            }
            
            BaseListDialog controlDialog = webController;
            CastManager cm = CastManager.INSTANCE;
            MediaItem currentMedia = cm.currentMedia;
            
            // The cover URL is passed only when media is loaded and the player is not IDLE; in
            // every other case the dialog is shown with null.
            String coverUrl = null;
            if (currentMedia != null && cm.playerState != PlaybackAction.IDLE) {
                coverUrl = currentMedia.getCoverUrl();
            }
            
            controlDialog.show(coverUrl);
        }
    }

    /**
     * Enables or disables backButton and picks one of two icons for its first child; the two if
     * checks cover exactly one state each.
     */
    public final void setRefreshEnabled(boolean enabled) {
        if (backButton == null) {
            return;
        }
        
        backButton.setEnabled(enabled);
        View layoutChild = backButton.getChildAt(0);
        
        if (!(layoutChild instanceof AppCompatImageView)) {
            return;
        }
        
        if (enabled) {
            ((AppCompatImageView)layoutChild).setImageResource(2131231049);
        }
        if (!enabled) {
            ((AppCompatImageView)layoutChild).setImageResource(2131231050);
        }
    }

    @Override
    public final void seekForward() {
    }

    /**
     * Adds a new BrowserFragment to the same container and tag path as the tabs screen. The URL
     * argument is set only when urlToLoad is non-null, so an empty string is still passed while
     * null leaves the fragment without arguments.
     */
    public final void showSearchResults(String urlToLoad) {
        BrowserFragment frag = new BrowserFragment();
        
        if (urlToLoad != null) {
            Bundle args = new Bundle();
            String keyUrl = Strings.decode("", "");
            args.putString(keyUrl, urlToLoad);
            frag.setArguments(args);
        }
        
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        
        int containerId = 2131362232;
        String tag = Strings.decode("", "");
        ft.add(containerId, frag, tag);
        ft.commitAllowingStateLoss();
        
        currentFragment = frag;
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        
        // Applies the language chosen in MultiLanguageUtil both as the JVM default locale and to
        // the resource configuration. Any exception is printed and swallowed, so the remaining
        // view setup still runs.
        try {
            Resources resources = getResources();
            
            String language = MultiLanguageUtil.getCurrentLanguage(this).getLocale().getLanguage();
            Locale localeToSet = new Locale(language);
            
            Context context = BaseApp.instance;
            Configuration configuration = resources.getConfiguration();
            
            Locale.setDefault(localeToSet);
            configuration.setLocale(localeToSet);
            
            // On API 25 and above the configuration is applied to a fresh configuration context.
            // Below that, for example on API 24, the application instance's resources are updated
            // instead.
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 25) {
                context = createConfigurationContext(configuration);
            }
            
            Resources contextResources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            contextResources.updateConfiguration(configuration, metrics);
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Creates the WebScraper singleton under the class lock. It then clears everything pending
        // on its handler before posting a UrlLoadTask after 1000 ms, so repeated setup keeps only
        // one load task queued.
        synchronized (WebScraper.class) {
            if (WebScraper.instance == null) {
                WebScraper.instance = new WebScraper();
            }
        }
        WebScraper scraper = WebScraper.instance;
        Handler mainHandler = WebScraper.mainHandler;
        
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new UrlLoadTask(scraper), 1000L);
        
        // Registers for download-count changes. The notifications take effect only once
        // updatesEnabled is true.
        DownloadQueue.getInstance().addObserver(this);

        // Every cast to ProgressCardBinding relies on createBinding having produced the binding
        // that the base class stores.
        ProgressCardBinding localBinding = (ProgressCardBinding) binding;
        ModeSwitchBinding searchBinding = localBinding.included;
        LinearLayout container = (LinearLayout) searchBinding.container;
        searchContainer = container;
        
        AppCompatAutoCompleteTextView input = (AppCompatAutoCompleteTextView) searchBinding.view1;
        urlInput = input;
        
        input.setDropDownBackgroundResource(2131099801);
        
        BrowserSearchWatcher watcher = new BrowserSearchWatcher(this);
        urlInput.addTextChangedListener(watcher);
        
        // The dropdown width is computed from this activity's display, and the vertical offset of
        // 0 places the suggestions directly under the input.
        int dropDownWidth = ViewUtils.computeDropDownWidth(this);
        urlInput.setDropDownWidth(dropDownWidth);
        urlInput.setDropDownVerticalOffset(0);
        
        // The suggestion adapter receives both the input and a callback holder tied to this
        // activity, and is set as the input's completion source.
        SearchSuggestionAdapter adapter = new SearchSuggestionAdapter(urlInput, new BrowserCallbackHolder(this));
        suggestionAdapter = adapter;
        urlInput.setAdapter(adapter);
        
        // IME actions on the URL field go to onEditorAction, which handles only action id 2.
        urlInput.setOnEditorActionListener(this);
        ProgressCardBinding progressCard = (ProgressCardBinding) binding;
        ModeSwitchBinding nestedCard = progressCard.included;
        LinearLayout nestedLayout = (LinearLayout) nestedCard.view2;
        nestedLayout.setOnClickListener(this);
        
        ProgressCardBinding realBinding = (ProgressCardBinding) binding;
        ModeSwitchBinding includedBinding = realBinding.included;
        this.toolbarIcon = (ImageView) includedBinding.image3;
        includedBinding.image1.setOnClickListener(this);
        
        ProgressCardBinding actionBinding = (ProgressCardBinding) binding;
        this.castIcon = actionBinding.image1;
        actionBinding.image1.setOnClickListener(this);
        
        ProgressCardBinding autoPlayBinding = (ProgressCardBinding) binding;
        autoPlayBinding.layout1.setOnClickListener(this);
        
        this.titleView = ((ProgressCardBinding) binding).text;
        
        // Gives the title a ripple background so it shows touch feedback; a title click opens the
        // search row.
        int shadowStyle = ShadowDrawable.ZERO;
        Drawable rippleDrawable = ShadowDrawable.ShadowDrawables.INSTANCE.createDefaultRipple(this);
        titleView.setBackground(rippleDrawable);
        titleView.setOnClickListener(this);
        
        // Found through the activity, not the binding. Its id matches the clear branch in onClick,
        // which empties the URL input.
        this.clearButton = findViewById(2131362059);
        clearButton.setOnClickListener(this);
        
        ProgressCardBinding controlBinding = (ProgressCardBinding) binding;
        this.backButton = controlBinding.layout2;
        backButton.setOnClickListener(this);
        
        ProgressCardBinding bindingRef = (ProgressCardBinding) binding;
        this.forwardButton = bindingRef.frame;
        forwardButton.setOnClickListener(this);
        
        ((ProgressCardBinding) binding).layout3.setOnClickListener(this);
        
        this.reloadButton = ((ProgressCardBinding) binding).layout4;
        reloadButton.setOnClickListener(this);
        
        ProgressCardBinding downloadBinding = (ProgressCardBinding) binding;
        this.progressBar = downloadBinding.progress;
        
        ProgressCardBinding refreshBinding = (ProgressCardBinding) binding;
        this.refreshIcon = refreshBinding.image3;
        
        ProgressCardBinding finalBinding = (ProgressCardBinding) binding;
        finalBinding.layout5.setOnClickListener(this);

        // An empty or missing extra shows the tabs screen. Otherwise the intent is handed to a
        // posted runnable with a 0 ms delay, so it runs after setupViews has returned.
        Intent intent = getIntent();
        String intentExtra = intent.getStringExtra(Strings.decode("", ""));
        boolean isEmptyIntent = TextUtils.isEmpty(intentExtra);
        
        if (isEmptyIntent) {
            showStartFragment();
        } else {
            Intent currentIntent = getIntent();
            Handler uiHandler = new Handler(Looper.getMainLooper());
            
            Runnable task1 = new androidx.fragment.app.X6f_2(17, this, currentIntent);
            uiHandler.postDelayed(task1, 0L);
        }

        // Feeds the current count through update once, so the refresh icon matches the queue if
        // updates are enabled.
        DownloadQueue q = DownloadQueue.getInstance();
        int currentCount = q.getItemCount();
        update(q, currentCount);

        // Attaches a KeyboardLayoutListener to the content view's global layout when that view
        // exists. finish removes this same listener.
        keyboardWatcher = new DialogState();
        Window mWindow = getWindow();
        View decorView = mWindow.getDecorView();
        View contentView = decorView.findViewById(android.R.id.content);
        
        if (contentView != null) {
            DialogState layoutWatcher = keyboardWatcher;
            
            layoutWatcher.dialog = new KeyboardLayoutListener(layoutWatcher, contentView);
            
            ViewTreeObserver observer = contentView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(layoutWatcher.dialog);
        }
        
        // The watcher's callback is assigned even when no layout listener could be attached.
        keyboardWatcher.listener = new g_2(this, 9);

        // A URL restored in onCreate triggers a delayed runnable 500 ms after setup.
        boolean hasPending = !TextUtils.isEmpty(pendingUrl);
        if (hasPending) {
            Handler delayHandler = new Handler(Looper.getMainLooper());
            Runnable nextRunnable = new androidx.activity.OJ_2(this, 14);
            
            delayHandler.postDelayed(nextRunnable, 500L);
        }
        
        // The control dialog must exist before showMenuDialog takes its non-empty-queue branch,
        // which calls it without a null check.
        PopupWidget popupWidget = new PopupWidget(this);
        webController = popupWidget;
        popupWidget.itemClickListener = new Acknowledger(this, 10);

        // Media counts as active only when an item is loaded and the player is PLAYING or PAUSED.
        boolean isContentVisible = false;
        CastManager cm = CastManager.INSTANCE;
        
        if (cm.currentMedia != null) {
            PlaybackAction state = cm.playerState;
            if (state == PlaybackAction.PLAYING || state == PlaybackAction.PAUSED) {
                isContentVisible = true;
            }
        }
        
        if (isContentVisible) {
            FragmentManager fm = getSupportFragmentManager();
            fm.findFragmentByTag(Strings.decode("", ""));
        }
        
        // Registers for cast connection changes; onDestroy and finish both remove this listener.
        cm.addListener(this);
        
        // Each shared value is loaded in the background only while it is still null. onPause
        // clears pendingUrl when finishing, so the next setup loads it again.
        SharedValues values = SharedValues.INSTANCE;
        if (SharedValues.pendingUrl == null) {
            PrimaryAction primaryAction = new PrimaryAction(10);
            AppExecutor.instance.runInBackground(new BackgroundTaskRunnable(values, 2131755013, 1, primaryAction));
        }
        
        if (SharedValues.pendingTitle == null) {
            SecondaryAction secondaryAction = new SecondaryAction(8);
            AppExecutor.instance.runInBackground(new BackgroundTaskRunnable(values, 2131755011, 1, secondaryAction));
        }

        // Missing preferences read as 0. The recent cache is reloaded only when the last time is
        // not after the reload time and the cache is empty. For example, last 5000 and reload 3000
        // returns early, while 0 and 0 continues.
        String prefKeyLast = Strings.decode("", "");
        SharedPreferences prefs = AppPreferences.getPreferences();
        long lastTime = 0L;
        if (prefs != null) {
            lastTime = prefs.getLong(prefKeyLast, 0L);
        }
        
        String prefKeyReload = Strings.decode("", "");
        SharedPreferences prefsReload = AppPreferences.getPreferences();
        long reloadTime = 0L;
        if (prefsReload != null) {
            reloadTime = prefsReload.getLong(prefKeyReload, 0L);
        }
        
        if (lastTime > reloadTime) {
            return;
        }
        
        RecentCache cache = RecentCache.getInstance();
        int cacheSize = cache.entries.size();
        if (cacheSize == 0) {
            RecentCache.getInstance().reload();
        }
    }

    /**
     * Handles back in priority order: open search, then an open control dialog, then registered
     * handlers, then the exit confirmation. searchContainer must already be bound.
     */
    @Override
    public final void onBackPressed() {
        int visibility = searchContainer.getVisibility();
        
        if (visibility == View.VISIBLE) {
            setSearchVisible(false);
            return;
        }
        
        if (webController != null) {
            boolean isDialogShowing = false;
            DialogHolder holder = webController.dialogHolder;
            
            if (holder != null) {
                Dialog dialog = holder.dialog;
                if (dialog != null) {
                    isDialogShowing = dialog.isShowing();
                }
            }
            
            if (isDialogShowing) {
                webController.dismiss();
                return;
            }
        }
        
        int listenerCount = backPressHandlers.size();
        if (listenerCount > 0) {
            // Every handler is called, so no handler can stop the others from receiving the press.
            for (BackPressListener pressListener : backPressHandlers) {
                pressListener.onBackPressed();
            }
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Dispatches on the clicked view's id. Ids that match no branch are forwarded to
     * clickListeners after any open control dialog check.
     */
    @Override
    public void onClick(View clickedView) {
        int clickedId = clickedView.getId();
        int secondaryBarId = 2131362971;
        
        // Each click builds a new FilterPopup and replaces popupMenu, so only the newest popup can
        // be dismissed through this field.
        if (clickedId == secondaryBarId) {
            FilterPopup menu = new FilterPopup(this);
            this.popupMenu = menu;
            menu.listener = new CallbackDispatcher(this, 10);
            
            Resources resources = this.getResources();
            int xOffsetPx = resources.getDimensionPixelOffset(2131165785);
            // The x offset is negated so the dropdown shifts left of the anchor's left edge by
            // that dimension.
            int xOffset = -xOffsetPx;
            
            Resources resources2 = this.getResources();
            int yOffset = resources2.getDimensionPixelOffset(2131165724);
            
            RecyclerView recyclerView = new RecyclerView(this, null);
            
            int defaultSize = ViewUtils.DEFAULT_SIZE;
            float density = this.getResources().getDisplayMetrics().density;
            float separatorMargin = 10.0F;
            // Converts 10 dp to pixels with rounding. At density 2.0 this is 10*2+0.5 = 20.5,
            // truncated to 20 px; at 3.0 it gives 30 px.
            int separatorMarginInt = (int)(density * separatorMargin + 0.5F);
            
            // Orientation 1 is vertical, and false keeps the items in normal order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            
            ArrayList<FilterPopup.Item> itemsList = new ArrayList<>();
            
            String menuDrawerTitle = this.getString(2131820775);
            String menuDrawerKey = Strings.decode("", "");
            itemsList.add(new FilterPopup.Item(2131231205, menuDrawerTitle, menuDrawerKey));
            
            String scanHistoryTitle = this.getString(2131821338);
            String scanHistoryKey = Strings.decode("", "");
            itemsList.add(new FilterPopup.Item(2131231206, scanHistoryTitle, scanHistoryKey));
            
            String importTitle = this.getString(2131820597);
            String importKey = Strings.decode("", "");
            itemsList.add(new FilterPopup.Item(2131231203, importTitle, importKey));
            
            String renameTitle = this.getString(2131820676);
            String renameKey = Strings.decode("", "");
            itemsList.add(new FilterPopup.Item(2131231204, renameTitle, renameKey));
            
            String deleteTitle = this.getString(2131820591);
            String deleteKey = Strings.decode("", "");
            itemsList.add(new FilterPopup.Item(2131231202, deleteTitle, deleteKey));
            
            String lockTitle = this.getString(2131821339);
            String lockKey = Strings.decode("", "");
            itemsList.add(new FilterPopup.Item(2131231207, lockTitle, lockKey));
            
            // Six fixed entries, each with an icon, a localized title and a key. SelectionListener
            // ties item selection back to the popup.
            FilterPopup.ItemAdapter itemAdapter = new FilterPopup.ItemAdapter(itemsList);
            itemAdapter.itemListener = new SelectionListener(menu, itemAdapter);
            recyclerView.setAdapter(itemAdapter);
            recyclerView.setPadding(0, separatorMarginInt, 0, separatorMarginInt);
            
            menu.popupWindow = new PopupWindow(this);
            // -2 is WRAP_CONTENT for both dimensions. The popup does not take focus, and touches
            // outside it dismiss it.
            menu.popupWindow.setWindowLayoutMode(-2, -2);
            menu.popupWindow.setFocusable(false);
            menu.popupWindow.setOutsideTouchable(true);
            
            Resources res = this.getResources();
            menu.popupWindow.setBackgroundDrawable(res.getDrawable(2131230874));
            menu.popupWindow.setContentView(recyclerView);
            // The popup object handles its own dismissal; the highlight turned on below stays
            // until something turns it off.
            menu.popupWindow.setOnDismissListener(menu);
            menu.popupWindow.showAsDropDown(clickedView, xOffset, yOffset);
            
            setThemeHighlight(true);
            return;
            
        } else {
            if (clickedView.getId() == 2131362351) {
                // With the last accepted tap at 1000 ms, a tap at 1400 ms (elapsed 400) is ignored
                // and leaves the stamp unchanged, while one at 1700 ms is accepted. A negative
                // elapsed time, such as after a clock change, is also accepted.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                
                long lastClickTime = ClickListener.lastClickTime;
                long elapsedTime = currentTime - lastClickTime;
                
                // Taps within 600 ms of the last accepted one are ignored
                boolean isRecentClick = true;
                if (elapsedTime > 600L || elapsedTime < 0L) {
                    ClickListener.lastClickTime = currentTime;
                    isRecentClick = false;
                }
                
                if (isRecentClick) {
                    return;
                }
                
                this.showConfirmDialog();
                return;
            }
            
            int searchClearId = 2131362059;
            if (clickedView.getId() == searchClearId) {
                TextView targetUrlInput = urlInput;
                boolean hasInput = (targetUrlInput != null);
                if (hasInput) {
                    targetUrlInput.setText("");
                }
                return;
            }
            
            int addressBarId = 2131363008;
            if (clickedView.getId() == addressBarId) {
                this.showMenuDialog();
                return;
                
            } else {
                int titleId = 2131363460;
                if (clickedView.getId() == titleId) {
                    // Opens search and fills it with the trimmed title, selected on focus so
                    // typing replaces it. When no fragment exists yet or the tabs screen is
                    // active, it then adds a BrowserFragment for that text.
                    setSearchVisible(true);
                    
                    CharSequence titleTextSequence = titleView.getText();
                    boolean hasTitleText = (titleTextSequence != null);
                    
                    if (hasTitleText) {
                        String fullTitleStr = titleTextSequence.toString();
                        String cleanTitleStr = fullTitleStr.trim();
                        CharSequence cleanTitleSequence = cleanTitleStr;
                        urlInput.setText(cleanTitleSequence);
                        
                        AppCompatAutoCompleteTextView targetInput = urlInput;
                        boolean selectAllFlag = true;
                        targetInput.setSelectAllOnFocus(selectAllFlag);
                    }
                    
                    BaseFragment activeFragment = currentFragment;
                    // Despite its name, this flag is true when there is no current fragment or the
                    // current one is the tabs fragment.
                    boolean isBrowserFragment = (activeFragment == null);
                    if (!isBrowserFragment) {
                        boolean isTabsFragment = activeFragment instanceof BrowserTabsFragment;
                        isBrowserFragment = isTabsFragment;
                    }
                    
                    if (isBrowserFragment) {
                        String urlText = this.getUrlText();
                        showSearchResults(urlText);
                    }
                    return;
                    
                } else {
                    int removeBtnId = 2131362345;
                    // Closes the search row and hides the keyboard together.
                    if (clickedView.getId() == removeBtnId) {
                        setSearchVisible(false);
                        setKeyboardVisible(false);
                        return;
                        
                    } else {
                        int reloadId = 2131361990;
                        // With cast ready on Wi-Fi, asks the user through DeviceDisconnectDialog
                        // and reports its dismissal to a callback. Otherwise it opens
                        // WifiSearchActivity with discovery off and the permission check bypassed.
                        if (clickedView.getId() == reloadId) {
                            BrowserDismissCallback dismissCallback = new BrowserDismissCallback(this);
                            Strings.decode("", "");
                            
                            boolean isCastReady = CastManager.INSTANCE.isReady();
                            boolean shouldShowDisconnectDialog = false;
                            
                            if (isCastReady) {
                                boolean isConnected = NetworkUtils.isWifiConnected(this);
                                if (isConnected) {
                                    shouldShowDisconnectDialog = true;
                                }
                            }
                            
                            if (shouldShowDisconnectDialog) {
                                int dismissFlag = DeviceDisconnectDialog.DEFAULT_FLAG;
                                
                                Strings.decode("", "");
                                
                                DeviceDisconnectDialog disconnectDialog = new DeviceDisconnectDialog(this);
                                disconnectDialog.initialize();
                                
                                disconnectDialog.setOnDismissListener(new DialogDismissListener(dismissCallback, 2));
                                disconnectDialog.show();
                                return;
                                
                            } else {
                                boolean enableDiscovery = false;
                                boolean bypassPermissionCheck = true;
                                WifiSearchActivity.Launcher2.launch(this, enableDiscovery, bypassPermissionCheck);
                                return;
                            }
                            
                        } else {
                            // A showing control dialog takes the click and is dismissed. Otherwise
                            // the URL text is copied into the title, which may restart the title
                            // timer, and the click goes to every registered listener.
                            BaseListDialog controlInterface = webController;
                            
                            boolean isDialogShowing = false;
                            boolean isControlReady = (controlInterface != null);
                            
                            if (isControlReady) {
                                DialogHolder holder = controlInterface.dialogHolder;
                                if (holder != null) {
                                    Dialog dialog = holder.dialog;
                                    if (dialog != null) {
                                        isDialogShowing = dialog.isShowing();
                                    }
                                }
                                
                                if (isDialogShowing) {
                                    webController.dismiss();
                                    return;
                                }
                            }
                            
                            String currentUrl = this.getUrlText();
                            setTitleText(currentUrl);
                            
                            for (View.OnClickListener listener : clickListeners) {
                                listener.onClick(clickedView);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * The saved title is read into pendingUrl before super.onCreate, so it is already set when
     * super.onCreate runs. Any exception from reading it is printed and ignored.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            try {
                String key = Strings.decode("", "");
                pendingUrl = savedInstanceState.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        super.onCreate(savedInstanceState);
    }

    /**
     * Action id 2 is the IME Go action. It hides search, opens a BrowserFragment for the typed
     * text and hides the keyboard, then returns true to consume the event; any other action
     * returns false.
     */
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int searchActionId = 2;
        if (actionId == searchActionId) {
            setSearchVisible(false);
            
            String match = getUrlText();
            showSearchResults(match);
            setKeyboardVisible(false);
            
            return true;
        }
        
        return false;
    }

    /**
     * Processes the new intent with the same runnable that setupViews uses, but 500 ms later
     * instead of immediately.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable processIntentTask = new androidx.fragment.app.X6f_2(17, this, intent);
        long delayMs = 500L;
        mainHandler.postDelayed(processIntentTask, delayMs);
    }

    /**
     * Marks the activity as paused for showMenuDialog. It also drops the shared pending URL only
     * when finishing, so a later setup loads it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        
        paused = true;
        
        boolean finishingFlag = isFinishing();
        if (finishingFlag) {
            SharedValues.pendingUrl = null;
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        
        BaseFragment fragment = currentFragment;
        boolean wasForeground = (fragment instanceof BrowserFragment);
        
        if (wasForeground) {
            BrowserFragment bf = (BrowserFragment)currentFragment;
            bf.getClass();
        }
    }

    /**
     * Replays a menu request made while paused, then refreshes the cast icon, since the connection
     * may have changed while in the background.
     */
    @Override
    public final void onResume() {
        super.onResume();
        
        paused = false;
        
        if (pendingShow) {
            showMenuDialog();
            boolean show = false;
            pendingShow = show;
        }
        
        updateCastIcon();
    }

    /**
     * Saves the visible title under the key that onCreate reads back into pendingUrl. An empty
     * title is skipped, and titleView must already be bound.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        CharSequence title = titleView.getText();
        String url = title.toString();
        
        if (!TextUtils.isEmpty(url)) {
            outState.putString(Strings.decode("", ""), url);
        }
        
        super.onSaveInstanceState(outState);
    }

    /**
     * Logs one of two screen names, chosen by comparing BaseApp.userId to a fixed value.
     */
    @Override
    public final void onStart() {
        super.onStart();
        
        String testId = Strings.decode("", "");
        String libPrimaryupUserId = BaseApp.userId;
        
        if (testId.equals(libPrimaryupUserId)) {
            String targetScreen = Strings.decode("", "");
            ViewFinder.logScreen(this, targetScreen);
        } else {
            String fallbackScreen = Strings.decode("", "");
            ViewFinder.logScreen(this, fallbackScreen);
        }
    }

    /**
     * Shows the exit confirmation. Confirming calls finish, which runs all the teardown there,
     * while cancelling does nothing.
     */
    public final void showConfirmDialog() {
        int confirmStyle = ConfirmDialog.INITIAL_STATE;
        
        Strings.decode("", "");
        
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.initialize();
        
        ConfirmDialog.ConfirmListener actionListener = new ConfirmDialog.ConfirmListener() { 
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        };
        
        Strings.decode("", "");
        dialog.setListener(actionListener);
        
        dialog.show();
    }

    /**
     * Removing the tagged fragment is the only work done when playback is released.
     */
    @Override
    public final void release() {
        removeFragment();
    }

    @Override
    public final void prepare() {
    }

    /**
     * Ignores notifications while updates are disabled and any argument that is not an Integer. A
     * count of 0 clears the icon and every pending post. A positive count marks the icon and
     * reposts action kind 0 after 1000 ms, so a count of 3 followed by 0 within a second cancels
     * that action.
     */
    @Override
    public final void update(Observable o, Object obj) {
        boolean canUpdate = updatesEnabled;
        if (!canUpdate) {
            return;
        }
        
        if (obj instanceof Integer) {
            int count = (Integer)obj;
            Handler uiHandler = handler;
            
            boolean isZero = (count == 0);
            if (isZero) {
                View icon = refreshIcon;
                if (icon != null) {
                    boolean finishedState = false;
                    icon.setSelected(finishedState);
                }
                uiHandler.removeCallbacksAndMessages(null);
                return;
            }
            
            View icon = refreshIcon;
            if (icon != null) {
                boolean loadingState = true;
                icon.setSelected(loadingState);
            }
            
            uiHandler.removeCallbacksAndMessages(null);
            
            BrowserDelayedAction delayedAction = new BrowserDelayedAction(this, 0);
            long delayMs = 1000L;
            uiHandler.postDelayed(delayedAction, delayMs);
        }
    }

    /**
     * Recolors the search row: the container background, the view4 background and the image2 tint.
     * The container background must be a GradientDrawable for the cast. Color 2131100485 is the
     * background when enabled and the tint when disabled.
     */
    public final void setThemeHighlight(boolean enabled) {
        ProgressCardBinding progressBinding = (ProgressCardBinding) binding;
        ModeSwitchBinding layoutBinding = progressBinding.included;
        LinearLayout container = (LinearLayout) layoutBinding.view2;
        Drawable rawBg = container.getBackground();
        GradientDrawable bg = (GradientDrawable) rawBg;
        
        if (enabled) {
            Resources resHighlight = getResources();
            ThreadLocal<TypedValue> cache = FontLoader.typedValueCache;
            int colorId = 2131100485;
            
            int colorHighlight = FontLoader.ColorResolver.resolveColor(resHighlight, colorId, null);
            bg.setColor(colorHighlight);
            
            ProgressCardBinding primaryBinding = (ProgressCardBinding) binding;
            ModeSwitchBinding innerBinding = primaryBinding.included;
            LinearLayout innerLayout = (LinearLayout) innerBinding.view2;
            // postInvalidate requests a redraw of the container, since the GradientDrawable color
            // was changed in place.
            innerLayout.postInvalidate();
            
            ProgressCardBinding actionBinding = (ProgressCardBinding) binding;
            ModeSwitchBinding actionInner = actionBinding.included;
            
            Resources actionRes = getResources();
            int actionColorId = 2131099732;
            int actionColor = FontLoader.ColorResolver.resolveColor(actionRes, actionColorId, null);
            actionInner.view4.setBackgroundColor(actionColor);
            
            ProgressCardBinding transformBinding = (ProgressCardBinding) binding;
            ModeSwitchBinding transformInner = transformBinding.included;
            
            Resources transRes = getResources();
            int transColorId = 2131100462;
            int transColor = FontLoader.ColorResolver.resolveColor(transRes, transColorId, null);
            ColorStateList transTint = ColorStateList.valueOf(transColor);
            transformInner.image2.setImageTintList(transTint);
            
        } else {
            Resources resAlt = getResources();
            ThreadLocal<TypedValue> cache2 = FontLoader.typedValueCache;
            int altColorId = 2131100487;
            
            int altColor = FontLoader.ColorResolver.resolveColor(resAlt, altColorId, null);
            bg.setColor(altColor);
            
            ProgressCardBinding altBindingLevel = (ProgressCardBinding) binding;
            ModeSwitchBinding altBindingInner = altBindingLevel.included;
            LinearLayout altBindingLayout = (LinearLayout) altBindingInner.view2;
            altBindingLayout.postInvalidate();
            
            ProgressCardBinding secondaryActionBinding = (ProgressCardBinding) binding;
            ModeSwitchBinding secondaryInner = secondaryActionBinding.included;
            
            Resources secondRes = getResources();
            int secondColorId = 2131099729;
            int secondColor = FontLoader.ColorResolver.resolveColor(secondRes, secondColorId, null);
            secondaryInner.view4.setBackgroundColor(secondColor);
            
            ProgressCardBinding tripleBinding = (ProgressCardBinding) binding;
            ModeSwitchBinding tripleInner = tripleBinding.included;
            
            Resources tripleRes = getResources();
            int tripleColorId = 2131100485;
            int tripleColor = FontLoader.ColorResolver.resolveColor(tripleRes, tripleColorId, null);
            ColorStateList tripleTint = ColorStateList.valueOf(tripleColor);
            tripleInner.image2.setImageTintList(tripleTint);
        }
    }

    /**
     * Removes the fragment with a fixed tag when present and does nothing otherwise.
     * commitAllowingStateLoss lets it run even after the state has been saved.
     */
    public final void removeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        String targetTag = Strings.decode("", "");
        
        Fragment frag = fm.findFragmentByTag(targetTag);
        boolean isNull = (frag == null);
        
        if (isNull) {
            return;
        }
        
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(frag);
        ft.commitAllowingStateLoss();
    }
}

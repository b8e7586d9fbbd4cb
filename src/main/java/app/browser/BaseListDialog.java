/*
 * Shows the DownloadQueue items in a dialog anchored to the bottom of the screen, and observes the
 * queue to keep it current. show either refreshes a dialog that is already open or builds a new
 * one: it inflates the layouts, attaches ItemAdapter to a RecyclerView, sizes the window and calls
 * updateContent. updateContent puts either the empty view or the list view into the container. The
 * adapter reads the queue singleton directly, so update must call notifyDataSetChanged after each
 * queue change. dismiss stops observing and closes the dialog, and the DismissHandler that show
 * installs cancels any pending empty-state task.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.logging.Logger2;
import app.media3.DefaultMediaItem;
import prefs.SharedPrefsHelper;
import text.Strings;
import ui.WindowHelper;

import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import smart.tv.remote.control.roku.cast.PlaylistUtils;
import smart.tv.remote.control.roku.widget.MyLinearLayoutManager;

/**
 * 下载列表
 */
public abstract class BaseListDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MenuController, Observer {
    /**
     * Labels that stay visible when the label taken from an item's description ends with the
     * suffix tested in onBindViewHolder. The static block fills it with eight add calls.
     */
    public static final HashSet<String> knownLabels;
    /**
     * Compiled once per instance; extractHost returns its first capture group.
     */
    public final Pattern linkPattern;
    public final ItemAdapter adapter;
    public final Context context;
    /**
     * Holds either emptyView or listView. It stays null until show builds a dialog, and
     * updateContent does nothing while it is null.
     */
    public FrameLayout container;
    public View emptyView;
    public View listView;
    public View placeholderView;
    /**
     * Receives taps on list rows; while it is null, taps are ignored.
     */
    public ItemClickListener itemClickListener;
    /**
     * Replaced by a new holder each time show builds a dialog. Both dismiss and the open-dialog
     * check in show go through it.
     */
    public DialogHolder dialogHolder;
    public RecyclerView recyclerView;
    /**
     * Main-looper handler for the delayed task posted when the queue is empty. It is recreated
     * each time the empty view is shown, and its callbacks are cleared when the list is shown or
     * the dialog is dismissed.
     */
    public Handler timeoutHandler;

    /**
     * Returns group 1 of the first linkPattern match in text. Returns null when text is null, when
     * nothing matches, or when the pattern has no groups.
     */
    public static String extractHost(BaseListDialog dialog, String text) {
        if (text != null) {
            Matcher matcher = dialog.linkPattern.matcher(text);
            if (matcher.find() && matcher.groupCount() > 0) {
                return matcher.group(1);
            }
        }
        return null;
    }

    public BaseListDialog(Context context) {
        this.linkPattern = Pattern.compile(Strings.decode("", ""));
        this.context = context;
        this.adapter = new ItemAdapter();
    }

    /**
     * 显示对话框，已显示时只刷新内容
     * @param query 用于标记选中条目
     */
    public final void show(String query) {
        // Observable.addObserver skips an observer that is already registered, so repeated show
        // calls register this dialog only once. It is registered even when the method later
        // returns without showing anything.
        DownloadQueue.getInstance().addObserver(this);

        //即将显示对话框时
        DialogHolder holder = this.dialogHolder;
        ItemAdapter adapter = this.adapter;
        // An open dialog is only refreshed. The recycled view pool is cleared so no old holder is
        // reused, and query is not applied to the adapter on this path.
        if (holder != null && holder.dialog != null && holder.dialog.isShowing()) {
            Logger2.log(Strings.decode("", ""));
            updateContent();
            if (adapter != null) {
                recyclerView.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }

        Context ctx = this.context;
        // Only a live Activity context builds a dialog; any other context returns here.
        if (ctx != null && (ctx instanceof Activity)) {
            Activity act = (Activity) ctx;
            if (act.isFinishing() || act.isDestroyed()) {
                return;
            }

            final View view = View.inflate(ctx, 2131558740, null);

            // The cast requires the concrete subclass to be a BaseWidget; otherwise it throws
            // ClassCastException.
            BaseListDialog self = (BaseWidget) this;
            DialogHolder d = new DialogHolder(self.context);
            this.dialogHolder = d;

            // Kind 0 makes the handler treat its target as this DialogHolder and clear
            // timeoutHandler when the dialog is dismissed.
            DismissHandler dismissHandler = new DismissHandler(d, 0);

            //构建弹出对话框
            AlertDialog.Builder b = new AlertDialog.Builder(self.context);
            b.setView(view);
            b.setOnDismissListener(dismissHandler);
            this.dialogHolder.dialog = b.create();

            this.container = view.findViewById(2131362082);
            // The close view's id is the one checked in onClick, which dismisses the dialog.
            view.findViewById(2131362059).setOnClickListener(this);

            //初始化RecyclerView
            this.listView = View.inflate(ctx, 2131558743, null);
            this.recyclerView = (RecyclerView) this.listView.findViewById(2131362881);
            this.recyclerView.setLayoutManager(new MyLinearLayoutManager(1));

            //设置选中条件
            if (adapter != null) {
                // Set before the adapter is attached, so the first bind already marks matching
                // rows as selected.
                adapter.filter = query;
            }
            this.recyclerView.setAdapter(adapter);

            //空视图和占位视图
            this.emptyView = View.inflate(ctx, 2131558742, null);
            this.placeholderView = View.inflate(ctx, 2131558744, null);

            DialogHolder h = this.dialogHolder;
            Context c = h.context;
            // Window attributes are changed only after show, and only when the holder's Activity
            // is alive and the dialog exists.
            if (c instanceof Activity && !((Activity) c).isFinishing() && !((Activity) c).isDestroyed() && h.dialog != null) {
                h.dialog.show();
                Window w2 = h.dialog.getWindow();
                if (w2 != null) {
                    // A transparent background, gravity 80 (Gravity.BOTTOM) and width -1
                    // (MATCH_PARENT) anchor the dialog to the bottom edge at full width.
                    w2.setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams lp = w2.getAttributes();
                    lp.gravity = 80;
                    lp.width = -1;
                    int state = ViewUtils.state;
                    int screenHeight;
                    if (c != null) {
                        try {
                            Display display = ((WindowManager) c.getSystemService(Strings.decode("", ""))).getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            screenHeight = size.y;
                        } catch (Exception ignored) {
                            // If reading the display fails for any reason, the height falls back
                            // to 0.
                            screenHeight = 0;
                        }
                    } else {
                        screenHeight = 0;
                    }
                    //高度不超过屏幕高度的 68%
                    float maxHeight = screenHeight * 0.68F;
                    // Only a height at or above the cap is clamped. With a 2000 px screen the cap
                    // is 1360, so a height of 1500 becomes 1360. Negative layout constants such as
                    // WRAP_CONTENT are left unchanged, and a screen height of 0 gives a cap of 0.
                    if (lp.height >= maxHeight) {
                        lp.height = (int) maxHeight;
                    }
                    lp.dimAmount = 0.69F;
                    w2.setAttributes(lp);
                    WindowHelper.setupWindow(w2);
                    // The decor view gets this padding on the left, right and bottom, with none at
                    // the top.
                    int pad = c.getResources().getDimensionPixelSize(2131165943);
                    w2.getDecorView().setPadding(pad, 0, pad, pad);
                }
            }

            // Lets DismissHandler reach this dialog's timeoutHandler through the holder.
            this.dialogHolder.controller = this;
            Logger2.log(Strings.decode("", ""));
            updateContent();
        }
    }

    public final void dismiss() {
        //即将关闭对话框时
        DownloadQueue.getInstance().deleteObserver(this);
        DialogHolder h = dialogHolder;
        if (h != null) {
            Context c = h.context;
            if (c instanceof Activity) {
                if (!((Activity) c).isFinishing() &&
                        !((Activity) c).isDestroyed() &&
                        h.dialog != null) {
                    h.dialog.dismiss();
                }
            }
        }
    }

    //更新内容显示
    public final void updateContent() {
        if (this.container == null) {
            return;
        }
        boolean isEmpty = DownloadQueue.getInstance().getItemCount() == 0;
        if (isEmpty) {
            Logger2.log(Strings.decode("", ""));
            this.container.removeAllViews();
            // A view that still has a parent cannot be added to another, so emptyView is detached
            // first; the same applies to listView below.
            web.ViewUtils.detachFromParent(this.emptyView);
            this.container.addView(this.emptyView);
            // Any earlier pending task is dropped before a new handler posts one. As a result,
            // only one delayed task runs, 10000 ms (10 seconds) after the last empty refresh,
            // unless the list appears or the dialog is dismissed first.
            Handler handler = this.timeoutHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            this.timeoutHandler = new Handler(Looper.getMainLooper());
            this.timeoutHandler.postDelayed(new androidx.activity.OJ_2(this, 21), 10000L);
            return;
        }

        // A non-empty queue cancels the pending empty-state task.
        Handler handler2 = this.timeoutHandler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        int count = this.container.getChildCount();
        Logger2.log(Strings.decode("", ""));
        // The container is rebuilt only when it is empty or shows something other than the list,
        // so repeated refreshes of a shown list leave it in place.
        if (count <= 0 || this.container.getChildAt(0) != this.listView) {
            this.container.removeAllViews();
            web.ViewUtils.detachFromParent(this.listView);

            this.container.addView(this.listView);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        String str = Strings.decode("", "");
        SharedPreferences preferences = AppPreferences.getPreferences();
        SharedPreferences.Editor editor;
        if (preferences == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.putBoolean(str, true).apply();
        }

        Context context = view.getContext();
        SharedPrefsHelper.putBoolean(context, Strings.decode("", ""), isChecked);
    }

    static {
        Vector b = new Vector();
        Vector c = new Vector();
        knownLabels = new HashSet();
        b.add(Strings.decode("", ""));
        b.add(Strings.decode("", ""));
        b.add(Strings.decode("", ""));
        c.add(Strings.decode("", ""));
        c.add(Strings.decode("", ""));
        knownLabels.add(Strings.decode("", ""));
        knownLabels.add(Strings.decode("", ""));
        knownLabels.add(Strings.decode("", ""));
        knownLabels.add(Strings.decode("", ""));
        knownLabels.add(Strings.decode("", ""));
        knownLabels.add(Strings.decode("", ""));
        knownLabels.add(Strings.decode("", ""));
        knownLabels.add(Strings.decode("", ""));
    }

    /**
     * Receives the dialog and the tapped queue item.
     */
    public interface ItemClickListener {
        void onItemClick(BaseListDialog base, DefaultMediaItem item);
    }

    @Override
    public final void onClick(View view) {
        // Only the close view dismisses the dialog; any other view routed here does nothing.
        if (view.getId() == 2131362059) {
            dismiss();
        }
    }

    /**
     * Binds rows straight from DownloadQueue without keeping its own copy, so row count and
     * contents reflect the queue at bind time.
     */
    public final class ItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * A row is selected when this text equals the item's url, or contains the file name
         * PlaylistUtils.buildFileName gives for the item; null selects nothing.
         */
        public String filter;

        @Override
        public final int getItemCount() {
            return DownloadQueue.getInstance().getItemCount();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558741, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            DefaultMediaItem b = DownloadQueue.getInstance().items.get(position);
            // A null entry is not bound at all, so the recycled row keeps its previous content and
            // listener.
            if (b != null) {
                View view = itemHolder.itemView;
                String s = this.filter;
                view.setSelected(s != null && (s.equals(b.url) || this.filter.contains(PlaylistUtils.buildFileName(b))));
                // The concatenation shows the text "null" when the title is null.
                itemHolder.findTextView(2131363314).setText("" + b.title);
                String host = b.host;
                SparseArray<View> cache = itemHolder.viewCache;
                // Hosts that are null or lack the tested marker get an image loaded through Glide;
                // the others get a fixed drawable. In both branches the host text is blank for
                // null, a replacement string for one exact host, or the host with its first n
                // characters removed, where n is the length of another decoded string. A host
                // shorter than n makes substring throw StringIndexOutOfBoundsException.
                if (host == null || !host.contains(Strings.decode("", ""))) {
                    itemHolder.findTextView(2131362606).setText(host != null ? host.equals(Strings.decode("", "")) ? Strings.decode("", "") : host.substring(Strings.decode("", "").length()) : "");
                    // A non-empty label is loaded instead of the url.
                    String dmUrl = TextUtils.isEmpty(b.label) ? b.url : b.label;
                    // thumbnail(0.5F) asks Glide to show a half-size version first while the full
                    // image loads.
                    RequestBuilder<Bitmap> a = Glide.with(BaseListDialog.this.context).asBitmap().load(dmUrl).thumbnail(0.5F);
                    // Row views are looked up once and kept in the holder's viewCache for later
                    // binds.
                    View gifPlay = cache.get(2131362365);
                    if (gifPlay == null) {
                        gifPlay = itemHolder.itemView.findViewById(2131362365);
                        if (gifPlay != null) {
                            cache.put(2131362365, gifPlay);
                        }
                    }
                    a.into((ImageView) gifPlay);
                } else {
                    View gifPlay = cache.get(2131362365);
                    if (gifPlay == null) {
                        gifPlay = itemHolder.itemView.findViewById(2131362365);
                        if (gifPlay != null) {
                            cache.put(2131362365, gifPlay);
                        }
                    }

                    ((ImageView) gifPlay).setImageResource(2131230831);
                    itemHolder.findTextView(2131362606).setText(host.equals(Strings.decode("", "")) ? Strings.decode("", "") : host.substring(Strings.decode("", "").length()));
                }

                BaseListDialog hMDownloadMenuDialog = BaseListDialog.this;
                // Group 1 of the description match becomes the tag text. Visibility is set in
                // every branch because rows are recycled, and a previous shown or hidden state
                // would otherwise carry over.
                if (b.description != null && BaseListDialog.extractHost(hMDownloadMenuDialog, b.description) != null) {
                    String str = BaseListDialog.extractHost(hMDownloadMenuDialog, b.description);
                    //带特定后缀的标签只显示已知的
                    if (str.endsWith(Strings.decode("", ""))) {
                        if (knownLabels.contains(str)) {
                            itemHolder.findTextView(2131362899).setVisibility(View.VISIBLE);
                            itemHolder.findTextView(2131362899).setText(str);
                        } else {
                            itemHolder.findTextView(2131362899).setVisibility(View.GONE);
                        }
                    } else {
                        itemHolder.findTextView(2131362899).setVisibility(View.VISIBLE);
                        itemHolder.findTextView(2131362899).setText(str);
                    }
                } else {
                    itemHolder.findTextView(2131362899).setVisibility(View.GONE);
                }
                // The item is stored as the row's tag so ItemAdapter.onClick can recover it.
                itemHolder.itemView.setTag(b);
                itemHolder.itemView.setOnClickListener(this);
            }
        }

        @Override
        public final void onClick(View view) {
            // Taps on rows without a DefaultMediaItem tag, or taps made while itemClickListener is
            // null, are ignored.
            Object tag = view.getTag();
            if (tag != null) {
                if (tag instanceof DefaultMediaItem) {
                    ItemClickListener callback = BaseListDialog.this.itemClickListener;
                    if (callback != null) {
                        DefaultMediaItem item = (DefaultMediaItem) tag;
                        DownloadQueue.getInstance().items.indexOf(item);
                        callback.onItemClick(BaseListDialog.this, item);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Called by the queue as its observer. It rebinds every visible row, since no per-item change
     * information is passed on.
     */
    @Override
    public final void update(Observable observable, Object data) {
        RecyclerView.Adapter k = this.adapter;
        if (k != null) {
            k.notifyDataSetChanged();
        }
    }
}

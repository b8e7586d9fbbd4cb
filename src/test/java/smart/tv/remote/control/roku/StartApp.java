/*
 * Launches one activity under Robolectric and reports the outcome on standard output. The intent
 * comes from the launcher entry, a fallback launcher query, or the activity property; the activity
 * is then built and its looper idled. On any throwable the test prints the app's own stack frames
 * and returns. Otherwise it prints the shown activity, any next started intent, the window's
 * visible texts, and the latest showing dialog and toast, then renders the activity window to a
 * PNG.
 */
package smart.tv.remote.control.roku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app under Robolectric as Android does: the manifest's launcher activity (or the
 * activity named by -Dactivity=...), after the Application. Prints which activity shows, the
 * visible texts of its views, dialogs and toasts, where the start stopped if it did, and writes a
 * screenshot to target/start.png. Run: mvn test -Dtest=StartApp [-Dactivity=.activity.Name]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        System.out.println("application: " + context.getClass().getName());
        // An empty or absent property selects the launcher activity.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Fallback for when the package manager gives no launch intent: query this package's
            // MAIN/LAUNCHER activities and take the first; found.get(0) throws if none match.
            if (intent == null) {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(context.getPackageName());
                List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
                ActivityInfo info = found.get(0).activityInfo;
                intent = main.setClassName(info.packageName, info.name);
            }
        } else {
            // A leading dot is relative to the package: with package p, .activity.Name becomes
            // p.activity.Name.
            if (name.startsWith(".")) name = context.getPackageName() + name;
            intent = new Intent().setClassName(context.getPackageName(), name);
        }
        String activityName = intent.getComponent().getClassName();
        System.out.println("starting: " + activityName);
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(activityName).asSubclass(Activity.class);
        Activity activity = null;
        try {
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs tasks posted to the main looper during startup so their effects show in the
            // report.
            ShadowLooper.idleMainLooper();
        } catch (Throwable t) {
            System.out.println("the start stopped: " + t);
            // Walks the cause chain and prints only frames outside the Robolectric, Android, JDK
            // and JUnit packages; for each cause, printing stops at the first frame of the started
            // activity.
            for (Throwable c = t; c != null; c = c.getCause()) {
                for (StackTraceElement e : c.getStackTrace()) {
                    if (!e.getClassName().startsWith("org.robolectric") && !e.getClassName().startsWith("android.")
                            && !e.getClassName().startsWith("java.") && !e.getClassName().startsWith("jdk.")
                            && !e.getClassName().startsWith("sun.") && !e.getClassName().startsWith("org.junit")) {
                        System.out.println("  at " + e);
                        if (e.getClassName().equals(activityName)) break; // up to the activity's own frame
                    }
                }
            }
            return;
        }
        // Reads and consumes the intent of any activity that the started one launched.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("showing: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (next != null) System.out.println("it started: " + next.getComponent());
        View root = activity.getWindow().getDecorView();
        printTexts(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
            root = dialog.getWindow().getDecorView();
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        screenshot(activity.getWindow().getDecorView());
    }

    /**
     * Depth first, skipping any view that is not VISIBLE along with all its children; every level
     * prints with the same indent.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }

    private static void screenshot(View view) throws Exception {
        // A window that was never laid out has zero size, so the bitmap falls back to 1080 by
        // 1920.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Resolved against the working directory; the target directory must exist, or
        // FileOutputStream throws.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}

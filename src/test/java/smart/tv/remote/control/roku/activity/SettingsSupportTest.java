package smart.tv.remote.control.roku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.binding.InputFormBinding;
import app.binding.ListItemBinding;
import app.binding.SettingsBinding;
import app.language.MultiLanguageUtil;

/** The settings screen's jobs, from the row a user touches to their result. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSupportTest {

    private SettingsActivity settings;

    /**
     * The app caches its preference files in statics, which outlive a test's application: each
     * test starts and ends with the current application's (fresh) files.
     */
    @org.junit.After
    public void forgetCachedPreferences() {
        prefs.SharedPrefsHelper.instanceRef = null;
        app.util2.AnrCrashHandler.prefsRef = null;
    }

    @Before
    public void openSettings() {
        forgetCachedPreferences();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Taps a view as a user would, long after the last tap (the app's click listeners drop quicker taps). */
    static void tap(View view) {
        app.util2.ClickListener.lastClickTime = 0L;
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view.performClick();
    }

    private ShadowActivity.IntentForResult touch(View row) {
        tap(row);
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(settings).getNextStartedActivity();
        return Shadows.shadowOf(settings).getNextStartedActivityForResult();
    }

    private static SettingsBinding rows(SettingsActivity activity) {
        return (SettingsBinding) activity.binding;
    }

    @Test
    public void pickingALanguageSavesItAndTheRestartedAppSpeaksIt() {
        ShadowActivity.IntentForResult open = touch(rows(settings).getLanguageLayout());
        assertEquals(1000, open.requestCode);
        ActivityLanguage language = Robolectric.buildActivity(ActivityLanguage.class, open.intent).setup().get();
        RecyclerView list = ((ListItemBinding) language.binding).list;
        assertEquals(13, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(3).itemView);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(language).getResultCode());
        assertTrue(language.isFinishing());
        assertEquals("de", settings.getSharedPreferences("language_sp", Context.MODE_PRIVATE).getString("languageSel", ""));
        // the restart comes up through the splash, whose application wraps its context in the choice
        Context wrapped = MultiLanguageUtil.wrapContext(RuntimeEnvironment.getApplication());
        assertEquals(Locale.GERMAN.getLanguage(), wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aLanguageNoLongerOfferedFallsBackToTheSystemOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("language_sp", Context.MODE_PRIVATE).edit().putString("languageSel", "fi").commit();
        new smart.tv.remote.control.roku.base.BaseApp().attachBaseContext(context);
        assertEquals("", MultiLanguageUtil.getLanguageState().getSelectedCode());
        assertEquals("", context.getSharedPreferences("language_sp", Context.MODE_PRIVATE).getString("languageSel", "x"));
        assertEquals(0, MultiLanguageUtil.getCurrentIndex(context)); // English, the resources' language

        context.getSharedPreferences("language_sp", Context.MODE_PRIVATE).edit().putString("languageSel", "ja").commit();
        new smart.tv.remote.control.roku.base.BaseApp().attachBaseContext(context);
        assertEquals(10, MultiLanguageUtil.getCurrentIndex(context));
        MultiLanguageUtil.setSelectedLanguage(13, context); // past the list: nothing changes
        assertEquals("ja", context.getSharedPreferences("language_sp", Context.MODE_PRIVATE).getString("languageSel", ""));
    }

    @Test
    public void theLanguageGuideSaysWhetherTheUserTookTheOfferedLanguage() {
        final Boolean[] result = new Boolean[1];
        app.dialog.LanguageDialog offer = app.dialog.LanguageDialog.LanguageDialogFactory.create(settings, "Deutsch", false);
        offer.setCallback(took -> result[0] = took);
        offer.show();
        assertTrue(((app.binding.DetailCardBinding) offer.getBinding()).amountText.getText().toString().contains("Deutsch"));
        tap(((app.binding.DetailCardBinding) offer.getBinding()).descriptionText);
        assertEquals(Boolean.FALSE, result[0]);
        assertFalse(offer.isShowing());
        app.dialog.LanguageDialog compact = app.dialog.LanguageDialog.LanguageDialogFactory.create(settings, "Deutsch", true);
        compact.setCallback(took -> result[0] = took);
        compact.show();
        tap(((app.binding.DetailCardBinding) compact.getBinding()).descriptionText);
        assertEquals(Boolean.TRUE, result[0]);
    }

    /** The feedback screen is built, then stops at its own integrity check; the user's steps begin behind it. */
    private ActivityFeedback openFeedback() {
        ShadowActivity.IntentForResult open = touch(rows(settings).getFeedbackLayout());
        assertEquals(2, open.requestCode);
        ActivityController<ActivityFeedback> controller = Robolectric.buildActivity(ActivityFeedback.class, open.intent);
        String check = "";
        try {
            controller.create();
        } catch (SecurityException expected) {
            check = expected.getMessage();
        }
        assertEquals("app integrity check failed", check);
        return controller.get();
    }

    static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void feedbackGoesOutThroughTheMailApp() throws Exception {
        ActivityFeedback feedback = openFeedback();
        InputFormBinding form = (InputFormBinding) feedback.binding;
        form.radio4.setChecked(true);
        form.input.setText("The volume key does nothing");
        tap(form.text);

        Intent mail = awaitStarted(feedback);
        assertEquals(171, Shadows.shadowOf(feedback).getNextStartedActivityForResult().requestCode);
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("The volume key does nothing"));
        assertTrue(body, body.contains("Other"));
        assertTrue(body, body.contains(", Model ") && body.endsWith(", G0)"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(feedback).getResultCode());
        assertTrue(feedback.isFinishing());
        settings.onActivityResult(2, Activity.RESULT_OK, null); // back on the settings screen: thanks
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog.PromptDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackWithoutAReasonOrTextIsRefused() throws Exception {
        ActivityFeedback feedback = openFeedback();
        InputFormBinding form = (InputFormBinding) feedback.binding;
        form.input.setText("no reason picked");
        tap(form.text);
        assertEquals(feedback.getString(smart.tv.remote.control.roku.R.string.no_email_tip), ShadowToast.getTextOfLatestToast());

        form.radio1.setChecked(true);
        form.input.setText("");
        tap(form.text);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the prompt; the screen closes with it
        assertFalse(feedback.isFinishing());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(null, Shadows.shadowOf(feedback).peekNextStartedActivity());
    }
}

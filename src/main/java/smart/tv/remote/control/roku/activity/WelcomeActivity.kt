/*
 * Hosts a welcome flow that puts either WelcomeFragment or WelcomeTipFragment into
 * R.id.fragment_container, and switchFragment picks between them by screenMode. autoOpen and
 * screenMode come from saved state when present, otherwise from the launch intent, and are saved
 * again in onSaveInstanceState. On creation it also sends an event and may log one, starts an
 * interstitial ad load, and runs a signing check that calls IntegrityCheck.fail on a mismatch or
 * an error. It then restores GDPR settings. Back launches WelcomeNewUserActivity, and destroying
 * the activity releases the cached ad for it.
 */
package smart.tv.remote.control.roku.activity

import app.integrity.IntegrityCheck
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import app.analytics.Analytics
import app.binding.FramePairBinding
import app.gdpr.GdprSettings
import app.remote.base.BaseRemoteActivity
import app.ui.WelcomeFragment
import app.ui.WelcomeTipFragment
import ads2.CacheAdSource
import androidx.viewbinding.ViewBinding as Binding
import app.util2.LaunchUtils as Codec
import app.bridge.FirebaseBridge as FirebaseManager
import smart.tv.remote.control.roku.R
import java.util.Arrays

class WelcomeActivity : BaseRemoteActivity<Binding>() {
    /**
     * True when onCreate received a saved state; setupViews then returns without touching
     * fragments.
     */
    var restored = false
    var autoOpen = false

    var primaryFragment: WelcomeFragment? = null
    // Set once the welcome page has logged its first showing.
    var pendingRestore = false
    var secondaryFragment: WelcomeTipFragment? = null

    /**
     * Selects which fragment switchFragment shows; it starts at MODE_WELCOME and survives
     * recreation through the saved state.
     */
    var screenMode = 1
    private val MODE_WELCOME = 1
    private val MODE_TIP = 0

    override fun createBinding(): Binding {
        val view = layoutInflater.inflate(R.layout.aty_welcome, null, false)
            ?: throw NullPointerException(DT.Ui_2.t6g("", ""))
        // The root is cast to FrameLayout and passed as both arguments of FramePairBinding, so any
        // other root type throws ClassCastException.
        val layout = view as FrameLayout
        return FramePairBinding(layout, layout)
    }

    override fun isLanguageActivity(): Boolean {
        return true
    }

    override fun setupViews() {
        // On recreation nothing is added or shown here, and super.setupViews is skipped too.
        if (restored) {
            return
        }
        // The base setup runs only when isFlagExtraSet returns true.
        if (isFlagExtraSet()) {
            super.setupViews()
        }
        autoOpen = intent?.getBooleanExtra(DT.Ui_2.t6g("", ""), false) == true
        if (autoOpen) {
            screenMode = MODE_WELCOME
        }
        // Passing false picks the second animation pair; with the default screenMode of 1, the
        // first call adds WelcomeFragment.
        switchFragment(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state wins over the intent extra. These fields are set before super.onCreate so
        // they already hold their values if setupViews runs during it.
        autoOpen = if (savedInstanceState != null) {
            savedInstanceState.getBoolean(DT.Ui_2.t6g("", ""))
        } else {
            intent?.getBooleanExtra(DT.Ui_2.t6g("", ""), false) == true
        }
        restored = savedInstanceState != null
        if (restored) {
            val mode = savedInstanceState?.getInt(DT.Ui_2.t6g("", ""))
            if (mode != null) {
                screenMode = mode
            }
        }
        super.onCreate(savedInstanceState)
        FirebaseManager.eventChannel?.sendAsync(DT.Ui_2.t6g("", ""), false) { }
        val src = intent?.getStringExtra(DT.Ui_2.t6g("", ""))
        // The constant is on the left, so a missing extra (null src) just fails the comparison and
        // nothing is logged.
        if (DT.Ui_2.t6g("", "") == src) {
            Analytics.logEvent(this, DT.Ui_2.t6g("", ""), DT.Ui_2.t6g("", ""))
        }
        (ads2.InterstitialAdManager.instance ?: ads2.InterstitialAdManager().also { ads2.InterstitialAdManager.instance = it }).loadAd2(this)
        // Compares part of the signing info with the expected bytes, either a random prefix or the whole array
        try {
            // substring throws if the signing info is shorter than 1286 chars, and the catch below
            // treats that as a failure.
            val signature = IntegrityCheck.signingInfo(this).substring(1255, 1286)
            val charset = Charsets.UTF_8
            val bytes = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                // This branch compares bytes 0 through limit inclusive, where
                // IntegrityCheck.nextIndex draws limit from 0 and half the signature length.
                // Getting past limit sets 0x8000000, the only result that passes; a mismatch sets
                // 16 and fails. For example, limit 3 checks indices 0 to 3. Any index out of range
                // in either array throws and lands in the catch.
                val limit = IntegrityCheck.nextIndex(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 0x8000000
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        GdprSettings.restoreSettings(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared CacheAdSource is created if absent, so destroyAd and clearing the listener
        // always have an instance; errors there are only printed.
        if (CacheAdSource.instance == null) {
            CacheAdSource.instance = CacheAdSource()
        }
        val adSource = CacheAdSource.instance!!
        try {
            adSource.destroyAd(this)
            adSource.listener = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens WelcomeNewUserActivity before handleBackPress, and returning true keeps
            // the default back handling from running.
            Codec.launch(this, Intent(this, WelcomeNewUserActivity::class.java))
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        super.onResume()
        FirebaseManager.eventChannel?.sendEncoded(DT.Ui_2.t6g("", "")) { }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are read back in onCreate when the activity is recreated.
        outState.putBoolean(DT.Ui_2.t6g("", ""), autoOpen)
        outState.putInt(DT.Ui_2.t6g("", ""), screenMode)
    }


    fun switchFragment(animIn: Boolean) {
        // animIn picks which pair of animation resources is used for enter and exit, while the pop
        // animations are 0.
        val inRes = if (animIn) 2130772009 else 2130772010
        val outRes = if (animIn) 2130772013 else 2130772012
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(inRes, outRes, 0, 0)
            when (screenMode) {
                MODE_TIP -> {
                    // The first visit adds the tip fragment with autoOpen in its arguments and
                    // does not hide WelcomeFragment. Later visits hide WelcomeFragment and show
                    // the existing instance.
                    if (secondaryFragment == null) {
                        secondaryFragment = WelcomeTipFragment().apply {
                            arguments = Bundle().apply { putBoolean(DT.Ui_2.t6g("", ""), autoOpen) }
                        }
                        add(R.id.fragment_container, secondaryFragment!!)
                    } else {
                        if (primaryFragment != null) {
                            hide(primaryFragment!!)
                        }
                        show(secondaryFragment!!)
                    }
                }

                MODE_WELCOME -> {
                    // Mirrors the tip branch: it adds the fragment on first use, and otherwise
                    // hides the tip fragment and shows this one.
                    if (primaryFragment == null) {
                        primaryFragment = WelcomeFragment()
                        add(R.id.fragment_container, primaryFragment!!)
                    } else {
                        if (secondaryFragment != null) {
                            hide(secondaryFragment!!)
                        }
                        show(primaryFragment!!)
                    }
                }
            }
        }.commit()
    }

}

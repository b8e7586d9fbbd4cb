package app.referrer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The install referrer and the install source it gives the ad-unit choice. */
@RunWith(RobolectricTestRunner::class)
class ReferrerTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun flagOf(referrer: String): Int {
        ReferrerStore.storeReferrer(context, referrer)
        return context.getSharedPreferences("app_sp_bu", 0).getInt("bu_flag", -1)
    }

    @Test
    fun theReferrerSortsTheInstallSource() {
        assertEquals(1, flagOf("gclid=abc&utm_source=google"))
        assertEquals(3, flagOf("utm_source=apps.facebook.com&utm_campaign=x"))
        assertEquals(0, flagOf("utm_source=google-play&utm_medium=organic"))
        assertEquals(99, flagOf("utm_source=other"))
        assertEquals(99, ReferrerStore.sourceLevel)
        assertEquals("utm_source=other", context.getSharedPreferences("app_sp_bu", 0).getString("fl_referrer", ""))
    }
}

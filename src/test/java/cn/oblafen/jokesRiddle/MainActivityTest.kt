/*
 * Robolectric tests of the main screen. They cover database copying at start, tab switching with
 * its icons, the four joke previews, the feedback dialog and the privacy and terms pages on the me
 * tab, the back-key exit dialog, and ad bookkeeping. Each test starts its own MainActivity and
 * checks views by id, so the assertions follow the layout ids and drawable names. Dialogs are
 * found as the latest one Robolectric recorded, so the order in which they appear matters.
 */
package cn.oblafen.jokesRiddle

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.oblafen.jokesRiddle.activity.MainActivity
import androidx.appcompat.app.AlertDialog
import cn.oblafen.jokesRiddle.privacyview.AppUtil
import cn.oblafen.jokesRiddle.privacyview.PrivacyTermActivity
import cn.oblafen.jokesRiddle.sql.MyDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Reads the resource id that the ImageView's drawable was created from, so a test can tell the
     * selected "_d" icon from the plain one by id rather than by pixels.
     */
    private fun icon(main: MainActivity, id: Int) = shadowOf((main.findViewById<ImageView>(id)).drawable).createdFromResId

    @Test
    fun startShowsHomeTabCopiesDatabasesAndCountsFavourites() {
        val main = startMain()
        // A length above zero shows that the copy wrote bytes, not just an empty file; both
        // databases must be in place once the start finishes.
        assertTrue(File(main.getDatabasePath("riddle.db").path).length() > 0)
        assertTrue(File(main.getDatabasePath("idiom.db").path).length() > 0)
        // the count closes riddle.db again: its write-ahead log goes with the last connection
        assertFalse(File(main.getDatabasePath("riddle.db").path + "-wal").exists())
        assertTrue(main.findViewById<View>(R.id.cv_easy_brain).isShown)
        assertFalse(main.findViewById<View>(R.id.cv_funnyclause).isShown)
        assertEquals(R.drawable.home_d, icon(main, R.id.main_but_main))
        // A new Robolectric app directory holds no favourites, so both counts are expected to show
        // zero.
        assertEquals("数据：0", main.findViewById<TextView>(R.id.tv_my_braincoll).text.toString())
        assertEquals("数据：0", main.findViewById<TextView>(R.id.tv_my_jokescoll).text.toString())
    }

    @Test
    fun aCopyThatFailsLeavesNoFileBehind() {
        val main = startMain()
        // CopyDBFile returns the target path even when there is nothing to copy for that name, so
        // this checks that a failed copy removes any partial file.
        assertFalse(File(MyDatabaseHelper(main, "absent.db").CopyDBFile()).exists())
    }

    @Test
    fun tabsSwitchFragmentsAndIcons() {
        val main = startMain()
        click(main, R.id.main_card_eden)
        assertTrue(main.findViewById<View>(R.id.cv_funnyclause).isShown)
        assertFalse(main.findViewById<View>(R.id.cv_easy_brain).isShown)
        assertEquals(R.drawable.paradise_d, icon(main, R.id.main_but_eden))
        assertEquals(R.drawable.home, icon(main, R.id.main_but_main))
        // Leaving the home tab hides this view as well as swapping the fragment, and the home icon
        // falls back to its plain drawable.
        assertEquals(View.GONE, main.findViewById<View>(R.id.main_cvba_main).visibility)
        click(main, R.id.main_card_me)
        assertTrue(main.findViewById<View>(R.id.cv_my_braincoll).isShown)
        assertFalse(main.findViewById<View>(R.id.cv_funnyclause).isShown)
        assertEquals(R.drawable.my_d, icon(main, R.id.main_but_me))
        assertEquals(R.drawable.paradise, icon(main, R.id.main_but_eden))
    }

    @Test
    fun jokeCardsFillFromTheirFourSources() {
        val main = startMain()
        // The four cards are filled from the local joke server's four routes; indices follow this
        // list, so index 2 is the replies card, whose source text holds an HTML line break, and
        // index 3 is the card whose source holds a literal backslash-n.
        val previews = listOf(R.id.tv_funnyclause, R.id.tv_classicjokes, R.id.tv_godreplies, R.id.tv_connojokes)
            .map { main.findViewById<TextView>(it) }
        // the reply follows the question on its own line; escaped line breaks are removed
        assertTrue(previews[2].text.contains("\n"))
        assertFalse(previews[3].text.contains("\\n"))
    }

    @Test
    fun meTabOpensFeedbackPrivacyAndTerms() {
        val main = startMain()
        click(main, R.id.main_card_me)
        click(main, R.id.ll_feedback)
        // The cast expects the feedback dialog to be an androidx AlertDialog; any other dialog
        // type fails here with a ClassCastException.
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(feedback.isShowing)
        feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(feedback.isShowing)

        click(main, R.id.ll_pri)
        // Privacy and terms open the same activity class, so they are told apart only by the title
        // and by the different tips text compared below.
        val privacy = follow<PrivacyTermActivity>(main)
        assertEquals("隐私政策", privacy.findViewById<TextView>(R.id.text_privacy_title).text.toString())
        click(main, R.id.ll_ter)
        val terms = follow<PrivacyTermActivity>(main)
        assertEquals("用户协议", terms.findViewById<TextView>(R.id.text_privacy_title).text.toString())
        assertNotEquals(privacy.findViewById<TextView>(R.id.tv_privacy_tips).text.toString(),
            terms.findViewById<TextView>(R.id.tv_privacy_tips).text.toString())
    }

    @Test
    fun backOpensExitDialogWhereCancelStaysAndExitFinishes() {
        val main = startMain()
        // other keys, such as volume, are left to the default handling
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        // Proves that the volume key showed no dialog before the back key is tried.
        assertEquals(null, ShadowDialog.getLatestDialog())
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // btn_enter only dismisses the dialog and leaves the activity running.
        dialog.findViewById<View>(R.id.btn_enter).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)

        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The second back press builds a new dialog, so the latest one is fetched again instead of
        // reusing the dismissed one.
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun adsHaveTheirSlotsAndTheDailyInterstitialIsAskedOncePerDay() {
        val main = startMain()
        assertEquals(BuildConfig.FLAVOR, MainApp.INITCHANNEL)
        // The channel read from the manifest meta-data and the channel held by MainApp must both
        // match the build flavor.
        assertEquals(BuildConfig.FLAVOR, AppUtil.getMetaDataFromApp(main))
        assertTrue(main.findViewById<View>(R.id.FL_about) != null)
        // Mode 0 is MODE_PRIVATE; "today_ad" holds the day the daily interstitial was last
        // requested.
        val prefs = main.getSharedPreferences("ad_prefs", 0)
        // The date is built in the same yyyy-MM-dd form the app stores; Locale.US keeps the digits
        // ASCII so the strings compare equal.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        assertEquals(today, prefs.getString("today_ad", null))
        // commit writes at once, so getTodayAd sees the past day and must request the ad and store
        // today again; had today stayed stored, no new request would be due.
        prefs.edit().putString("today_ad", "2000-01-01").commit()
        AppUtil.getTodayAd(main)
        assertEquals(today, prefs.getString("today_ad", null))
    }
}

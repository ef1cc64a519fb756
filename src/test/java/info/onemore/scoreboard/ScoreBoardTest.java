/*
 * Drives a freshly set-up ScoreBoard activity through its views, dialogs, menu and main looper
 * under Robolectric and checks what the views show afterwards. Each test starts from a new
 * activity built by openBoard. The helpers build up in layers: click taps a view, open returns the
 * dialog a tap showed, fill and press act on that dialog, and enter and setTimer combine them
 * while returning the prefilled text. The main looper's clock only advances in idleFor; press
 * merely runs work that is already due.
 */
package info.onemore.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The board's jobs, driven through its views as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {
    /**
     * Button ids handed to AlertDialog.getButton in press, the positive and negative buttons of
     * the board's dialogs.
     */
    private static final int OK = DialogInterface.BUTTON_POSITIVE;
    private static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;

    /**
     * Kept so a test can drive later lifecycle steps, as
     * timerLengthIsSavedOnStopAndLoadedAtTheNextStart does with pause and stop.
     */
    private ActivityController<ScoreBoard> controller;
    private ScoreBoard board;

    @Before
    public void openBoard() {
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views exist and are laid out before any test body runs.
        controller = Robolectric.buildActivity(ScoreBoard.class).setup();
        board = controller.get();
    }

    private String text(final int id) {
        // Buttons are TextViews too, so this also reads timer_control_button; a view of another
        // type makes the cast throw ClassCastException.
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    private void click(final int id, final int times) {
        for (int i = 0; i < times; i++) {
            // performClick calls the view's listener synchronously, so each tap's effect is
            // visible right after the loop; times of 0 clicks nothing.
            board.findViewById(id).performClick();
        }
    }

    /** Taps the view and returns the dialog it opened. */
    private AlertDialog open(final int id) {
        click(id, 1);
        // Robolectric keeps the latest shown AlertDialog globally, so if the tap opened none this
        // returns an earlier dialog or null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(final AlertDialog dialog, final int button) {
        dialog.getButton(button).performClick();
        // AlertDialog delivers the button's listener and its dismissal through messages on the
        // main looper, so this idle is what makes the board react before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleFor(final long millis) {
        // Advances the paused main looper's clock by millis and runs every task falling due, which
        // is how the countdown ticks; 1500 ms lets a one-second timer reach zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Types into the dialog's field and returns what it was prefilled with. */
    private String fill(final AlertDialog dialog, final int fieldId, final String typed) {
        // Searched in the dialog's own views, not the board's; both name dialogs use the same
        // input_team_name id.
        final EditText field = (EditText) dialog.findViewById(fieldId);
        // Read before typing so callers can compare the prefill with the value the board held when
        // the dialog opened.
        final String prefill = field.getText().toString();
        field.setText(typed);
        return prefill;
    }

    /** Opens the view's dialog, types into its field, presses the button and returns the prefill. */
    private String enter(final int viewId, final int fieldId, final String typed, final int button) {
        final AlertDialog dialog = open(viewId);
        final String prefill = fill(dialog, fieldId, typed);
        press(dialog, button);
        return prefill;
    }

    /** The same through the timer's dialog and its three fields; the prefill comes back as h:m:s. */
    private String setTimer(final String hour, final String minute, final String second,
                            final int button) {
        final AlertDialog dialog = open(R.id.timer_label);
        // Fields are read and replaced in hour, minute, second order and joined with colons, so a
        // fresh board's seven minutes come back as 0:7:0, without zero padding.
        final String prefill = fill(dialog, R.id.input_timer_hour, hour) + ":"
                + fill(dialog, R.id.input_timer_minute, minute) + ":"
                + fill(dialog, R.id.input_timer_second, second);
        press(dialog, button);
        return prefill;
    }

    private void assertResetButtonsEnabled(final boolean enabled) {
        // All three reset buttons share one expectation, as the tests expect them to lock and
        // unlock together.
        assertEquals(enabled, board.findViewById(R.id.score_reset_button).isEnabled());
        assertEquals(enabled, board.findViewById(R.id.exchange_score_button).isEnabled());
        assertEquals(enabled, board.findViewById(R.id.timer_reset_button).isEnabled());
    }

    @Test
    public void startShowsAFreshBoard() {
        assertEquals("0", text(R.id.home_score));
        assertEquals("0", text(R.id.guest_score));
        assertEquals("Home", text(R.id.home_name));
        assertEquals("Guest", text(R.id.guest_name));
        assertEquals("1", text(R.id.period));
        // Hours, minutes, seconds and tenths, zero padded; a fresh board starts at seven minutes.
        assertEquals("00:07:00.0", text(R.id.timer_label));
        // Only checks that a typeface other than the default was set on the label, not which one.
        assertNotEquals(Typeface.DEFAULT, ((TextView) board.findViewById(R.id.timer_label)).getTypeface());
        assertTrue(board.findViewById(R.id.timer_control_button).isEnabled());
        // Tests the keep-screen-on bit among the window's layout flags.
        assertTrue((board.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void homeScoreGoesUpAndDownButNotBelowZero() {
        click(R.id.home_plus_button, 2);
        assertEquals("2", text(R.id.home_score));
        // Three taps from 2 would reach -1; the score stops at 0 instead.
        click(R.id.home_minus_button, 3);
        assertEquals("0", text(R.id.home_score));
        // The other team's score must be untouched by home taps.
        assertEquals("0", text(R.id.guest_score));
    }

    @Test
    public void guestScoreGoesUpAndDownButNotBelowZero() {
        click(R.id.guest_plus_button, 2);
        assertEquals("2", text(R.id.guest_score));
        click(R.id.guest_minus_button, 3);
        assertEquals("0", text(R.id.guest_score));
        assertEquals("0", text(R.id.home_score));
    }

    @Test
    public void resetScoreAsksAndClearsBothScoresOnlyOnOk() {
        click(R.id.home_plus_button, 2);
        click(R.id.guest_plus_button, 1);
        // Cancel first, so OK below is shown to be the only path that clears.
        press(open(R.id.score_reset_button), CANCEL);
        assertEquals("2", text(R.id.home_score));
        assertEquals("1", text(R.id.guest_score));
        press(open(R.id.score_reset_button), OK);
        assertEquals("0", text(R.id.home_score));
        assertEquals("0", text(R.id.guest_score));
    }

    @Test
    public void exchangeAsksAndSwapsNamesAndScoresOnlyOnOk() {
        click(R.id.home_plus_button, 2);
        press(open(R.id.exchange_score_button), CANCEL);
        assertEquals("Home", text(R.id.home_name));
        assertEquals("2", text(R.id.home_score));
        // OK swaps both pairs: names Home/Guest and scores 2/0 become Guest/Home and 0/2.
        press(open(R.id.exchange_score_button), OK);
        assertEquals("Guest", text(R.id.home_name));
        assertEquals("Home", text(R.id.guest_name));
        assertEquals("0", text(R.id.home_score));
        assertEquals("2", text(R.id.guest_score));
    }

    @Test
    public void teamNamesAreSetTrimmedAndBlankOrCancelKeepsThem() {
        // enter returns the prefill, so each line checks the dialog's starting text; "  Lions " is
        // stored trimmed as Lions.
        assertEquals("Home", enter(R.id.home_name, R.id.input_team_name, "  Lions ", OK));
        assertEquals("Lions", text(R.id.home_name));
        assertEquals("Guest", text(R.id.guest_name));
        // A blank entry confirmed with OK leaves the old name.
        assertEquals("Guest", enter(R.id.guest_name, R.id.input_team_name, "   ", OK));
        assertEquals("Guest", text(R.id.guest_name));
        assertEquals("Guest", enter(R.id.guest_name, R.id.input_team_name, "Tigers", CANCEL));
        assertEquals("Guest", text(R.id.guest_name));
        // The home dialog now prefills Lions, the name set above, not the default.
        assertEquals("Lions", enter(R.id.home_name, R.id.input_team_name, "Bears", CANCEL));
        assertEquals("Guest", enter(R.id.guest_name, R.id.input_team_name, "Tigers", OK));
        assertEquals("Lions", text(R.id.home_name));
        assertEquals("Tigers", text(R.id.guest_name));
    }

    @Test
    public void periodTakesOneToNinetyNineOnly() {
        // Empty, 0 and 100 are each refused with OK, so the prefill stays 1 every time; 99 is then
        // taken.
        assertEquals("1", enter(R.id.period, R.id.input_period, "", OK));
        assertEquals("1", enter(R.id.period, R.id.input_period, "0", OK));
        assertEquals("1", enter(R.id.period, R.id.input_period, "100", OK));
        assertEquals("1", enter(R.id.period, R.id.input_period, "99", OK));
        assertEquals("99", text(R.id.period));
        // Cancel discards a valid 7.
        assertEquals("99", enter(R.id.period, R.id.input_period, "7", CANCEL));
        assertEquals("99", text(R.id.period));
    }

    @Test
    public void setTimerTakesTheFieldsInRangeAndCancelKeepsThem() {
        // From the default 0:7:0, typing 1, 75 and 5 gives 01:00:05.0: hour and second are taken
        // and the out-of-range minute 75 shows as 00.
        assertEquals("0:7:0", setTimer("1", "75", "5", OK));
        assertEquals("01:00:05.0", text(R.id.timer_label));
        assertEquals("1:0:5", setTimer("2", "2", "2", CANCEL));
        assertEquals("01:00:05.0", text(R.id.timer_label));
        // Hour 100 and second 60 come out as zero too, and with minute 0 the whole label ends at
        // zero.
        assertEquals("1:0:5", setTimer("100", "0", "60", OK));
        assertEquals("00:00:00.0", text(R.id.timer_label));
        // 99, 59 and 59 are all accepted.
        assertEquals("0:0:0", setTimer("99", "59", "59", OK));
        assertEquals("99:59:59.0", text(R.id.timer_label));
    }

    @Test
    public void startCountsDownAndLocksTheBoardUntilStop() {
        click(R.id.timer_control_button, 1);
        // The control button's text flips to Stop while running.
        assertEquals("Stop", text(R.id.timer_control_button));
        assertResetButtonsEnabled(false);
        idleFor(1500);
        final String left = text(R.id.timer_label);
        // String comparison follows time order here because every field is fixed width and zero
        // padded.
        assertTrue(left, left.compareTo("00:06:59.0") < 0);
        // While running none of these taps may open a dialog; getLatestDialog stays null only
        // because this test has shown none before.
        for (final int id : new int[] {R.id.home_name, R.id.guest_name, R.id.period, R.id.timer_label}) {
            click(id, 1);
        }
        assertNull(ShadowDialog.getLatestDialog());
        click(R.id.timer_control_button, 1);
        assertEquals("Start", text(R.id.timer_control_button));
        assertResetButtonsEnabled(true);
        // After Stop another second of looper time must leave the label exactly where it was.
        idleFor(1000);
        assertEquals(left, text(R.id.timer_label));
    }

    @Test
    public void timeUpRingsTheChosenAlarmVibratesAndUnlocksTheResets() {
        final Uri alarm = Uri.parse("content://media/internal/audio/media/7");
        // Stored under ringtone_key, the key settingsOpenFromTheMenuWithTheAlarmRingtone finds as
        // a RingtonePreference.
        PreferenceManager.getDefaultSharedPreferences(board).edit()
                .putString("ringtone_key", alarm.toString()).commit();
        // Robolectric's media player knows no sound until it is told of one, and keeps silent at volume 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(board, alarm),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ((AudioManager) board.getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // A one-second length, so 1500 ms of idling passes the end.
        setTimer("0", "0", "1", OK);
        click(R.id.timer_control_button, 1);
        idleFor(1500);
        assertEquals("00:00:00.0", text(R.id.timer_label));
        // alarmRingtone is read straight from the board's field, which the test reaches from the
        // same package.
        assertTrue(board.alarmRingtone.isPlaying());
        // The shadow Vibrator records the length of the last vibration, here 2000 ms.
        assertEquals(2000, shadowOf((Vibrator) board.getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds());
        assertEquals("Time is up", ShadowToast.getTextOfLatestToast());
        // At zero Start is disabled, while the resets are free again.
        assertFalse(board.findViewById(R.id.timer_control_button).isEnabled());
        assertResetButtonsEnabled(true);
        // A touch on the board, outside its views, silences the alarm.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 460, 0));
        assertFalse(board.alarmRingtone.isPlaying());
        // Start stays disabled until a length above zero is set.
        setTimer("0", "0", "0", OK);
        assertFalse(board.findViewById(R.id.timer_control_button).isEnabled());
        setTimer("0", "0", "3", OK);
        assertTrue(board.findViewById(R.id.timer_control_button).isEnabled());
    }

    @Test
    public void resetTimerRestoresTheLengthOnlyOnOk() {
        setTimer("0", "0", "1", OK);
        click(R.id.timer_control_button, 1);
        idleFor(1500);
        // No ringtone is chosen in the settings, so none plays.
        assertNull(board.alarmRingtone);
        // Cancel leaves the run-out state: label at zero and Start disabled.
        press(open(R.id.timer_reset_button), CANCEL);
        assertEquals("00:00:00.0", text(R.id.timer_label));
        assertFalse(board.findViewById(R.id.timer_control_button).isEnabled());
        // OK restores the last length set, one second, not the default seven minutes, and
        // re-enables Start.
        press(open(R.id.timer_reset_button), OK);
        assertEquals("00:00:01.0", text(R.id.timer_label));
        assertEquals("Start", text(R.id.timer_control_button));
        assertTrue(board.findViewById(R.id.timer_control_button).isEnabled());
    }

    @Test
    public void timerLengthIsSavedOnStopAndLoadedAtTheNextStart() {
        // Thirty seconds differs from the default, so the new activity below can only show it if
        // it was stored.
        setTimer("0", "0", "30", OK);
        // Pausing and stopping the first activity is what the stored length must survive.
        controller.pause().stop();
        // A second activity built in the same test reads the stored length back as it starts.
        final ScoreBoard next = Robolectric.buildActivity(ScoreBoard.class).setup().get();
        assertEquals("00:00:30.0", ((TextView) next.findViewById(R.id.timer_label)).getText().toString());
    }

    /** Picks the options menu's item and returns the screen it started. */
    private Intent pick(final int itemId) {
        // clickMenuItem runs the board's menu item handling; getNextStartedActivity then removes
        // and returns the first intent started since, or null.
        shadowOf(board).clickMenuItem(itemId);
        return shadowOf(board).getNextStartedActivity();
    }

    @Test
    public void settingsOpenFromTheMenuWithTheAlarmRingtone() {
        final Intent settings = pick(R.id.menu_preference);
        // The settings intent must target ScoreboardPreference; building that activity from the
        // same intent shows it starts.
        assertEquals(ScoreboardPreference.class.getName(), settings.getComponent().getClassName());
        final ScoreboardPreference screen =
                Robolectric.buildActivity(ScoreboardPreference.class, settings).setup().get();
        assertTrue(screen.findPreference("ringtone_key") instanceof RingtonePreference);
    }

    @Test
    public void menuIsRefusedWhileTheTimerRuns() {
        click(R.id.timer_control_button, 1);
        // Taps the action bar's overflow button, which prepares the menu before it shows it.
        final ArrayList<View> overflow = new ArrayList<View>();
        // Found by the overflow's content description; if no view matches, get(0) throws
        // IndexOutOfBoundsException.
        board.getWindow().getDecorView().findViewsWithText(overflow, "More options",
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        overflow.get(0).performClick();
        // Idling runs any work the click posted before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The menu is disabled while the timer runs", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the results screen from the board's menu and returns its list. */
    private ListView results() {
        final Intent intent = pick(R.id.menu_results);
        // Fails at once if the menu item starts some other screen.
        assertEquals(ScoreResultsView.class.getName(), intent.getComponent().getClassName());
        // setup() creates the results screen from the intent, so its list can be read at once.
        return Robolectric.buildActivity(ScoreResultsView.class, intent).setup().get().getListView();
    }

    private String title(final ListView list, final int position) {
        // A null convertView makes the adapter build a fresh row for that position.
        final View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void resultsListStoredMatchesNewestFirstAndARowOpensItsEdit() {
        // Uses the same database name the app uses, so rows written here are what the results
        // screen lists.
        final ScoreResultsDbHelper helper = new ScoreResultsDbHelper(board, ScoreResultsDbHelper.DB_NAME);
        // Rows go in older date first, so a list kept in insertion order would fail the
        // newest-first checks below.
        for (final String date : new String[] {"2026-03-01", "2026-05-01"}) {
            final ContentValues match = new ContentValues();
            match.put(ScoreResultsDbHelper.TITLE, "Match of " + date);
            match.put(ScoreResultsDbHelper.GAME_DATE, date);
            match.put(ScoreResultsDbHelper.PERIOD, 4);
            match.put(ScoreResultsDbHelper.HOME_TEAM_NAME, "Home");
            match.put(ScoreResultsDbHelper.HOME_TEAM_SCORE, 3);
            match.put(ScoreResultsDbHelper.GUEST_TEAM_NAME, "Guest");
            match.put(ScoreResultsDbHelper.GUEST_TEAM_SCORE, 2);
            helper.getWritableDatabase().insertOrThrow(ScoreResultsDbHelper.GAME_TABLE_NAME, null, match);
        }
        // Closed before the results screen opens its own connection.
        helper.close();
        final ListView list = results();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Match of 2026-05-01", title(list, 0));
        assertEquals("Match of 2026-03-01", title(list, 1));
        final View row = list.getAdapter().getView(1, null, list);
        // Row 1, the older match, shows its game date in game_date.
        assertEquals("2026-03-01", ((TextView) row.findViewById(R.id.game_date)).getText().toString());
        // Clicking row 1 must start ScoreResultEdit; setup() on that intent then runs the screen
        // with no assertion, passing if it starts without throwing.
        shadowOf(list).performItemClick(1);
        final Intent edit = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ScoreResultEdit.class.getName(), edit.getComponent().getClassName());
        Robolectric.buildActivity(ScoreResultEdit.class, edit).setup();
    }

    @Test
    public void resultsOfAnEmptyDatabaseAreAnEmptyList() {
        // No rows are inserted here, so the list's adapter must report zero.
        assertEquals(0, results().getAdapter().getCount());
    }
}

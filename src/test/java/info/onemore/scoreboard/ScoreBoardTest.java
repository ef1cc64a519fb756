package info.onemore.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The board's jobs, driven through its views as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {
    private ScoreBoard board;

    @Before
    public void openBoard() {
        board = Robolectric.buildActivity(ScoreBoard.class).setup().get();
    }

    private String text(final int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    private void click(final int id, final int times) {
        for (int i = 0; i < times; i++) {
            board.findViewById(id).performClick();
        }
    }

    /** Taps the view and returns the dialog it opened. */
    private AlertDialog open(final int id) {
        click(id, 1);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(final AlertDialog dialog, final int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the view's dialog, checks the field's prefill, types into it and presses the button. */
    private void enter(final int viewId, final int fieldId, final String prefill, final String typed,
                       final int button) {
        final AlertDialog dialog = open(viewId);
        final EditText field = (EditText) dialog.findViewById(fieldId);
        assertEquals(prefill, field.getText().toString());
        field.setText(typed);
        press(dialog, button);
    }

    @Test
    public void startShowsAFreshBoard() {
        assertEquals("0", text(R.id.home_score));
        assertEquals("0", text(R.id.guest_score));
        assertEquals("Home", text(R.id.home_name));
        assertEquals("Guest", text(R.id.guest_name));
        assertEquals("1", text(R.id.period));
        assertEquals("00:07:00.0", text(R.id.timer_label));
        assertNotEquals(Typeface.DEFAULT, ((TextView) board.findViewById(R.id.timer_label)).getTypeface());
        assertTrue(board.findViewById(R.id.timer_control_button).isEnabled());
        assertTrue((board.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void homeScoreGoesUpAndDownButNotBelowZero() {
        click(R.id.home_plus_button, 2);
        assertEquals("2", text(R.id.home_score));
        click(R.id.home_minus_button, 3);
        assertEquals("0", text(R.id.home_score));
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
        press(open(R.id.score_reset_button), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("2", text(R.id.home_score));
        assertEquals("1", text(R.id.guest_score));
        press(open(R.id.score_reset_button), DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", text(R.id.home_score));
        assertEquals("0", text(R.id.guest_score));
    }

    @Test
    public void exchangeAsksAndSwapsNamesAndScoresOnlyOnOk() {
        click(R.id.home_plus_button, 2);
        press(open(R.id.exchange_score_button), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Home", text(R.id.home_name));
        assertEquals("2", text(R.id.home_score));
        press(open(R.id.exchange_score_button), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Guest", text(R.id.home_name));
        assertEquals("Home", text(R.id.guest_name));
        assertEquals("0", text(R.id.home_score));
        assertEquals("2", text(R.id.guest_score));
    }

    @Test
    public void teamNamesAreSetTrimmedAndBlankOrCancelKeepsThem() {
        final int ok = DialogInterface.BUTTON_POSITIVE;
        enter(R.id.home_name, R.id.input_team_name, "Home", "  Lions ", ok);
        assertEquals("Lions", text(R.id.home_name));
        assertEquals("Guest", text(R.id.guest_name));
        enter(R.id.guest_name, R.id.input_team_name, "Guest", "   ", ok);
        assertEquals("Guest", text(R.id.guest_name));
        enter(R.id.guest_name, R.id.input_team_name, "Guest", "Tigers", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Guest", text(R.id.guest_name));
        enter(R.id.home_name, R.id.input_team_name, "Lions", "Bears", DialogInterface.BUTTON_NEGATIVE);
        enter(R.id.guest_name, R.id.input_team_name, "Guest", "Tigers", ok);
        assertEquals("Lions", text(R.id.home_name));
        assertEquals("Tigers", text(R.id.guest_name));
    }

    @Test
    public void periodTakesOneToNinetyNineOnly() {
        final int ok = DialogInterface.BUTTON_POSITIVE;
        enter(R.id.period, R.id.input_period, "1", "", ok);
        enter(R.id.period, R.id.input_period, "1", "0", ok);
        enter(R.id.period, R.id.input_period, "1", "100", ok);
        assertEquals("1", text(R.id.period));
        enter(R.id.period, R.id.input_period, "1", "99", ok);
        assertEquals("99", text(R.id.period));
        enter(R.id.period, R.id.input_period, "99", "7", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("99", text(R.id.period));
    }
}

package info.onemore.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}

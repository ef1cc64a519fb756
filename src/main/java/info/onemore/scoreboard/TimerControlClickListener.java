package info.onemore.scoreboard;

import android.view.View;
import android.widget.Button;

/**
 * Listener for control timer(Click button).
 *
 */
final class TimerControlClickListener implements View.OnClickListener {
    final ScoreBoard board;
    /**
     * Constructor
     *
     * @param svb
     *            the board
     */
    TimerControlClickListener(final ScoreBoard svb) {
        this.board = svb;
    }

    /**
     * When user clicks timer button.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        Button timerButton = board.findViewById(R.id.timer_control_button);
        // The running flag drives this toggle. The dialog-opening listeners also read it to ignore
        // clicks while the clock runs.
        if (board.running) {
            // Stop the timer
            board.running = false;
            if (board.timer != null) {
                board.timer.cancel();
            }
            // Cleared so that a later start always creates a new timer.
            board.timer = null;
            timerButton.setText(board.getString(R.string.start));
            board.setResetButtonsEnabled(true);
        } else {
            board.running = true;
            timerButton.setText(board.getString(R.string.stop));
            // Disable buttons
            board.setResetButtonsEnabled(false);
            // Counts down from whatever board.timeLeft holds now. This listener is passed to the
            // timer too.
            board.timer = new GameCountDownTimer(this,
                    board.timeLeft).start();
        } // stop or start
    }
}

/*
 * Click handler for the timer label; it shows dialogTimerSet only while board.running is false, so
 * the length is never edited through this view mid-run.
 */
package info.onemore.scoreboard;

import android.view.View;

final class TimerSetOpenListener implements View.OnClickListener {
    private ScoreBoard board;
    TimerSetOpenListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Show dialog 0 while the timer is not running.
     *
     * @param v
     *            not used
     */
    @Override
    public final void onClick(final View v) {
        // Ignores clicks while the timer runs, so dialog 0 cannot open then.
        if (!board.running)
            board.showDialog(board.dialogTimerSet);
    }
}

/*
 * Click handler for the period; when the timer is stopped it shows dialogPeriod, where, per
 * ScoreBoardTest, only values from 1 to 99 replace the period.
 */
package info.onemore.scoreboard;

import android.view.View;

final class PeriodOpenListener implements View.OnClickListener {
    private ScoreBoard board;
    PeriodOpenListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Show dialog 3 while the timer is not running.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        // Ignores clicks while the timer runs, so dialog 3 cannot open then.
        if (!board.running)
            board.showDialog(board.dialogPeriod);
    }
}

/*
 * Click handler holding one board; every click shows dialogResetTimer, and as running is not
 * checked it also works after time is up.
 */
package info.onemore.scoreboard;

import android.view.View;

/**
 * Opens dialog 6 whether or not the timer is running.
 */
final class ResetTimerOpenListener implements View.OnClickListener {
    private ScoreBoard board;
    ResetTimerOpenListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Show dialog 6.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        board.showDialog(board.dialogResetTimer);
    }
}

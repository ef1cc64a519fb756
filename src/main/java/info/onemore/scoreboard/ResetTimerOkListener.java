/*
 * Confirm handler for the timer reset dialog; which is ignored, resetTimer runs first and the
 * dialog is dismissed after, so any button wired here resets.
 */
package info.onemore.scoreboard;

import android.content.DialogInterface;

/**
 * Confirmed timer reset: the board goes back to the configured length.
 */
final class ResetTimerOkListener implements DialogInterface.OnClickListener {

    private ScoreBoard board;

    ResetTimerOkListener(final ScoreBoard board) {
        this.board = board;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        board.resetTimer();
        dialog.dismiss();
    }
}

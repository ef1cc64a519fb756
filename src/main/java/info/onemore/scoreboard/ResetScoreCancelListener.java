/*
 * Cancel button of the reset-score confirmation: it only cancels the dialog, so both scores stay
 * as they were.
 */
package info.onemore.scoreboard;

import android.content.DialogInterface;

final class ResetScoreCancelListener implements DialogInterface.OnClickListener {

    private ScoreBoard board;

    ResetScoreCancelListener(final ScoreBoard board) {
        this.board = board;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        dialog.cancel();
    }
}

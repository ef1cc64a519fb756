/*
 * Cancel handler for the period dialog: it cancels the dialog and removes it by id, so the next
 * open is rebuilt and shows the current period.
 */
package info.onemore.scoreboard;

import android.content.DialogInterface;

final class PeriodCancelListener implements DialogInterface.OnClickListener {

    private ScoreBoard board;
    private final int dialogId;

    PeriodCancelListener(final ScoreBoard board, final int dialogId) {
        this.board = board;
        this.dialogId = dialogId;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        dialog.cancel();
        board.removeDialog(dialogId);
    }
}

package info.onemore.scoreboard;

import android.content.DialogInterface;

final class FirstActionDismissListener implements DialogInterface.OnClickListener {
    private ScoreBoard board;
    FirstActionDismissListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Remove the first action dialog, then dismiss it.
     *
     * @param dialog
     *            the dialog
     * @param id
     *            not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // The board-side removal runs first, while the dialog is still showing; only then is the
        // dialog closed.
        board.removeFirstDialog();
        dialog.dismiss();
    }
}

package info.onemore.scoreboard;

import android.content.DialogInterface;

final class SecondActionDismissListener implements DialogInterface.OnClickListener {
    private ScoreBoard board;
    SecondActionDismissListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Remove the second action dialog, then dismiss it.
     *
     * @param dialog
     *            the dialog
     * @param id
     *            not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // Same order as the first action: the board removes the second dialog before the dialog
        // itself is closed.
        board.removeSecondDialog();
        dialog.dismiss();
    }
}

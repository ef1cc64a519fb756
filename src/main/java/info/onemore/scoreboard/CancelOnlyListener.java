package info.onemore.scoreboard;

import android.content.DialogInterface;

final class CancelOnlyListener implements DialogInterface.OnClickListener {
    private ScoreBoard board;
    CancelOnlyListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Cancel this dialog
     *
     * @param dialog
     *            the dialog
     * @param id
     *            not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // Unlike CancelDialogListener, this does not remove the dialog from the board, so a later
        // showDialog may reuse it.
        dialog.cancel();
    }
}

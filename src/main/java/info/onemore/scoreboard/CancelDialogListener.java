package info.onemore.scoreboard;

import android.content.DialogInterface;

/**
 * Cancels a dialog and drops it from the board's managed dialogs.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
    private ScoreBoard board;
    private final int dialogId;

    /**
     * Constructor
     *
     * @param svb
     *            the board
     * @param id
     *            the dialog identifier
     */
    CancelDialogListener(final ScoreBoard svb, final int id) {
        this.board = svb;
        this.dialogId = id;
    }

    /**
     * When user cancel the dialog, just dismiss the dialog and remove it from
     * dialog list.
     *
     * @param dialog
     *            the invoking dialog
     * @param id
     *            not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // Uses cancel() rather than dismiss() so any cancel listener on the dialog also runs.
        dialog.cancel();
        // The next showDialog with this id rebuilds the dialog.
        board.removeDialog(dialogId);
    }
}

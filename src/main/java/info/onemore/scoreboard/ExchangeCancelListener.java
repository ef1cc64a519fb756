/*
 * Cancel button of the exchange-teams confirmation: it only cancels the dialog, so team names and
 * scores stay unchanged.
 */
package info.onemore.scoreboard;

import android.content.DialogInterface;

final class ExchangeCancelListener implements DialogInterface.OnClickListener {

    private ScoreBoard board;

    ExchangeCancelListener(final ScoreBoard board) {
        this.board = board;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        dialog.cancel();
    }
}

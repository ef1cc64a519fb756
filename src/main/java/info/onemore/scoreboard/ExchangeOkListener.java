/*
 * Confirm handler for the exchange dialog: it ignores which button fired, calls
 * board.exchangeTeams() and only then dismisses the dialog it was given.
 */
package info.onemore.scoreboard;

import android.content.DialogInterface;

/**
 * Confirmed exchange: the board swaps the team names and scores.
 */
final class ExchangeOkListener implements DialogInterface.OnClickListener {

    private ScoreBoard board;

    ExchangeOkListener(final ScoreBoard board) {
        this.board = board;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        board.exchangeTeams();
        dialog.dismiss();
    }
}

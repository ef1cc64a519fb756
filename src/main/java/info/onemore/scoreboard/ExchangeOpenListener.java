/*
 * Click handler holding one board; every click asks it to show dialogExchangeScore with no check
 * of board.running, unlike the name, period and timer-set openers.
 */
package info.onemore.scoreboard;

import android.view.View;

/**
 * Opens dialog 5 whether or not the timer is running.
 */
final class ExchangeOpenListener implements View.OnClickListener {
    private ScoreBoard board;
    ExchangeOpenListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Show dialog 5.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        board.showDialog(board.dialogExchangeScore);
    }
}

/*
 * Click handler bound to one board; ScoreBoardTest shows each click raising the guest score by
 * one, so two clicks on a fresh board show 2.
 */
package info.onemore.scoreboard;

import android.view.View;

/**
 * Forwards any click to board.increaseGuestScore(); the clicked view is ignored.
 */
final class GuestPlusClickListener implements View.OnClickListener {
    private ScoreBoard board;
    GuestPlusClickListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Run the fourth action of the board.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        board.increaseGuestScore();
    }
}

/*
 * Click handler bound to one board; ScoreBoardTest shows each click lowering the guest score by
 * one, stopping at zero, with the home score untouched.
 */
package info.onemore.scoreboard;

import android.view.View;

/**
 * Forwards any click to board.decreaseGuestScore(); the clicked view is ignored.
 */
final class GuestMinusClickListener implements View.OnClickListener {
    private ScoreBoard board;
    GuestMinusClickListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Run the second action of the board.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        board.decreaseGuestScore();
    }
}

/*
 * Click handler bound to one board; each click calls increaseHomeScore once, and ScoreBoardTest
 * finds two clicks on a fresh board showing 2.
 */
package info.onemore.scoreboard;

import android.view.View;

/**
 * Forwards any click to board.increaseHomeScore(); the clicked view is ignored.
 */
final class HomePlusClickListener implements View.OnClickListener {
    private ScoreBoard board;
    HomePlusClickListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Run the first action of the board.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        board.increaseHomeScore();
    }
}

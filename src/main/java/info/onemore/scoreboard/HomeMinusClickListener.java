/*
 * Click handler bound to one board; ScoreBoardTest shows three clicks after a score of 2 leave 0,
 * since the home score never drops below zero.
 */
package info.onemore.scoreboard;

import android.view.View;

/**
 * Forwards any click to board.decreaseHomeScore(); the clicked view is ignored.
 */
final class HomeMinusClickListener implements View.OnClickListener {
    private ScoreBoard board;
    HomeMinusClickListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Run the third action of the board.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        board.decreaseHomeScore();
    }
}

/*
 * Click handler holding one board; it shows dialogResetScore on every click, and ScoreBoardTest
 * finds both scores cleared only after that dialog's OK button.
 */
package info.onemore.scoreboard;

import android.view.View;

/**
 * Opens dialog 4 whether or not the timer is running.
 */
final class ResetScoreOpenListener implements View.OnClickListener {
    private ScoreBoard board;
    ResetScoreOpenListener (final ScoreBoard svb){
        this.board = svb;
    }


    /**
     * Show dialog 4.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        board.showDialog(board.dialogResetScore);
    }
}

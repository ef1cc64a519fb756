package info.onemore.scoreboard;

import android.view.View;

/**
 * Opens dialog 4 whether or not the timer is running.
 */
final class Dialog4OpenListener implements View.OnClickListener {
    private ScoreBoard board;
    Dialog4OpenListener (final ScoreBoard svb){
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
        board.showDialog(4);
    }
}

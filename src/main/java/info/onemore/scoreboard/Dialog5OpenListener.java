package info.onemore.scoreboard;

import android.view.View;

/**
 * Opens dialog 5 whether or not the timer is running.
 */
final class Dialog5OpenListener implements View.OnClickListener {
    private ScoreBoard board;
    Dialog5OpenListener (final ScoreBoard svb){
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
        board.showDialog(5);
    }
}

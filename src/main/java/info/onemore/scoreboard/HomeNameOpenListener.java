/*
 * Click handler for the home name; board.running is read on each click, so while the timer counts
 * down no dialog opens and the click is dropped.
 */
package info.onemore.scoreboard;

import android.view.View;

final class HomeNameOpenListener implements View.OnClickListener {
    private ScoreBoard board;
    HomeNameOpenListener (final ScoreBoard svb){
        this.board = svb;
    }

    /**
     * Show dialog 1 while the timer is not running.
     *
     * @param v
     *            the view, not used
     */
    @Override
    public final void onClick(final View v) {
        // Ignores clicks while the timer runs, so dialog 1 cannot open then.
        if (!board.running)
            board.showDialog(board.dialogHomeName);
    }
}

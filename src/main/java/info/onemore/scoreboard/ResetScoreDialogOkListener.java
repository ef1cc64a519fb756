/*
 * Confirms the score reset: both board scores are set to 0 and the home and guest score views
 * redrawn, then the dialog is dismissed.
 */
package info.onemore.scoreboard;

import android.content.DialogInterface;
import android.widget.TextView;

final class  ResetScoreDialogOkListener implements DialogInterface.OnClickListener {

    private ScoreBoard board;

    ResetScoreDialogOkListener(final ScoreBoard board) {
        this.board = board;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        // The fields change before the views are written, so the views show the new zeros.
        board.homeScore = 0;
        board.guestScore = 0;
        final TextView homeScoreView = board.findViewById(R.id.home_score);
        homeScoreView.setText(String.valueOf(board.homeScore));
        final TextView guestScoreView = board.findViewById(R.id.guest_score);
        guestScoreView.setText(String.valueOf(board.guestScore));
        dialog.dismiss();
    }
}

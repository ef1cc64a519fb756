package info.onemore.scoreboard;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * When the dialog is confirmed, copies the entered team name into the given label.
 */
final class TeamNameListener implements DialogInterface.OnClickListener {
    private ScoreBoard board;
    private final View view;
    private final TextView teamNameView;
    private final int dialogId;

    /**
     * Constructor
     *
     * @param svb
     *            the board
     * @param theView
     *            the view for get EditText
     * @param teamName
     *            the TextView for set team name
     * @param id
     *            the dialog identifier
     */
    TeamNameListener(final ScoreBoard svb,
            final View theView, final TextView teamName, final int id) {
        this.board = svb;
        this.view = theView;
        this.teamNameView = teamName;
        this.dialogId = id;
    }

    /**
     * When user has already set the team name.
     *
     * @param dialog
     *            the invoking dialog
     * @param id
     *            not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        String newteamname = ((EditText) view.findViewById(R.id.input_team_name))
                .getText().toString().trim();
        // The input is trimmed, so an empty or whitespace-only entry keeps the current name.
        if (newteamname.length() > 0) {
            teamNameView.setText(newteamname);
        }
        dialog.dismiss();
        // Removed so that the next showDialog builds a fresh dialog.
        board.removeDialog(dialogId);
    }
}

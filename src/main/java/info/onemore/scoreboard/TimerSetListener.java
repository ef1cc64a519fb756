/*
 * Handles the confirm button of the timer dialog: reads the hour, minute and second fields from
 * the dialog view, turns them into milliseconds on the board, updates the timer label, and then
 * dismisses and removes the dialog by its identifier.
 */
package info.onemore.scoreboard;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

final class TimerSetListener implements DialogInterface.OnClickListener {
    private ScoreBoard board;
    private final View view;
    private final int dialogId;

    /**
     * Constructor
     *
     * @param svb
     *            the board
     * @param theView
     *            the view for get EditText
     * @param id
     *            the dialog identifier
     */
    TimerSetListener(final ScoreBoard svb,
            final View theView, final int id) {
        this.board = svb;
        this.view = theView;
        this.dialogId = id;
    }

    /**
     * When user has already set the timer.
     *
     * @param dialog
     *            the invoking dialog
     * @param id
     *            not used
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        String hhS = ((EditText) view.findViewById(R.id.input_timer_hour))
                .getText().toString();
        String mmS = ((EditText) view.findViewById(R.id.input_timer_minute))
                .getText().toString();
        String ssS = ((EditText) view.findViewById(R.id.input_timer_second))
                .getText().toString();
        int hh = 0, mm = 0, ss = 0;
        // Any field that is empty or outside its allowed range counts as 0 instead of rejecting
        // the input; non-numeric text makes Integer.valueOf throw.
        if (hhS.length() > 0 && Integer.valueOf(hhS) >= board.minTimerHours
                && Integer.valueOf(hhS) <= 99)
            hh = Integer.valueOf(hhS);
        if (mmS.length() > 0 && Integer.valueOf(mmS) >= 0
                && Integer.valueOf(mmS) <= board.maxTimerMinutes)
            mm = Integer.valueOf(mmS);
        if (ssS.length() > 0 && Integer.valueOf(ssS) >= board.minTimerSeconds
                && Integer.valueOf(ssS) <= board.maxTimerSeconds)
            ss = Integer.valueOf(ssS);
        // For example 1 h, 2 min, 3 s gives ((60 + 2) * 60 + 3) * 1000 = 3723000 ms.
        board.timeLeft = ((hh * 60 + mm) * 60 + ss) * 1000;
        board.savedTimer = board.timeLeft;
        board.timerLabel.setText(String.format("%02d:%02d:%02d.0", hh, mm, ss));
        // A zero total leaves the start button's enabled state as it was.
        if (board.timeLeft > 0)
            board.findViewById(R.id.timer_control_button)
                    .setEnabled(true);
        dialog.dismiss();
        board.removeDialog(dialogId);
    }
}

/*
 * Applies the period typed into the dialog to the board and its period view. It then dismisses the
 * dialog and removes it by id, so the next open rebuilds it from the shown value.
 */
package info.onemore.scoreboard;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class PeriodSetListener implements DialogInterface.OnClickListener {

    private ScoreBoard board;
    private final int dialogId;
    private final View dialogView;
    private final TextView periodView;

    PeriodSetListener(final ScoreBoard board, final View dialogView, final TextView periodView,
                      final int dialogId) {
        this.board = board;
        this.dialogView = dialogView;
        this.periodView = periodView;
        this.dialogId = dialogId;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        EditText editInput = dialogView.findViewById(R.id.input_period);
        String period = editInput.getText().toString().trim();

        if (period.length() > 0) {
            // Accepted only within 1 to board.maxPeriod: "12" sets period 12 and the label, while
            // "0" or "120" leave both unchanged.
            if (Integer.valueOf(period) > 0 && Integer.valueOf(period) <= board.maxPeriod) {
                board.period = Integer.valueOf(period);
                periodView.setText(period);
            }
        }

        dialog.dismiss();
        board.removeDialog(dialogId);
    }
}

package info.onemore.scoreboard;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.Toast;

/**
 * Drives the board's countdown, ticking every 100 ms to match the tenths digit formatTime shows.
 */
final class GameCountDownTimer extends CountDownTimer {

    private TimerControlClickListener board;

    GameCountDownTimer(final TimerControlClickListener board, long timerInMiliSecond) {
        super(timerInMiliSecond, 100);
        this.board = board;
    }

    @Override
    public final void onFinish() {
        board.board.timerLabel.setText("00:00:00.0");
        board.board.running = false;

        String soundUri = PreferenceManager.getDefaultSharedPreferences(board.board).
                getString("ringtone_key", "");
        // No alarm sound is played when the ringtone preference is empty or no ringtone is found
        // for it.
        if (null != soundUri && soundUri.length() > 0) {
            board.board.alarmRingtone = RingtoneManager.getRingtone(board.board, Uri.parse(soundUri));
            if (null != board.board.alarmRingtone) {
                board.board.alarmRingtone.play();
            }
        }

        final android.os.Vibrator vibrator =
                (android.os.Vibrator) board.board.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(2000);
        final Button controlButton = board.board.findViewById(R.id.timer_control_button);
        // Start stays disabled until a reset restores a positive time.
        controlButton.setEnabled(false);
        board.board.setResetButtonsEnabled(true);
        Toast.makeText(board.board, board.board.getString(R.string.time_is_up), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        board.board.timeLeft = millisUntilFinished;
        board.board.timerLabel.setText(board.board.formatTime(board.board.timeLeft));
    }
}

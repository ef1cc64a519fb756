/*
 * Drives the scoreboard clock from a ScoreBoard reached through the listener passed in. Every 100
 * ms it stores the remaining time on the board and redraws the label through formatTime. At the
 * end it zeroes the display and clears running. It then plays the ringtone chosen in the default
 * preferences and vibrates. Finally it disables the control button, enables the reset buttons and
 * shows a time-is-up message.
 */
package info.onemore.scoreboard;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.Toast;

final class GameCountDownTimer extends CountDownTimer {

    private TimerControlClickListener listener;

    GameCountDownTimer(final TimerControlClickListener listener, long timerInMiliSecond) {
        // The 100 ms tick interval matches the tenths digit that formatTime shows, so each tick
        // can change the last digit.
        super(timerInMiliSecond, 100);
        this.listener = listener;
    }

    @Override
    public final void onFinish() {
        listener.board.timerLabel.setText(listener.board.zeroTime);
        listener.board.running = false;

        String soundUri = PreferenceManager.getDefaultSharedPreferences(listener.board).
                getString("ringtone_key", "");
        // An empty or absent ringtone_key means no sound; the vibration, button changes and
        // message still happen.
        if (null != soundUri && soundUri.length() > 0) {
            listener.board.alarmRingtone = RingtoneManager.getRingtone(listener.board, Uri.parse(soundUri));
            if (null != listener.board.alarmRingtone) {
                listener.board.alarmRingtone.play();
            }
        }

        final android.os.Vibrator vibrator =
                (android.os.Vibrator) listener.board.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(2000);
        final Button controlButton = listener.board.findViewById(R.id.timer_control_button);
        controlButton.setEnabled(false);
        listener.board.setResetButtonsEnabled(true);
        Toast.makeText(listener.board, listener.board.getString(R.string.time_is_up), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        listener.board.timeLeft = millisUntilFinished;
        listener.board.timerLabel.setText(listener.board.formatTime(listener.board.timeLeft));
    }
}

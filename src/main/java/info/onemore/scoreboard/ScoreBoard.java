/*
 * Runs the main scoreboard screen, keeping scores, period, team-swap flag and countdown state in
 * package-visible fields that the separate listener classes read and write directly. onCreate
 * loads the saved timer length, wires each button and label to its listener and draws the clock.
 * Dialogs are built lazily in onCreateDialog and kept by the platform until removeDialog drops
 * them, which is why several listeners remove their dialog after use. formatTime turns a
 * millisecond count into the clock text used at start, on each tick and on reset. The timer length
 * is persisted in onStop, and a playing alarm is stopped on pause, stop or touch.
 */
package info.onemore.scoreboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ScoreBoard extends Activity {

    /**
     * Scores are mirrored into the score TextViews through showScore after each change, so a field
     * and its view only agree once showScore has run.
     */
    int homeScore = 0;
    int guestScore = 0;

    /**
     * Current period shown in the period view; PeriodSetListener only accepts values from 1 to
     * maxPeriod.
     */
    int period = 1;

    /**
     * Flips on every exchangeTeams call, so it is true after an odd number of swaps and false
     * after an even number.
     */
    boolean teamsSwapped = false;

    CountDownTimer timer;
    /**
     * Cleared when the countdown finishes and by resetTimer; while it is true onPrepareOptionsMenu
     * keeps the options menu from opening.
     */
    boolean running = false;
    /**
     * Remaining milliseconds, written on every tick and restored from savedTimer by resetTimer.
     */
    long timeLeft = 0;
    /**
     * Configured timer length that resetTimer returns to and onStop stores, loaded in onCreate.
     */
    long savedTimer = 0;

    TextView timerLabel;

    /**
     * Clock text for zero in the same hh:mm:ss.t shape that formatTime builds; the countdown
     * writes it directly when it finishes.
     */
    final String zeroTime = "00:00:00.0";
    private final String timeSeparator = ":";
    private final String millisSeparator = ".";
    private final String zeroDigit = "0";
    /**
     * Shared by every formatTime call and cleared at its start, so each result is taken out with
     * toString before the next call.
     */
    private StringBuilder timeBuilder = new StringBuilder(zeroTime);

    private final int maxValue = 100;

    /**
     * Dialog ids matched by onCreateDialog and handed to removeDialog; each must stay distinct or
     * two dialogs would share one cached instance.
     */
    final int dialogTimerSet = 0;
    final int dialogHomeName = 1;
    final int dialogGuestName = 2;
    final int dialogPeriod = 3;
    final int dialogResetScore = 4;
    final int dialogExchangeScore = 5;
    final int dialogResetTimer = 6;

    private final int minPeriod = 1;
    final int maxPeriod = 99;

    private final int minScore = 0;
    private final int maxScore = 99;
    final int minTimerHours = 0;
    final int maxTimerMinutes = 59;
    final int minTimerSeconds = 0;
    final int maxTimerSeconds = 59;

    /**
     * Key under which savedTimer is stored in the MyPrefsFile preferences, read in onCreate and
     * written in onStop.
     */
    private final String timerPrefKey = "countdowntimer";

    /**
     * Set by the countdown when it finishes, and stopped here in onPause, onStop and onTouchEvent
     * when it is playing.
     */
    Ringtone alarmRingtone;

    /**
     * Builds hh:mm:ss.t, with tenths truncated rather than rounded; hours get a leading zero below
     * 10 but are not limited to two digits. Example: 3723456 ms gives 3723 whole seconds, hours 1,
     * minutes 62 - 60 = 2, remainder 456 ms, tenth 4 and seconds 3723 % 60 = 3, producing
     * 01:02:03.4.
     */
    String formatTime(long timeMillis) {
        int seconds = (int) (timeMillis / 1000);
        int hours = seconds / 3600;
        int minutes = (seconds / 60) - (hours * 60);
        // The variable briefly holds the sub-second remainder in milliseconds; the real seconds
        // are recomputed below once the tenth is taken.
        seconds = (int) (timeMillis - (seconds * 1000));
        int millis = seconds / 100;
        seconds = (int) (timeMillis / 1000) % 60;

        timeBuilder.setLength(0);

        if (hours < 10) {
            timeBuilder.append(zeroDigit);
        }
        timeBuilder.append(hours);
        timeBuilder.append(timeSeparator);
        if (minutes < 10) {
            timeBuilder.append(zeroDigit);
        }
        timeBuilder.append(minutes);
        timeBuilder.append(timeSeparator);
        if (seconds < 10) {
            timeBuilder.append(zeroDigit);
        }
        timeBuilder.append(seconds);
        timeBuilder.append(millisSeparator);
        // For a non-negative input the remainder is below 1000, so this is one digit from 0 to 9
        // and needs no padding.
        timeBuilder.append(millis);

        return timeBuilder.toString();
    }


    /**
     * called when score changes
     */
    final void showScore(final int id, final int score) {
        final TextView scoreView = findViewById(id);
        scoreView.setText(String.valueOf(score));
    }

    /**
     * The score reset, exchange and timer reset buttons are always switched together; the
     * countdown calls this with true when it finishes.
     */
    void setResetButtonsEnabled(boolean enabled) {
        findViewById(R.id.score_reset_button).setEnabled(enabled);
        findViewById(R.id.exchange_score_button).setEnabled(enabled);
        findViewById(R.id.timer_reset_button).setEnabled(enabled);
    }

    void increaseHomeScore() {
        homeScore++;
        showScore(R.id.home_score, homeScore);
    }

    // the score never goes below zero
    void decreaseHomeScore() {
        homeScore--;
        if (homeScore < minScore) {
            homeScore = minScore;
        }
        showScore(R.id.home_score, homeScore);
    }

    void increaseGuestScore() {
        guestScore++;
        showScore(R.id.guest_score, guestScore);
    }

    // the score never goes below zero
    void decreaseGuestScore() {
        guestScore--;
        if (guestScore < minScore) {
            guestScore = minScore;
        }
        showScore(R.id.guest_score, guestScore);
    }

    // swaps team names and scores between home and guest
    void exchangeTeams() {
        final TextView homeNameView = findViewById(R.id.home_name);
        final TextView guestNameView = findViewById(R.id.guest_name);
        // The home name is held aside before its view is overwritten, so both names survive the
        // swap.
        final CharSequence homeName = homeNameView.getText();
        homeNameView.setText(guestNameView.getText());
        guestNameView.setText(homeName);
        final int score = homeScore;
        homeScore = guestScore;
        guestScore = score;
        // Both views are redrawn because both score values changed.
        showScore(R.id.home_score, homeScore);
        showScore(R.id.guest_score, guestScore);
        if (teamsSwapped) {
            teamsSwapped = false;
        } else {
            teamsSwapped = true;
        }
    }

    // restores the saved timer value and re-enables the start button
    void resetTimer() {
        running = false;
        // The clock goes back to the configured length, not to zero.
        timeLeft = savedTimer;
        timerLabel.setText(formatTime(timeLeft));
        final Button timerControlButton = findViewById(R.id.timer_control_button);
        timerControlButton.setText(getString(R.string.start));
        // A finished countdown leaves the control button disabled; it comes back only when there
        // is time to count, so a zero length keeps it disabled as onCreate does.
        if (!timerControlButton.isEnabled() && timeLeft > 0) {
            timerControlButton.setEnabled(true);
        }
    }

    // drops the cached home name dialog so the next open is built anew
    void removeFirstDialog() {
        removeDialog(dialogHomeName);
    }

    // drops the cached guest name dialog so the next open is built anew
    void removeSecondDialog() {
        removeDialog(dialogGuestName);
    }

    // handle home +1 button click
    private  View.OnClickListener homePlusListener = new HomePlusClickListener(this);
    /**
     * Each listener is given this activity and works on its fields and views; field initialisers
     * create them with the instance, before onCreate attaches them to views.
     */
    private  View.OnClickListener homeMinusListener = new HomeMinusClickListener(this);
    private  View.OnClickListener guestPlusListener = new GuestPlusClickListener(this);
    private  View.OnClickListener guestMinusListener = new GuestMinusClickListener(this);

    private  View.OnClickListener exchangeListener = new ExchangeOpenListener(this);
    private  View.OnClickListener scoreResetListener = new ResetScoreOpenListener(this);

    private  View.OnClickListener homeNameListener = new HomeNameOpenListener(this);
    private  View.OnClickListener guestNameListener = new GuestNameOpenListener(this);
    private  View.OnClickListener periodListener = new PeriodOpenListener(this);
    private  View.OnClickListener timerControlListener = new TimerControlClickListener(this);
    private  View.OnClickListener timerResetListener = new ResetTimerOpenListener(this);
    private  View.OnClickListener timerLabelListener = new TimerSetOpenListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences  settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The default of 1000 * 60 * 7 = 420000 ms, seven minutes, applies until onStop has stored
        // a value; formatTime shows it as 00:07:00.0.
        savedTimer = settings.getLong(timerPrefKey, 1000 * 60 * 7);
        timeLeft = savedTimer;

        // The layout must be set before any findViewById below, or those lookups find no views.
        setContentView(R.layout.main);

        findViewById(R.id.home_plus_button).setOnClickListener(homePlusListener);
        findViewById(R.id.home_minus_button).setOnClickListener(homeMinusListener);
        findViewById(R.id.guest_plus_button).setOnClickListener(guestPlusListener);
        findViewById(R.id.guest_minus_button).setOnClickListener(guestMinusListener);

        findViewById(R.id.score_reset_button).setOnClickListener(scoreResetListener);
        findViewById(R.id.exchange_score_button).setOnClickListener(exchangeListener);

        final Button timerControlButton = findViewById(R.id.timer_control_button);
        timerControlButton.setOnClickListener(timerControlListener);
        // With no time to count, start is disabled from the outset.
        if (0 == timeLeft) {
            timerControlButton.setEnabled(false);
        }
        findViewById(R.id.timer_reset_button).setOnClickListener(timerResetListener);

        timerLabel = findViewById(R.id.timer_label);
        timerLabel.setText(formatTime(timeLeft));
        final Typeface face = Typeface.createFromAsset(getAssets(), "digital-7 (mono).ttf");
        timerLabel.setTypeface(face);

        timerLabel.setOnClickListener(timerLabelListener);

        findViewById(R.id.home_name).setOnClickListener(homeNameListener);
        findViewById(R.id.guest_name).setOnClickListener(guestNameListener);
        findViewById(R.id.period).setOnClickListener(periodListener);


        // Masks out the screen size bits; only extra-large screens are locked to landscape, and
        // others follow the device orientation.
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Keeps the display on while this window is visible, so the clock stays readable during a
        // game.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Uses the managed dialog mechanism: the platform calls this once per id and reuses the result
     * until removeDialog is called, so the timer, name and period dialogs rely on their listeners
     * removing them to be refilled with current values. An unknown id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = null;
        int teamNameViewId = -1;
        switch(id) {
            case dialogTimerSet:
                LayoutInflater inflater = (LayoutInflater)getApplicationContext().
                        getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.timer_set_dialog,
                        findViewById(R.id.timer_set_layout));
                EditText editHour = layout.findViewById(R.id.input_timer_hour);
                // The fields are prefilled from timeLeft: 420000 ms gives hour 0, minute 7 - 0 = 7
                // and second 0, and subtracting whole hours times 60 keeps minutes within 0 to 59.
                editHour.setText(String.valueOf((int) (timeLeft / 1000) / 3600));
                EditText editMinute = layout.findViewById(R.id.input_timer_minute);
                int second = (int) (timeLeft / 1000);
                int minute = (second / 60) - (second / 3600 * 60);
                editMinute.setText(String.valueOf(minute));
                EditText editSecond = layout.findViewById(R.id.input_timer_second);
                editSecond.setText(String.valueOf((int) (timeLeft / 1000) % 60));
                builder = new AlertDialog.Builder(this);
                builder.setView(layout);
                builder.setTitle(getString(R.string.input_timer));
                builder.setNegativeButton(R.string.cancel, new TimerCancelListener(this, id));
                builder.setPositiveButton(R.string.ok, new TimerSetListener(this, layout, id));
                dialog = builder.create();
                break;
            // Falls through into the guest case; the id set here keeps the guest id from replacing
            // it.
            case dialogHomeName:
                teamNameViewId = R.id.home_name;
            case dialogGuestName:
                // Still -1 only when the guest id was matched directly.
                if (teamNameViewId < 0) {
                    teamNameViewId = R.id.guest_name;
                }
                final TextView teamNameView = findViewById(teamNameViewId);
                final LayoutInflater tnluinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final View tnllayout = tnluinflater.inflate(R.layout.team_name_set_dialog,
                        findViewById(R.id.input_team_name_layout));
                EditText editInput = tnllayout.findViewById(R.id.input_team_name);
                editInput.setText(teamNameView.getText());

                final AlertDialog.Builder tnlbuilder = new AlertDialog.Builder(this);

                tnlbuilder.setView(tnllayout);
                tnlbuilder.setCancelable(true);
                tnlbuilder.setTitle(getString(R.string.input_team_name));
                tnlbuilder.setNegativeButton(R.string.cancel, new CancelDialogListener(this, id));
                tnlbuilder.setPositiveButton(R.string.ok, new TeamNameListener(this, tnllayout, teamNameView, id));
                // Returns at once, so no break is needed before the next case.
                return tnlbuilder.create();
                
            case dialogPeriod:
                final LayoutInflater pluinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final View pllayout = pluinflater.inflate(R.layout.period_set_dialog,
                        findViewById(R.id.input_period_layout));
                final TextView periodView = findViewById(R.id.period);
                // Reuses editInput declared in the team-name case, since all cases share the
                // switch's scope.
                editInput = pllayout.findViewById(R.id.input_period);
                editInput.setText(periodView.getText());

                final AlertDialog.Builder plbuilder = new AlertDialog.Builder(this);

                plbuilder.setView(pllayout);
                plbuilder.setCancelable(true);
                plbuilder.setTitle(getString(R.string.input_period));
                plbuilder.setNegativeButton(R.string.cancel, new PeriodCancelListener(this, id));
                plbuilder.setPositiveButton(R.string.ok, new PeriodSetListener(this, pllayout, periodView, id));
                return plbuilder.create();

            case dialogResetScore:
                builder = new AlertDialog.Builder(this);

                // Not cancelable, so the back key does not close it and only the two buttons
                // decide.
                builder.setMessage(R.string.do_you_reset_score)
                        .setCancelable(false)
                        .setNegativeButton(R.string.cancel, new ResetScoreCancelListener(this))
                        .setPositiveButton(R.string.ok, new ResetScoreDialogOkListener(this));
                dialog = builder.create();

                break;
            case dialogExchangeScore:
                final AlertDialog.Builder exalertDialogBuilder = new AlertDialog.Builder(this);

                exalertDialogBuilder.setMessage(R.string.do_you_exchange_score)
                        .setCancelable(false)
                        .setNegativeButton(R.string.cancel, new ExchangeCancelListener(this))
                        .setPositiveButton(R.string.ok, new ExchangeOkListener(this));
                return exalertDialogBuilder.create();
            case dialogResetTimer:
                final AlertDialog.Builder rtalertDialogBuilder = new AlertDialog.Builder(this);

                rtalertDialogBuilder.setMessage(R.string.do_you_reset_timer)
                        .setCancelable(false)
                        .setNegativeButton(R.string.cancel, new CancelOnlyListener(this))
                        .setPositiveButton(R.string.ok, new ResetTimerOkListener(this));
                return rtalertDialogBuilder.create();
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_preference:
                Intent settingsActivity = new Intent(this, ScoreboardPreference.class);
                startActivity(settingsActivity);
                return true;
            case R.id.menu_results:
                Intent resultsActivity = new Intent(this, ScoreResultsView.class);
                startActivity(resultsActivity);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here silences the alarm once another screen comes to the front.
        if (alarmRingtone != null && alarmRingtone.isPlaying()) {
            alarmRingtone.stop();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // the menu is not shown while the timer is running
        if (running) {
            Toast.makeText(this, getString(R.string.menu_disabled_while_running), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences  settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor  editor = settings.edit();
        // Stores the configured length, not the time left, so the next launch starts from the full
        // length; commit writes before returning.
        editor.putLong(timerPrefKey, savedTimer);
        editor.commit();

        if (alarmRingtone != null && alarmRingtone.isPlaying()) {
            alarmRingtone.stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view consumes silences the alarm, and returning true marks the event
        // as handled.
        if (alarmRingtone != null && alarmRingtone.isPlaying()) {
            alarmRingtone.stop();
        }
        return true;
    }
}

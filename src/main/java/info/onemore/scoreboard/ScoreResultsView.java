/*
 * Lists saved game results. onCreate reads every row of score_results newest date first and copies
 * each into a MatchInfo. It then closes the cursor and database and shows the list through
 * ScoreResultAdapter, with ScoreResultClickListener handling taps. The rows are read once per
 * creation, so the list does not change while the screen stays open.
 */
package info.onemore.scoreboard;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ScoreResultsView extends ListActivity {

    static private String[] countryNames = {"Afghanistan", "Albania", "Algeria",
            "American Samoa", "Andorra", "Angola", "Anguilla", "Antarctica",
            "Antigua and Barbuda", "Argentina", "Armenia", "Aruba", "Australia",
            "Austria", "Azerbaijan", "Bahrain", "Bangladesh", "Barbados",
            "Belarus", "Belgium"
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ScoreResultsDbHelper  dbHelper = new ScoreResultsDbHelper(this,
                ScoreResultsDbHelper.DB_NAME);

        SQLiteDatabase db = null;
        Cursor c = null;
        final ArrayList<MatchInfo> matches = new ArrayList<MatchInfo>();

        try {
            // Opening can run ScoreResultsDbHelper.onCreate, which builds an empty table on first
            // use.
            db = dbHelper.getReadableDatabase();
            // Sorted by game_date descending. Title, date (stored as yyyy-MM-dd), names and
            // scores are copied into MatchInfo.
            c = db.query(ScoreResultsDbHelper.GAME_TABLE_NAME,
                    new String[] {"_id", ScoreResultsDbHelper.TITLE, ScoreResultsDbHelper.GAME_DATE,
                    ScoreResultsDbHelper.PERIOD,
                            ScoreResultsDbHelper.HOME_TEAM_NAME, ScoreResultsDbHelper.HOME_TEAM_SCORE,
                            ScoreResultsDbHelper.GUEST_TEAM_NAME, ScoreResultsDbHelper.GUEST_TEAM_SCORE
                    }, null, null, null, null, "game_date desc");
            // moveToFirst returns false on an empty table, leaving the list empty.
            if (c.moveToFirst()) {
                do {
                    final MatchInfo  match = new MatchInfo();

                    // Columns are looked up by name, so their order in the projection does not
                    // matter.
                    match.title = c.getString(c.getColumnIndex(ScoreResultsDbHelper.TITLE));
                    try {
                        match.date = new SimpleDateFormat("yyyy-MM-dd").parse(
                                c.getString(c.getColumnIndex(ScoreResultsDbHelper.GAME_DATE)));
                    } catch (ParseException pe) {
                        // An unreadable date keeps MatchInfo's default, today.
                    }
                    match.homeName = c.getString(c.getColumnIndex(ScoreResultsDbHelper.HOME_TEAM_NAME));
                    match.homeScore = c.getInt(c.getColumnIndex(ScoreResultsDbHelper.HOME_TEAM_SCORE));
                    match.guestName = c.getString(c.getColumnIndex(ScoreResultsDbHelper.GUEST_TEAM_NAME));
                    match.guestScore = c.getInt(c.getColumnIndex(ScoreResultsDbHelper.GUEST_TEAM_SCORE));

                    matches.add(match);

                } while (c.moveToNext());
            }
        } catch (SQLiteException sqle) {
            // Any SQLite failure is replaced by a new SQLiteException with a fixed message, and
            // the finally block still closes whatever was opened before it propagates.
            throw new SQLiteException("sql error");
        } finally {
            // Both checks guard against a failure that comes before the cursor or database exists.
            if (null != c && !c.isClosed()) {
                c.close();
            }
            if (null != db && db.isOpen()) {
                db.close();
            }
        }

        // Reached only when reading succeeded; an exception leaves onCreate before the list is
        // set.
        final ListView listView = getListView();
        final ScoreResultAdapter  adapter = new ScoreResultAdapter(this, matches);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ScoreResultClickListener(this));
    }

}

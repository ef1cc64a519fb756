/*
 * Defines the SQLite store for finished games: the database name, the score_results table and its
 * column names, which ScoreResultsView uses in its query. SQLiteOpenHelper calls onCreate the
 * first time the file is opened to create the table, and the version stays at 1.
 */
package info.onemore.scoreboard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public final  class ScoreResultsDbHelper extends SQLiteOpenHelper {

    /**
     * Callers pass this as dbName; the constructor opens whatever name it is given.
     */
    public final static String DB_NAME = "score_results.db";

    private static final int DB_VERSION = 1;

    public static final String GAME_TABLE_NAME = "score_results";

    /**
     * Column names are shared with the query code, so reads match the schema built below.
     */
    public static final String TITLE = "title";
    public static final String GAME_DATE = "game_date";
    public static final String PERIOD = "period";
    public static final String HOME_TEAM_NAME = "home_team_name";
    public static final String HOME_TEAM_SCORE = "home_score";
    public static final String GUEST_TEAM_NAME = "guest_team_name";
    public static final String GUEST_TEAM_SCORE = "guest_score";

    public ScoreResultsDbHelper(Context context, final String dbName) {
        super(context, dbName, null, DB_VERSION);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder(256);
        // Every column except _id is not null, so an insert missing any of them fails;
        // autoincrement gives each row a new increasing _id.
        sql.append("create table " + GAME_TABLE_NAME + " (")
                .append(BaseColumns._ID + "  integer primary key autoincrement,")
                .append(TITLE + "  text not null,")
                .append(GAME_DATE + "  date not null,")
                .append(PERIOD + "  integer not null,")
                .append(HOME_TEAM_NAME + "  text not null,")
                .append(HOME_TEAM_SCORE + "  integer not null,")
                .append(GUEST_TEAM_NAME + "  text not null,")
                .append(GUEST_TEAM_SCORE + "  integer not null")
                .append(");");

        db.execSQL(sql.toString());
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db,
                          final int oldVersion,
                          final int currentVersion) {
    }

}

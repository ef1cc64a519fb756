/*
 * Binds a list of MatchInfo results to rows of score_result_list_item, showing each match's date
 * as yyyy-MM-dd above its title.
 */
package info.onemore.scoreboard;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ScoreResultAdapter extends ArrayAdapter {

    private int layoutResId;
    private final Activity activity;
    private final ArrayList items;

    public ScoreResultAdapter(Activity activity, ArrayList items) {
        super(activity, R.layout.score_result_list_item, items);
        this.activity = activity;
        this.items = items;
        this.layoutResId = R.layout.score_result_list_item;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled row is reused as is, and only a null convertView inflates a new one; its two
        // text views are overwritten either way.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflator.inflate(layoutResId, null);
        } else {
            view = convertView;
        }

        // Items must be MatchInfo objects, or this cast throws ClassCastException.
        MatchInfo match = (MatchInfo) items.get(position);

        TextView textUpper = view.findViewById(R.id.game_date);
        // Uses the same date pattern that ScoreResultsView parses when it reads the rows.
        textUpper.setText(new SimpleDateFormat("yyyy-MM-dd").format(match.date));

        TextView textLower = view.findViewById(R.id.title);
        textLower.setText(match.title);

        return view;
    }

}

package info.onemore.scoreboard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for score result in the view
 *
 */
final class ScoreResultClickListener implements AdapterView.OnItemClickListener {
    private ScoreResultsView resultsView;
    ScoreResultClickListener (final ScoreResultsView srv){
        this.resultsView = srv;
    }

    /**
     * Click each row on score view.
     * Go to ScoreResultEdit.class view.
     *
     * @param parent
     *            the score result view
     * @param view
     *            not neccessary
     * @param position
     *            the position of data
     * @param id
     *            the id of Items
     */
    @Override
    public final void onItemClick(final AdapterView<?> parent,
            final View view, final int position, final long id) {
        // The intent carries no extras. Whichever row is clicked, the edit activity starts the
        // same way; position and id are not used.
        Intent intent = new Intent(resultsView, ScoreResultEdit.class);
        resultsView.startActivity(intent);
    }
}

/*
 * Screen that only shows the score_result_edit layout; no views are given behaviour here.
 */
package info.onemore.scoreboard;

import android.app.Activity;
import android.os.Bundle;

public class ScoreResultEdit extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.score_result_edit);


    }
}

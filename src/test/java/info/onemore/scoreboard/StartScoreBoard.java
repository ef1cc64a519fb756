/*
 * Builds the launcher activity, draws its laid-out decor view into an ARGB bitmap of the window's
 * size and saves it as a PNG, printing the file's absolute path.
 */
package info.onemore.scoreboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here: opens the launcher activity ScoreBoard as the
 * launcher would and writes its window to target/scoreboard.png. Not a test: it asserts nothing,
 * and its name keeps it out of the test command (run it with mvn test -Dtest=StartScoreBoard).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScoreBoard {
    @Test
    public void start() throws Exception {
        final ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class).setup().get();
        final View window = board.getWindow().getDecorView();
        // Width and height come from the decor view after setup()'s layout; a zero size would make
        // createBitmap throw.
        final Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // no target directory exists there.
        final File png = new File("target/scoreboard.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect; try-with-resources closes
            // the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The board's window is in " + png.getAbsolutePath());
    }
}

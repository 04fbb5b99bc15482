/*
 * Builds MainActivity with every track reporting 65 s. It prints the action bar title, every list
 * entry, the now-playing label and both time labels, then draws the window's decor view into an
 * ARGB bitmap and writes it out as a PNG. The rows are made by calling the adapter directly, so
 * the printout covers all 97 entries and not only the rows laid out on screen.
 */
package com.obvenix.alhaiti.quran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * The start: Robolectric is the phone. Run with `mvn test -Dtest=StartApp`; it opens MainActivity,
 * prints what the screen shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The phone's decoder would tell each track's length: here every track lasts 65 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65_000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.rec_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Passing view type 0 is enough because the adapter inflates the same row layout
            // whatever type it is given.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            System.out.println((i + 1) + ". " + ((TextView) row.itemView).getText());
        }
        System.out.println("Playing: " + ((TextView) activity.findViewById(R.id.music_run)).getText());
        System.out.println("Time: " + ((TextView) activity.findViewById(R.id.textView3)).getText()
                + " / " + ((TextView) activity.findViewById(R.id.textView4)).getText());

        View screen = activity.getWindow().getDecorView();
        // With NATIVE graphics mode, draw paints real pixels into the bitmap at the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder has to exist there
        // or FileOutputStream throws. The quality value of 100 has no effect on PNG.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }
}

package com.galsato.lock.curtian.screen.sescurity.free;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Robolectric's MediaPlayer.create gives null for media it has not been told of: the app's three
 * sounds, registered before each activity starts (static state is reset for each test).
 */
class Sounds {
    static void register() {
        for (int id : new int[] {R.raw.click, R.raw.doorlock, R.raw.creakingdoor}) {
            // The key must match the android.resource URI that MediaPlayer.create builds from
            // package and id. Each sound lasts 200 ms with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + BuildConfig.class.getPackage().getName() + "/" + id), new ShadowMediaPlayer.MediaInfo(200, 0));
        }
    }
}

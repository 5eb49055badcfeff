/*
 * Runs the whole flow once with no assertions and prints the result. The game activity is created,
 * the wall is shown and then built from the started intent, and the text of the three slots and
 * the count of scroll-row icons go to standard output. This makes it a way to inspect what a given
 * feed file produces.
 */
package com.example.adcropsreviewwall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import net.talterel.reviewwall.TalterelReviewWallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The start: does Unity's part and prints what the wall shows. Needs -Dadc.feed=FILE. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		// Log messages such as the load error also go to standard output, next to the printed
		// results.
		ShadowLog.stream = System.out;
		// Makes the load finish inside the show call, as in the tests.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Activity unity = Robolectric.setupActivity(ReviewWallActivity.class);
		ReviewWallActivity.showTalterelReviewWall();
		Activity wall = Robolectric.buildActivity(TalterelReviewWallActivity.class,
				shadowOf(unity).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		for (String n : new String[] {"01", "02", "03"}) {
			int id = wall.getResources().getIdentifier("app_description" + n, "id", wall.getPackageName());
			System.out.println("slot " + n + ": " + ((TextView) wall.findViewById(id)).getText());
		}
		int row = wall.getResources().getIdentifier("scrollView_relativeLayout", "id", wall.getPackageName());
		System.out.println("scroll row icons: " + ((ViewGroup) wall.findViewById(row)).getChildCount());
	}
}

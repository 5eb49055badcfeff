/*
 * Robolectric tests of the review wall flow. A game activity is set up, its static
 * showTalterelReviewWall starts TalterelReviewWallActivity, and the wall is then built from that
 * started intent, with the main looper drained so its content appears. Ads come from a temporary
 * feed file whose path goes in the adc.feed system property. Static state shared between tests,
 * the controller and the watchdog flag, is reset before each one.
 */
package com.example.adcropsreviewwall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;

import net.talterel.reviewwall.TalterelReviewWallActivity;
import net.talterel.sdk.AdcController;
import net.talterel.sdk.AdcConversionSendWatchdog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ReviewWallTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	ReviewWallActivity unity;
	TalterelReviewWallActivity wall;

	@Before
	public void start() {
		// Static fields outlive a single test, so without this a controller made by an earlier
		// show would carry over and change what canDisplayed and adcOnPause see.
		ReviewWallActivity.ctrl = null;
		AdcConversionSendWatchdog.running = false;
		// Any AsyncTask the activities start runs at once on the calling thread, so a load
		// finishes inside show().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		unity = Robolectric.setupActivity(ReviewWallActivity.class);
	}

	void feed(int n) throws Exception {
		String s = "";
		// Each line is three tab-separated fields: link, icon, description. For example, feed(2)
		// writes the ads App 1 and App 2. The trailing newline adds no empty ad, because
		// Files.readAllLines drops it.
		for (int i = 1; i <= n; i++) s += "http://ad/" + i + "\ticon\tApp " + i + "\n";
		File f = tmp.newFile();
		Files.write(f.toPath(), s.getBytes());
		// The property is global and is not cleared, so every test that needs a feed sets it
		// itself.
		System.setProperty("adc.feed", f.getPath());
	}

	void show() {
		ReviewWallActivity.showTalterelReviewWall();
		Intent intent = shadowOf(unity).getNextStartedActivity();
		// Fails unless the game's next started activity is exactly the wall.
		assertEquals(TalterelReviewWallActivity.class.getName(), intent.getComponent().getClassName());
		wall = Robolectric.buildActivity(TalterelReviewWallActivity.class, intent).setup().get();
		// Runs work posted to the main thread during setup, such as filling the slots after the
		// load.
		shadowOf(Looper.getMainLooper()).idle();
	}

	View view(String name) {
		// getIdentifier returns 0 for an unknown name.
		return wall.findViewById(wall.getResources().getIdentifier(name, "id", wall.getPackageName()));
	}

	String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	boolean logged(String msg) {
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(msg));
	}

	@Test
	public void startMakesTheGameActivityCurrent() {
		assertTrue(logged("==onCreate"));
		assertSame(unity, UnityPlayer.currentActivity);
	}

	@Test
	public void showSetsUpTheControllerOnceAndOpensTheWall() throws Exception {
		feed(1);
		// The feed is already readable here, yet the result is false until show creates the
		// controller.
		assertFalse(ReviewWallActivity.canDisplayed());
		show();
		AdcController ctrl = ReviewWallActivity.ctrl;
		assertTrue(ReviewWallActivity.canDisplayed());
		assertEquals("PixelMplus10-Regular.ttf", shadowOf(((TextView) view("title_text")).getTypeface()).getFontDescription().getFamilyName());
		show();
		assertSame(ctrl, ReviewWallActivity.ctrl);
		// The check is made again on each call, so an unreadable feed turns the answer back to
		// false.
		System.setProperty("adc.feed", "missing");
		assertFalse(ReviewWallActivity.canDisplayed());
	}

	@Test
	public void loadOfFiveFillsSlotsAndScrollRow() throws Exception {
		feed(5);
		show();
		assertEquals(1, ReviewWallActivity.ctrl.impressions);
		assertEquals("App 1App 2App 3", text("app_description01") + text("app_description02") + text("app_description03"));
		ViewGroup row = (ViewGroup) view("scrollView_relativeLayout");
		// Of five ads, the first three fill the slots and ads 4 and 5 go in the row.
		assertEquals(2, row.getChildCount());
		// Icon i, counted from 0, is expected at left margin i * step. With a 48 px icon and an 8
		// px margin, the second icon sits at 56.
		int step = wall.getResources().getDimensionPixelSize(R.dimen.slide_appicon_size) + wall.getResources().getDimensionPixelSize(R.dimen.slide_appicon_margin_top);
		assertEquals(0, ((RelativeLayout.LayoutParams) row.getChildAt(0).getLayoutParams()).leftMargin);
		assertEquals(step, ((RelativeLayout.LayoutParams) row.getChildAt(1).getLayoutParams()).leftMargin);
	}

	@Test
	public void tapOpensThatAdsLink() throws Exception {
		feed(5);
		show();
		// The second slot carries ad 2.
		view("RelativeLayout02").performClick();
		assertEquals("http://ad/2", shadowOf(wall).getNextStartedActivity().getDataString());
		((ViewGroup) view("scrollView_relativeLayout")).getChildAt(1).performClick();
		// The row starts at ad 4, so its second child is ad 5.
		assertEquals("http://ad/5", shadowOf(wall).getNextStartedActivity().getDataString());
	}

	@Test
	public void loadOfTwoLeavesSlot03AndScrollRow() throws Exception {
		feed(2);
		show();
		assertEquals("App 2", text("app_description02"));
		assertEquals("", text("app_description03"));
		assertEquals(0, ((ViewGroup) view("scrollView_relativeLayout")).getChildCount());
	}

	@Test
	public void failedLoadOnlyLogs() {
		// No such file exists, so reading the feed fails with an IOException and only the error
		// callback runs.
		System.setProperty("adc.feed", "missing");
		show();
		assertTrue(logged("==onAdcXMLRequestError"));
		assertFalse(wall.isFinishing());
		assertEquals("", text("app_description01"));
	}

	@Test
	public void closeFinishesTheWall() throws Exception {
		feed(1);
		show();
		view("close_btn").performClick();
		assertTrue(wall.isFinishing());
	}

	@Test
	public void pauseAndResumeDriveTheWatchdogOnlyAfterShow() throws Exception {
		// Before any show there is no controller, and pausing must leave the watchdog stopped.
		ReviewWallActivity.adcOnPause();
		assertFalse(AdcConversionSendWatchdog.running);
		feed(1);
		show();
		ReviewWallActivity.adcOnPause();
		assertTrue(AdcConversionSendWatchdog.running);
		ReviewWallActivity.adcOnResume();
		assertFalse(AdcConversionSendWatchdog.running);
	}
}

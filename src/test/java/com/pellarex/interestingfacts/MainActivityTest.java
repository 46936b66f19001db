/*
 * Robolectric tests for MainActivity covering its start-up screen, the text size a fact gets from
 * its length and the screen height, and the share action. JUnit makes a new instance per test
 * method, so the field gives each test a freshly set-up activity. The tests share the static
 * currentQuoteArray with the activity: they read it, replace it to force the next fact, and clear
 * it after each test.
 */
package com.pellarex.interestingfacts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.ads.AdView;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();

	@After
	public void forgetLines() {
		// The static array outlives each activity, so it is cleared to keep one test's lines out
		// of the next.
		MainActivity.currentQuoteArray = null;
	}

	private TextView fact() {
		return app.get().findViewById(R.id.currentFactView);
	}

	// In sp: the default screen is mdpi.
	private float sizeOfNext(int length) {
		// With a single entry, whatever the button picks must be this string.
		MainActivity.currentQuoteArray = new String[] {"x".repeat(length)};
		app.get().findViewById(R.id.randButton).performClick();
		assertEquals(length, fact().length());
		return fact().getTextSize();
	}

	@Test
	public void startShowsALineOfQuotesAndTheBanner() throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("src/main/assets/quotes.txt"));
		assertEquals(lines, Arrays.asList(MainActivity.currentQuoteArray));
		assertTrue(lines.contains(fact().getText().toString()));
		ViewGroup ads = app.get().findViewById(R.id.adsLayout);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		String[] read = MainActivity.currentQuoteArray;
		app.recreate();
		// Recreating keeps the very same array, so the activity does not replace lines it already
		// holds.
		assertSame(read, MainActivity.currentQuoteArray);
	}

	@Test
	@Config(qualifiers = "h800dp")
	public void longFactsShrinkOnAShortScreen() {
		// On an 800dp screen, fewer than 100 characters give 25, 100 to 155 give 20, and 156 gives
		// 14. The last check shows the size grows back for a short fact.
		assertEquals(20, sizeOfNext(100), 0);
		assertEquals(20, sizeOfNext(155), 0);
		assertEquals(14, sizeOfNext(156), 0);
		assertEquals(25, sizeOfNext(99), 0);
	}

	@Test
	@Config(qualifiers = "h801dp")
	public void longFactsKeepTheirSizeOnATallScreen() {
		// One more dp keeps 156 characters at 25, so the height limit lies between 800dp and
		// 801dp.
		assertEquals(25, sizeOfNext(156), 0);
	}

	@Test
	public void shareSendsTheFactWithTheStoreLine() {
		app.get().findViewById(R.id.shareButton).performClick();
		Intent chooser = shadowOf(app.get()).getNextStartedActivity();
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(fact().getText() + "\n\n -- from the App: https://play.google.com/store/apps/details?id="
				+ "com.pellarex.interestingfacts", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}

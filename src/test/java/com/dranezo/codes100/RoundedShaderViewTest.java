/*
 * Checks, in Robolectric with native graphics so pixels are really rendered, how RoundedShaderView
 * paints a drawable. Each test builds the view from a Robolectric attribute set, gives it a
 * drawable and a size, draws it into a fresh bitmap and reads pixels back. The first test expects
 * the middle of a wide picture, cropped to a square, inside a red border with cut corners. The
 * second expects draw to refuse a drawable without a bitmap and leave the canvas untouched.
 */
package com.dranezo.codes100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedShaderViewTest {

	@Before
	public void setUp() {
		GameTestSupport.prepare();
	}

	/** A view with the XML attributes: 8dp corners, a 2dp opaque red border, square. */
	private static RoundedShaderView view() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.siRadius, "8dp")
				.addAttribute(R.attr.siBorderWidth, "2dp")
				.addAttribute(R.attr.siBorderColor, "#ff0000")
				.addAttribute(R.attr.siBorderAlpha, "1.0")
				.addAttribute(R.attr.siSquare, "true")
				.build();
		RoundedShaderView view = new RoundedShaderView();
		view.loadAttributes(RuntimeEnvironment.getApplication(), attrs, 0);
		return view;
	}

	@Test
	public void drawsTheCentreOfThePictureInASquareRoundedFrame() {
		RoundedShaderView view = view();
		// 200x100: the middle 100 columns blue, the sides yellow, which the centre crop cuts away
		Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.YELLOW);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(picture).drawRect(50, 0, 150, 100, blue);
		view.setDrawable(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), picture));
		// The area is wider than tall, so the square view is expected to use only a 200 by 200
		// area at the left, the size of the smaller side.
		view.setSize(300, 200);
		Bitmap out = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);

		assertTrue(view.draw(new Canvas(out)));

		// Row 0 lies in the 2dp border, so at mid-width it reads pure red with full alpha.
		assertEquals(Color.RED, out.getPixel(100, 0));
		// The 100 blue source columns are stretched over the 200-pixel square, so columns 6, 100
		// and 193 (inside the border on both sides, and in the middle) must all be blue; yellow
		// there would mean the sides were not cropped away.
		for (int x : new int[] { 6, 100, 193 })
			assertEquals(Color.BLUE, out.getPixel(x, 100));
		// (1, 1) is outside the 8dp corner arc, so not even the border paints it.
		assertEquals("rounded corner", 0, Color.alpha(out.getPixel(1, 1)));
		assertEquals("square: nothing right of 200", 0, Color.alpha(out.getPixel(250, 100)));
	}

	@Test
	public void withoutABitmapNothingIsDrawn() {
		RoundedShaderView view = view();
		// A ColorDrawable offers no bitmap, so draw is expected to return false.
		view.setDrawable(new ColorDrawable(Color.BLUE));
		view.setSize(100, 100);
		Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);

		assertFalse(view.draw(new Canvas(out)));

		// A new ARGB_8888 bitmap is fully transparent, so sameAs proves that draw touched no pixel
		// at all.
		assertTrue(out.sameAs(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
	}
}

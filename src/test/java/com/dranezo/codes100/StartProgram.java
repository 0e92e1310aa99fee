/*
 * Acts as the start command by being a JUnit test: it creates the menu activity, makes it visible
 * and lets the main looper run. It then draws the window's decor view into a bitmap, saves it as a
 * PNG under target and prints the file's path.
 */
package com.dranezo.codes100;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the launcher in Robolectric and writes a picture of the
 * screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

	@Test
	public void start() throws Exception {
		GameTestSupport.prepare();
		CodesMainActivity menu = Robolectric.buildActivity(CodesMainActivity.class).setup().visible().get();
		// Runs work posted to the main thread during start-up, within the next 100 ms, before the
		// picture is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View screen = menu.getWindow().getDecorView();
		// createBitmap throws for a width or height of 0, so this relies on the decor view already
		// being laid out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/codes100-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen picture: " + file);
	}
}

/*
 * Launches ReversiAppActivity with the launcher intent, lets the main looper settle, draws the
 * whole window into a bitmap, writes it as a PNG and then lists every visible text. NATIVE
 * graphics mode makes the draw produce real pixels, and the qualifiers fix a 360x640 dp screen so
 * the picture has a known size.
 */
package elmelio.reversi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the launcher does, saves the screen as target/main-screen.png and prints
 * the texts on it. Not part of the test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ReversiAppActivity activity = Robolectric.buildActivity(ReversiAppActivity.class, launch).setup().get();
		// Runs everything posted during startup so the saved picture shows the settled screen.
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		// The target directory may not exist yet when this runs on its own.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + png.getAbsolutePath());
		System.out.println("Texts on the screen:");
		printTexts(screen);
	}

	/**
	 * Walks the view tree depth first and prints each non-empty TextView text. A view that is not
	 * VISIBLE is skipped together with all its children. Buttons and check boxes are TextViews, so
	 * their labels appear too.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}

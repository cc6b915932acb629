package elmelio.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * View helpers.
 */
public class ViewUtils {

	public static float convertDpToPixel(float dp, Context context)
	{
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Shows the text through the view's UI thread: displayMs up to 2000 gives a short toast,
	 * more a long one, and it appears after delayMs.
	 */
	public static void ShowToastInThread(final View view, final String text, final int displayMs, int delayMs)
	{
		view.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				Toast.makeText(view.getContext(), text, displayMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		}, delayMs);
	}

	/**
	 * Shows the string resource through the view's UI thread; duration is Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void ShowToastInThread(final View view, final int textId, final int duration)
	{
		view.post(new Runnable() {
			@Override
			public void run()
			{
				Toast.makeText(view.getContext(), textId, duration).show();
			}
		});
	}
}

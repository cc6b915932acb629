package elmelio.ui.games;

import android.app.Activity;

import elmelio.utility.ActivityTimer;
import elmelio.utility.GeneralListener;

/**
 * Announces the description of the board cell under a hovering finger. The view writes the hover
 * position (x, y, isChanged); a timer on the main thread reads it and announces each new
 * description once.
 */
public class BoardAccessabilityController {
	static final long POLL_PERIOD = 100;

	volatile int lastHoverHash = 0;
	volatile int x = 0;
	volatile int y = 0;
	volatile boolean isChanged = false;

	GeneralBoardView view;

	public BoardAccessabilityController(Activity activity, GeneralBoardView view) {
		this.view = view;

		ActivityTimer timer = new ActivityTimer(activity);
		timer.setPeriod(POLL_PERIOD);
		timer.setActionListener(new GeneralListener() {

			@Override
			public void OnEvent(Object sender) {
				checkHover();
			}
		}, true);
	}

	void checkHover() {
		if (!isChanged)
			return;
		isChanged = false;

		String description = view.getAccessibilityCellHoverDescription(
				view.GetCellPosByCanvasCoord(x), view.GetCellPosByCanvasCoord(y));

		// The same cell is announced only once until another description or a new hover enter.
		if (description != null && description.hashCode() != lastHoverHash) {
			lastHoverHash = description.hashCode();
			view.announceForAccessibility(description);
		}
	}
}

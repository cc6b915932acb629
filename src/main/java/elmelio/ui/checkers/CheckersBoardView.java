package elmelio.ui.checkers;

import android.content.Context;
import android.util.AttributeSet;

import elmelio.ui.games.GeneralBoardView;
import elmelio.utility.GeneralListener;

/**
 * Board view of a checkers game. The board calls OnPromoteListener, when set, each time it shows
 * a piece turning into a queen.
 */
public class CheckersBoardView extends GeneralBoardView {
	public GeneralListener OnPromoteListener = null;

	public CheckersBoardView(Context context) {
		super(context);
	}

	public CheckersBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

package elmelio.ui.checkers;

import android.content.Context;

import elmelio.ui.games.GeneralBoardView;
import elmelio.utility.GeneralListener;

/**
 * Board view of a checkers game. OnPromoteListener, when set, is for the app's board drawing to
 * call each time it shows a piece turning into a queen.
 */
public class CheckersBoardView extends GeneralBoardView {
	public GeneralListener OnPromoteListener = null;

	public CheckersBoardView(Context context) {
		super(context);
	}
}

/*
 * Shows saved board games in a dialog whose vertical panel holds three views per game: a remove
 * button, a caption and a board preview. Tapping a preview reports that game to the handler and
 * closes the dialog, while the remove button deletes the game's three views, takes the game out of
 * the list and saves the games through settings. Show is the entry point. It builds every entry
 * from the list returned by settings.getSavedGames and shows a placeholder message when that list
 * is empty.
 */
package elmelio.ui.games;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import elmelio.ui.CustomDialog;
import elmelio.ui.R;
import elmelio.ui.ViewUtils;
import elmelio.utility.DateTime;

public class LoadBoardGameDialog extends CustomDialog
{
	public LoadBoardGameDialog(Context context) {
		super(context, R.layout.load_board_game_dialog, R.drawable.back_toolbar_transparent);
	}
	
	private static void AddGame(
			final Context context, 
			final BoardGameSettings settings,
			final List<SavedBoardGame> allGames, 
			final SavedBoardGame game,
			final LoadBoardGameDialog dialog, 
			final LinearLayout panel,
			final SavedBoardGameSelectedListener handler){
		
		int buttonSize = (int) ViewUtils.convertDpToPixel(40, context);
		LinearLayout.LayoutParams blparams = 
				new LinearLayout.LayoutParams(buttonSize, buttonSize);
				// Right gravity pushes the remove button to the panel's right edge.
				blparams.gravity = Gravity.RIGHT;
				
		final ImageButton removeButton = new ImageButton(context);
		removeButton.setLayoutParams(blparams); 
		removeButton.setBackgroundResource(R.drawable.btn_cancel);
		
		removeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// allGames is the same list Show got from settings and shares across all entries,
				// so the removal is what saveGames sees below.
				allGames.remove(game);
				// Views are added as button, caption, board, and each removal shifts the next one
				// to the same index, so three removals at this index delete exactly this game's
				// views; changing the add order breaks this.
				int index = panel.indexOfChild(removeButton);
				panel.removeViewAt(index);
				panel.removeViewAt(index);
				panel.removeViewAt(index);
				// Once the last game is gone, the placeholder message replaces the empty list.
				if(allGames.size() == 0)
					AddEmptyMessage(context, panel);
				
				settings.saveGames();
			}
		});
		
		panel.addView(removeButton);

		LinearLayout.LayoutParams lparams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The negative top margin of one button height pulls the caption up onto the row of the
		// remove button.
		lparams.setMargins(3, -buttonSize, 2, 0);
		
		TextView tv = new TextView(context);
		tv.setLayoutParams(lparams); 
		tv.setTextColor(0xff481313);
		tv.setBackgroundColor(0x22000000);
		int padding = (int)ViewUtils.convertDpToPixel(3, context);
		tv.setPadding(padding, padding, padding, padding);
		
		// The caption shows the creation time in bold, then the side to move, which depends on
		// BeginWhites.
		Spanned text = Html.fromHtml(
				settings.getTranslation(R.string.term_choose_game_saved) + ": <b>" + 
					new DateTime(game.Created) + "</b><br>" +
					(game.BeginWhites ? 
						settings.getTranslation(R.string.term_choose_game_white_move): 
							settings.getTranslation(R.string.term_choose_game_black_move)));
		tv.setText(text);
		
		panel.addView(tv);
		
		View board = game.GetBoardView(context);
		board.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null handler is allowed; the dialog closes either way.
				if(handler != null)
					handler.OnGameSelected(game);
				dialog.dismiss();
			}
		});
		
		LinearLayout.LayoutParams boardParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
		
		int margin50 = (int) ViewUtils.convertDpToPixel(50, context);
		int margin3 = (int) ViewUtils.convertDpToPixel(3, context);
		boardParams.setMargins(margin50, margin3, margin50, 2 * margin3);
		
		board.setLayoutParams(boardParams);
		
		panel.addView(board);
	}
	
	private static void AddEmptyMessage(Context context, LinearLayout panel){
		 LinearLayout.LayoutParams lparams = 
				 new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         TextView tv = new TextView(context);
         tv.setLayoutParams(lparams); 
         tv.setTextColor(0xff481313);
         tv.setBackgroundColor(0x22000000);
         int padding = (int)ViewUtils.convertDpToPixel(3, context);
         tv.setPadding(padding, padding, padding, padding);
         tv.setText(R.string.term_choose_game_no_games);
         panel.addView(tv);
	}
	
	private static void HandleCancelButton(final LoadBoardGameDialog dialog){
		// The dialog layout must contain dialogButtonCancel, because it is cast and used without a
		// null check.
		Button buttonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
			});
	}
	
	public static void Show(
			Context context, 
			BoardGameSettings settings,
			SavedBoardGameSelectedListener handler){
		final List<SavedBoardGame> games = settings.getSavedGames();
		
		final LoadBoardGameDialog dialog = new LoadBoardGameDialog(context);
		
		LinearLayout panel = (LinearLayout) dialog.findViewById(R.id.LoadGamePanel);
		
		// An empty list shows only the placeholder; otherwise each saved game gets its three views
		// in list order.
		if(games.size() == 0)
			AddEmptyMessage(context, panel);
		else {
			for (SavedBoardGame game : games) {
				AddGame(context, settings, games, game, dialog, panel, handler);
			}
		}
		
		HandleCancelButton(dialog);
		
		dialog.show();
	}

}

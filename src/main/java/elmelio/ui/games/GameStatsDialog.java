/*
 * Shows a dialog with one table row of wins, losses and draws per difficulty level, read from the
 * settings' StatsData, plus a summed-time column when UseStatsTime is set. show builds the dialog
 * once and keeps the table view. fillTable rebuilds every row from the current stats, both when
 * the dialog opens and after the reset button clears them. addRow and addCell create the TableRow
 * and TextView children in code.
 */
package elmelio.ui.games;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import elmelio.games.board.StatsData;
import elmelio.games.board.StatsDataRow;
import elmelio.ui.CustomDialog;
import elmelio.ui.R;
import elmelio.utility.GeneralListener;
import elmelio.utility.TimeSpan;

/**
 * Wins, losses, draws and (with UseStatsTime) the summed time per difficulty, with a reset button.
 */
public class GameStatsDialog {

	/**
	 * onClose, if given, runs when the dialog is closed.
	 */
	public static void show(final Context context, final GameSettings settings, final GeneralListener onClose)
	{
		final CustomDialog dialog = new CustomDialog(context, R.layout.game_stats_dialog, R.drawable.message_box);
		final TableLayout table = (TableLayout) dialog.findViewById(R.id.scores_table);

		fillTable(context, settings, table);

		Button reset = (Button) dialog.findViewById(R.id.ButtonReset);
		reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stats are cleared before the refill so the rebuilt table shows the zeroed counts
				// at once, without reopening the dialog.
				settings.resetStats();
				fillTable(context, settings, table);
			}
		});

		dialog.setCenterButton(settings.getTranslation(R.string.term_button_ok));
		if(onClose != null)
		{
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface d) {
					// Fires on any dismissal of the dialog, with the dialog itself as the sender.
					onClose.OnEvent(dialog);
				}
			});
		}

		dialog.show();
	}

	/**
	 * A header row, then one row per difficulty from MinDifficultyValue up.
	 */
	private static void fillTable(Context context, GameSettings settings, TableLayout table)
	{
		// Removing every row first is what lets the reset handler call this again without
		// duplicating the table.
		table.removeAllViews();
		StatsData stats = settings.getStats();

		TableRow header = addRow(context, table, settings.getTranslation(R.string.term_stats_level),
				settings.getTranslation(R.string.term_stats_won), settings.getTranslation(R.string.term_stats_lost),
				settings.getTranslation(R.string.term_stats_draw));
		if(settings.UseStatsTime)
			addCell(context, header, settings.getTranslation(R.string.term_stats_total));

		for(int level = settings.MinDifficultyValue; level <= settings.MaxDifficultyValue; level++)
		{
			// Stats rows are 1-based from the lowest level: with MinDifficultyValue 2, level 2
			// reads row 1 and level 4 reads row 3.
			StatsDataRow data = stats.GetRow(level - settings.MinDifficultyValue + 1);
			TableRow row = addRow(context, table, String.valueOf(level), String.valueOf(data.Wins),
					String.valueOf(data.Losts), String.valueOf(data.Draws));
			if(settings.UseStatsTime)
			{
				long seconds = new TimeSpan(data.TotalPlayTime).getSeconds();
				// Whole minutes and seconds, e.g. 125500 ms gives 125 s and "2:05". Minutes do not
				// roll over into hours, so 3725 s shows as "62:05".
				addCell(context, row, String.format("%d:%02d", seconds / 60, seconds % 60));
			}
		}
	}

	private static TableRow addRow(Context context, TableLayout table, String... cells)
	{
		TableRow row = new TableRow(context);
		for(String text : cells)
			addCell(context, row, text);
		table.addView(row);

		return row;
	}

	private static void addCell(Context context, TableRow row, String text)
	{
		TextView cell = new TextView(context);
		cell.setText(text);
		cell.setPadding(8, 2, 8, 2);
		row.addView(cell);
	}
}

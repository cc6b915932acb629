/*
 * Builds the settings dialog from a layout and wires a seek bar and up to four check boxes
 * straight to the BoardGameSettings setters. onClose is called from the dismiss listener, so it
 * runs whether the OK button or back closed the dialog.
 */
package elmelio.ui.games;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import elmelio.ui.CustomDialog;
import elmelio.ui.R;
import elmelio.utility.GeneralListener;

/**
 * Difficulty and the switches the settings turn on; each change is stored at once.
 */
public class GameSettingsDialog {

	/**
	 * onClose runs when the dialog is closed.
	 */
	public static void showDefault(Activity activity, final BoardGameSettings settings, final GeneralListener onClose)
	{
		final CustomDialog dialog = new CustomDialog(activity, R.layout.game_settings_dialog, R.drawable.message_box);

		final TextView level = (TextView) dialog.findViewById(R.id.difficultyLevel);
		level.setText(String.valueOf(settings.getDifficultyValue()));

		// The bar runs from 0, so its position is the difficulty minus MinDifficultyValue.
		SeekBar bar = (SeekBar) dialog.findViewById(R.id.difficultySeekBar);
		// For example, if Min were 1 and Max 10, the bar's max is 9 and difficulty 4 sits at
		// progress 3.
		bar.setMax(settings.MaxDifficultyValue - settings.MinDifficultyValue);
		bar.setProgress(settings.getDifficultyValue() - settings.MinDifficultyValue);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Converts back, so progress 3 becomes 4. fromUser is ignored, so any change of
				// position is stored.
				int value = progress + settings.MinDifficultyValue;
				level.setText(String.valueOf(value));
				settings.setDifficultyValue(value);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {}

			public void onStopTrackingTouch(SeekBar seekBar) {}
		});

		CompoundButton.OnCheckedChangeListener onChange = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton box, boolean isChecked) {
				// One listener serves all four boxes, told apart by view id; an id with no case
				// changes nothing.
				switch(box.getId()) {
					case R.id.highlightCellsBox:
						settings.setHighlightCells(isChecked);
						break;
					case R.id.markLastMoveBox:
						settings.setMarkLastMove(isChecked);
						break;
					case R.id.enableHintBox:
						settings.setEnableHint(isChecked);
						break;
					case R.id.enableUndoBox:
						settings.setEnableUndoMove(isChecked);
						break;
				}
			}
		};

		showBox(dialog, R.id.highlightCellsBox, settings.UseCells, settings.getHighlightCells(), onChange);
		showBox(dialog, R.id.markLastMoveBox, settings.UseMarkLastMove, settings.getMarkLastMove(), onChange);
		showBox(dialog, R.id.enableHintBox, settings.UseHint, settings.getEnableHint(), onChange);
		showBox(dialog, R.id.enableUndoBox, GameSettings.UseDisablingUndoMove, settings.getEnableUndoMove(), onChange);

		// The OK button only dismisses, because every value was already stored when it changed.
		dialog.setCenterButton(settings.getTranslation(R.string.term_button_ok));
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				// onClose must not be null; it receives the dialog as its sender.
				onClose.OnEvent(dialog);
			}
		});

		dialog.show();
	}

	/**
	 * Shows the box only when its switch is on; the value is set before the listener.
	 */
	private static void showBox(CustomDialog dialog, int boxID, boolean use, boolean value, CompoundButton.OnCheckedChangeListener onChange)
	{
		if(!use)
			return;

		CheckBox box = (CheckBox) dialog.findViewById(boxID);
		// Setting the value before the listener is attached keeps the initial state from being
		// written back to the settings.
		box.setChecked(value);
		box.setVisibility(View.VISIBLE);
		box.setOnCheckedChangeListener(onChange);
	}
}

package elmelio.ui.menu;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import elmelio.ui.CustomDialog;
import elmelio.ui.R;

/**
 * Menu of up to seven buttons, one per AddItem call in the order added.
 */
public class MenuDialog extends CustomDialog {

	private static final int[] buttonIDs = new int[] {
		R.id.menuButton1, R.id.menuButton2, R.id.menuButton3, R.id.menuButton4,
		R.id.menuButton5, R.id.menuButton6, R.id.menuButton7
	};

	private List<Integer> items = new ArrayList<Integer>();

	public MenuDialog(Activity activity) {
		super(activity, R.layout.menu_dialog, R.drawable.message_box);
	}

	public void AddItem(int textResId)
	{
		items.add(textResId);
	}

	/**
	 * A tap closes the menu and then reports the item.
	 */
	public void Show(Activity activity, final MenuItemClickListener listener)
	{
		for(int i = 0; i < items.size(); i++)
		{
			final int index = i;
			final int resID = items.get(i);

			Button button = (Button) findViewById(buttonIDs[i]);
			button.setText(resID);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
					listener.OnClick(index, resID);
				}
			});
		}

		show();
	}
}

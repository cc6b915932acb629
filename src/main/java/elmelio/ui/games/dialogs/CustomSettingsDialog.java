/*
 * A plain Dialog without a title that has an OK button to dismiss it and a container to which
 * callers add checkboxes one at a time with addBooleanControl. Checkbox changes reach the caller
 * only through the listener supplied for each box.
 */
package elmelio.ui.games.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import elmelio.ui.R;

public class CustomSettingsDialog extends Dialog {
	
	/**
	 * Used to create the checkboxes in addBooleanControl; it is set only by the public
	 * constructor, after the view has been inflated.
	 */
	private Context _context = null;

	private CustomSettingsDialog(Context context, int viewID, int backgroundID) {
	    super(context);
	    
	    // Android requires window features to be requested before content is added, so this line
	    // must precede setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(viewID);
	    
	    getWindow().setBackgroundDrawableResource(backgroundID);
	}

	public CustomSettingsDialog(Context context) {
		this(context,R.layout.custom_settings_dialog, R.drawable.bkg_control_box);
		
		_context = context;
		
		Button button = (Button) this.findViewById(R.id.dialogButtonOK);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
	}
	
	public void addBooleanControl(int titleID, boolean defaultValue, CompoundButton.OnCheckedChangeListener onChange)
	{
		LinearLayout container = (LinearLayout) this.findViewById(R.id.settingsContainer);
		
		CheckBox box = new CheckBox(_context);
		box.setText(titleID);
		box.setChecked(defaultValue);
		// The listener is attached after setChecked, so setting the default value does not fire
		// it.
		box.setOnCheckedChangeListener(onChange);
		
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lparams.setMargins(0, 0, 0, 0);
		box.setLayoutParams(lparams);
		// A fixed, fully opaque text color given as an ARGB value.
		box.setTextColor(0xFF481313);
		
		container.addView(box);
	}
}

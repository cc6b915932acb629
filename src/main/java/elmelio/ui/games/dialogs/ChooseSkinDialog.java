/*
 * Lets the user choose between two skins when IsSkinEnabled is set; otherwise nothing is shown.
 * Each image button calls the matching settings method to choose its skin, then notifies the
 * listener with the dialog, then dismisses it. No static reference is kept, so every call creates
 * and shows another dialog.
 */
package elmelio.ui.games.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import elmelio.ui.CustomDialog;
import elmelio.ui.R;
import elmelio.ui.games.GameSettings;
import elmelio.utility.GeneralListener;

public class ChooseSkinDialog extends CustomDialog {
	
	public ChooseSkinDialog(Context context) {
		super(context, R.layout.choose_skin_dialog, R.drawable.message_box);
	}
	
	public static void show(Context context, final GameSettings settings, final GeneralListener customListner)
	{
		if(settings.IsSkinEnabled)
		{
			final ChooseSkinDialog dialog = new ChooseSkinDialog(context);
			
	        ImageButton buttonA = (ImageButton) dialog.findViewById(R.id.dialogButtonSkinA);
	        // A skin image ID of zero or less keeps the layout's default image, and the same
	        // applies to the second button.
	        if(settings.FirstSkinID > 0)
	        {
	        	buttonA.setImageResource(settings.FirstSkinID);
	        }
	        buttonA.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                settings.ChooseFirstSkin();
	                if(customListner != null)
	                	customListner.OnEvent(dialog);
	                dialog.dismiss();
	            }
	        });
	        
	        ImageButton buttonB = (ImageButton) dialog.findViewById(R.id.dialogButtonSkinB);
	        if(settings.SecondSkinID > 0)
	        {
	        	buttonB.setImageResource(settings.SecondSkinID);
	        }
	        buttonB.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                settings.ChooseSecondSkin();
	                if(customListner != null)
	                	customListner.OnEvent(dialog);
	                dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
		}
	}
}

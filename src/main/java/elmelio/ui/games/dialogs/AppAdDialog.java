/*
 * Promotes another app with a hint image, hint text and a download button that opens the app's
 * store page. The dialog appears only after at least three launches, only while the promoted
 * package is not installed, and only while the stored per-package show flag is true. The flag is
 * written false before the dialog appears, and the "don't show again" checkbox rewrites it on
 * every toggle, so unchecking the box lets the dialog appear on later launches.
 */
package elmelio.ui.games.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import elmelio.ui.AppSettings;
import elmelio.ui.CustomDialog;
import elmelio.ui.R;

public class AppAdDialog extends CustomDialog {	
	
	public AppAdDialog(Context context) {
		super(context, R.layout.app_ad_dialog, R.drawable.message_box);
	}
	
	public static void show(final Activity context, final AppSettings settings, 
			final String packageName,
			final int hintImageID, final int hintTextID)
	{
		// The package name serves as the settings key, so each promoted app has its own show flag.
		String paramKey = packageName;
		// With dontShowAgain fixed at true and forseShow fixed at false, the show flag alone
		// decides whether the dialog appears, and the ternary below stores false.
		boolean dontShowAgain = true;
		boolean forseShow = false;
		
		if(settings.getLounchingCount() >= 3 && 
				!AppSettings.isAppInstalled(context, packageName) &&
				(forseShow || settings.getShowDialog(paramKey, true)))
		{ 
			// Storing false before showing means a dialog closed without touching the checkbox
			// does not come back on the next launch.
			settings.setShowDialog(paramKey, dontShowAgain == true ? false : true);
			
            final AppAdDialog dialog = new AppAdDialog(context);
            dialog.setContent(settings, paramKey, hintTextID, hintImageID, dontShowAgain);
            
            Button downloadButton = (Button) dialog.findViewById(R.id.btnDownload);
			downloadButton.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(dialog.isClick(v, event))
					{
						try
						{
							// The rated flag is set before the store intent is attempted, so it
							// stays set even if startActivity throws. The exception is swallowed
							// and the dialog is still dismissed.
							settings.setIsAppRatedOrReviewed(true);
							Uri marketUri = Uri.parse("market://details?id=" + packageName);
				            context.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
			            }
			            catch(Exception ex) {}
						
			            dialog.dismiss();
						return true;
					}
					
					return false;
				}
			});
			
			Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
			cancelButton.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(dialog.isClick(v, event))
					{
						dialog.dismiss();
						return true;
					}
					
					return false;
				}
			});
            
            dialog.show();
		}
	}
	
	/**
	 * hintID and hintImageId are passed straight to the views as resource IDs.
	 */
	public void setContent(final AppSettings settings, final String paramKey, int hintID, int hintImageId, boolean dontShowAgain)
	{
		TextView text = (TextView) findViewById(R.id.message);		
		text.setText(hintID);
		
		ImageView hintImage = (ImageView) findViewById(R.id.hintImage);
		hintImage.setImageResource(hintImageId);
		
		CheckBox box = (CheckBox) findViewById(R.id.boxDontShowAgain);
		box.setText(R.string.term_message_dont_show_again);
		box.setChecked(dontShowAgain);
		
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The flag is the inverse of the checkbox: checked stores false, so the dialog
				// stops showing.
				settings.setShowDialog(paramKey, !isChecked);				
			}
		});
	}
}

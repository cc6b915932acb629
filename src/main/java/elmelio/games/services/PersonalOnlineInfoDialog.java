/*
 * Shows a player's online profile: rating, scores, bonus, win, draw and loss counts, country,
 * avatar and name. showMyInfo uses the local player's info from the settings together with a
 * Player. showOpponentInfo uses a given PersonalOnlineInfo and a Participant, and retitles the
 * dialog. Both go through Init, which fills every view and wires the OK button, and then show the
 * result.
 */
package elmelio.games.services;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;

import elmelio.games.board.PersonalOnlineInfo;
import elmelio.gameservices.R;
import elmelio.ui.CustomDialog;
import elmelio.ui.games.BoardGameSettings;
import elmelio.utility.CountryUtils;
import elmelio.utility.StringUtils;

public class PersonalOnlineInfoDialog extends CustomDialog
{
    public PersonalOnlineInfoDialog(Context context)
    {
    	super(context, R.layout.personal_info_dialog, R.drawable.message_box);
    }

	public static void showMyInfo(Context context, BoardGameSettings settings, Player player)
	{
		// Participant is null, so Init takes the Player branch for the avatar and name.
		final PersonalOnlineInfoDialog dialog = PersonalOnlineInfoDialog.Init(context, settings, settings.getMyInfo(), player, null);
		dialog.show();
	}
	
	public static void showOpponentInfo(Context context, BoardGameSettings settings, PersonalOnlineInfo info, Participant participant)
	{
		PersonalOnlineInfoDialog dialog = PersonalOnlineInfoDialog.Init(context, settings, info, null, participant);
		
		// Retitled after Init but before show(), so the opponent title is in place when the dialog
		// appears.
		TextView titleText = (TextView)dialog.findViewById(R.id.title);
		titleText.setText(R.string.term_online_about_opponent);
		
		dialog.show();
	}
	
	private static PersonalOnlineInfoDialog Init(Context context, BoardGameSettings settings, PersonalOnlineInfo info, Player player, Participant participant)
	{
		final PersonalOnlineInfoDialog dialog = new PersonalOnlineInfoDialog(context);

		Button buttonOK = (Button)dialog.findViewById(R.id.dialogButtonOK);
		buttonOK.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		
		// Labels and values are two parallel text views, so their lines must match one for one,
		// including the blank line after the bonus line.
		TextView statDescription = (TextView)dialog.findViewById(R.id.statDescription);
		String statText = settings.translate(R.string.term_stat_elo) + ":\n" +
	    				  settings.translate(R.string.term_stats_scores) + ":\n" + 
				          settings.translate(R.string.term_stat_bonus) + ":\n\n" +
	    				  settings.translate(R.string.term_stats_won) + ":\n" +
				          settings.translate(R.string.term_stats_draw) + ":\n" +
	    				  settings.translate(R.string.term_stats_lost);
		statDescription.setText(statText);
		
		TextView statValues = (TextView)dialog.findViewById(R.id.statValues);
		// The int cast drops any fractional part of ELO before display.
		String statValuesText =  (int)info.ELO + "\n" +
								 info.getScores() + "\n" +
				                 info.Bonus + "\n\n" + 
								 info.Wins + "\n" +
				                 info.Draws + "\n" + 
								 info.Losts;
		statValues.setText(statValuesText);
		
		TextView country = (TextView)dialog.findViewById(R.id.country);
		String countryName = CountryUtils.getCountryNameByCode(info.CountryCode);
		country.setText(countryName);
		
		String participantName = "";
		
		// Player takes precedence over participant; when both are null the name stays empty and
		// the avatar view keeps its layout image.
		if(player != null)
		{
			// The local player uses the high-resolution image and an opponent uses the icon image;
			// with no URI the avatar is not loaded.
			Uri uri = player.getHiResImageUri();
			if (uri != null)
			{
				ImageView imgAvatar = (ImageView)dialog.findViewById(R.id.imgAvatar);
			    ImageManager imageManager = ImageManager.create(context);
			    imageManager.loadImage(imgAvatar, uri);
			}
			
			participantName = player.getDisplayName();
		}
		else if(participant != null)
		{
			Uri uri = participant.getIconImageUri();
			if(uri != null)
			{
				ImageView imgAvatar = (ImageView)dialog.findViewById(R.id.imgAvatar);
				ImageManager imageManager = ImageManager.create(context);
				imageManager.loadImage(imgAvatar, uri);
			}
			participantName = participant.getDisplayName();
		}
		
		// A non-empty DisplayName from the stored info overrides the name taken from the Player or
		// Participant.
		if(!StringUtils.IsNullOrEmpty(info.DisplayName))
		{
			participantName = info.DisplayName;
		}
		
		TextView fullName = (TextView)dialog.findViewById(R.id.fullName);
		fullName.setText(participantName);
		
		return dialog;
	}
}

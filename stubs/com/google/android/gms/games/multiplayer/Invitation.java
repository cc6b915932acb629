// Stand-in for a Play Games invitation (com.google.android.gms.games.multiplayer.Invitation).
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An invitation into a room. It is Parcelable so that an Intent can carry it; it never leaves
 * the process.
 */
public class Invitation implements Parcelable
{
	private final String invitationId;
	private final String roomId;
	private final Participant inviter;
	
	public Invitation(String invitationId, String roomId, Participant inviter)
	{
		this.invitationId = invitationId;
		this.roomId = roomId;
		this.inviter = inviter;
	}
	
	public String getInvitationId()
	{
		return invitationId;
	}
	
	public String getRoomId()
	{
		return roomId;
	}
	
	public Participant getInviter()
	{
		return inviter;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(invitationId);
	}
}

// Stand-in for a Play Games real-time message (com.google.android.gms.games.multiplayer.realtime.RealTimeMessage).
package com.google.android.gms.games.multiplayer.realtime;

/**
 * The bytes one participant sent, with the sender's participant id.
 */
public class RealTimeMessage
{
	private final String senderParticipantId;
	private final byte[] messageData;
	
	public RealTimeMessage(String senderParticipantId, byte[] messageData)
	{
		this.senderParticipantId = senderParticipantId;
		this.messageData = messageData;
	}
	
	public String getSenderParticipantId()
	{
		return senderParticipantId;
	}
	
	public byte[] getMessageData()
	{
		return messageData;
	}
}

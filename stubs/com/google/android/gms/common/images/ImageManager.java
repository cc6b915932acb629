// Stand-in for the Play Games image loader (com.google.android.gms.common.images.ImageManager).
package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Shows the image at a uri in a view.
 */
public class ImageManager
{
	public static ImageManager create(Context context)
	{
		return new ImageManager();
	}
	
	public void loadImage(ImageView view, Uri uri)
	{
		view.setImageURI(uri);
	}
}

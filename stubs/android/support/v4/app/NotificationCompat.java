/*
 * Replacement for the support library's NotificationCompat, which the registry does not serve:
 * the members MyReceiver calls, handing on to the framework's Notification.Builder and
 * Notification.BigPictureStyle, which do the work.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat
{
	public static final int PRIORITY_MAX = Notification.PRIORITY_MAX;

	public static class Builder
	{
		private final Notification.Builder builder;

		public Builder(Context context) { builder = new Notification.Builder(context); }

		public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }
		public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }
		public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }
		public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }
		public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
		public Builder setWhen(long when) { builder.setWhen(when); return this; }
		public Builder setSound(Uri sound) { builder.setSound(sound); return this; }
		/**
		 * In this stub setStyle accepts only BigPictureStyle, whereas the support library's
		 * setStyle accepts any NotificationCompat.Style.
		 */
		public Builder setStyle(BigPictureStyle style) { builder.setStyle(style.style); return this; }
		public Builder setColor(int argb) { builder.setColor(argb); return this; }
		public Builder setPriority(int priority) { builder.setPriority(priority); return this; }
		public Notification build() { return builder.build(); }
	}

	public static class BigPictureStyle
	{
		final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

		public BigPictureStyle bigPicture(Bitmap picture) { style.bigPicture(picture); return this; }
		public BigPictureStyle setBigContentTitle(CharSequence title) { style.setBigContentTitle(title); return this; }
		public BigPictureStyle setSummaryText(CharSequence text) { style.setSummaryText(text); return this; }
	}
}

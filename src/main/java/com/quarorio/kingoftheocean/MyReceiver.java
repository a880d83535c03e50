/*
 * Turns a broadcast into a posted notification. The id, subject and body come from the intent's
 * extras, and the id is used three times: to cancel an earlier notification, as the PendingIntent
 * request code, and as the notification id. Tapping the notification opens UnityPlayerActivity.
 * After posting, a Flurry session is started.
 */
package com.quarorio.kingoftheocean;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.net.URLDecoder;

public class MyReceiver extends BroadcastReceiver
{

    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String BODY_KEY = "body_key";
    public static final String SUBJECT_KEY = "subject_key";
    public static final String ID_KEY = "id";
	NotificationManager NM;
	

	
   @Override
   public void onReceive(Context context,Intent intent)
   {
	   
	   boolean saSlikom = true;
	   
	   NM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	   // If the extra is missing, 116 is used. Reusing an id replaces the earlier notification
	   // with that id.
	   int idnotif=intent.getIntExtra(ID_KEY,116);
	   Bitmap slika = BitmapFactory.decodeResource(context.getResources(),R.drawable.sl_1);
	   // NM must already be set, which the line above does, or this cancel throws.
	   izbrisiNotifikaciju(idnotif);
	   
       String title = intent.getStringExtra(TITLE_KEY);
       String subject = intent.getStringExtra(SUBJECT_KEY);
       String body = intent.getStringExtra(BODY_KEY);
       
       // The subject arrives URL-encoded. If decoding throws, for example on a null subject, the
       // exception is swallowed and the raw value is kept.
       try {
    	   subject = URLDecoder.decode(subject, "UTF-8");
    	} catch (Exception e) {
    	}
      
       Log.i("datumlog","Prikazujem notifikaciju "+subject);     
       Intent notifintent = new Intent(context, UnityPlayerActivity.class);
             
       if (saSlikom)
       {
    	   Log.i("datumlog","salje notif sa slikom");
    	   // The picture style passes the id plus 100, so id 5 reaches the activity as 105.
    	   notifintent.putExtra("notifikacija_id", idnotif+100);
       } else
       {
    	   Log.i("datumlog","salje notif bez slike");
    	   notifintent.putExtra("notifikacija_id", idnotif);
       }
       	          
      // FLAG_UPDATE_CURRENT puts the new extras into a pending intent with the same request code,
      // and FLAG_ONE_SHOT lets it fire only once.
      PendingIntent pending = PendingIntent.getActivity(
         context,
         idnotif,
         notifintent,
         PendingIntent.FLAG_UPDATE_CURRENT |
         PendingIntent.FLAG_ONE_SHOT);
                 
      NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
           .setSmallIcon(R.drawable.iconotif)
           .setContentTitle(context.getResources().getString(R.string.app_name))
           .setContentText(subject)
           .setContentIntent(pending)
           .setAutoCancel(true)
           .setWhen(System.currentTimeMillis())
 	   	   .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notifikacija))
	       ;    
      
       if (saSlikom)
       {
    	   // The expanded view shows the bundled image sl_1, with the decoded subject as its
    	   // summary.
    	   mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
    	           .bigPicture(slika)    	           
    	           .setBigContentTitle(context.getResources().getString(R.string.app_name))
    	           .setSummaryText(subject))
    	   ;	   
       }
       
       
      mBuilder.setColor(Color.WHITE);
      
      mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
      
      NM.notify(idnotif, mBuilder.build());  
      
      Log.i("datumlog","notif_id_"+Integer.toString(idnotif)+"_sent");
      
      // Flurry is initialized and a session is started on every notification received.
      FlurryAgent.init(context, UnityPlayerActivity.MY_FLURRY_APIKEY);      
      FlurryAgent.onStartSession(context);
      
      
   }
   
	/**
	 * Relies on NM having been assigned in onReceive; called before that, it throws
	 * NullPointerException.
	 */
	public void izbrisiNotifikaciju(int idNotifikacije)
	{
	    if(Context.NOTIFICATION_SERVICE!=null){
	        NM.cancel(idNotifikacije);
	    }
	}

	   
}

/*
 * Hosts the Unity player as the app's only full-screen view and bridges it to Android. Lifecycle,
 * focus, configuration and input events are forwarded to the UnityPlayer. Public methods run
 * native actions and report back through UnityPlayer.UnitySendMessage, mostly to the
 * "Communication" object. Connectivity and four app packages are checked at creation and again on
 * every resume, so the game sees fresh values after the user returns. Ads go through an
 * InterstitialHelper whose hooks follow the activity's own, and one bonus notification is
 * scheduled as an AlarmManager broadcast to MyReceiver and cancelled by the same request code.
 */
package com.quarorio.kingoftheocean;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;
	boolean ukljuciFlurry = true;

	public static final String FLURRY_LOG_TAG = "FLURRY_LOG_TAG";
	public  static final String MY_FLURRY_APIKEY = "YOUR_FLURRY_API_KEY";

	/**
	 * Static, so it is shared across activity instances. onCreate calls it without a null check,
	 * so it has to be assigned before the activity is created, and onDestroy clears it, so each
	 * new creation needs it set again.
	 */
	public static GameAppClass instancaGameAppClass = null;

	private static final String TAG = "Kupovina";
	/**
	 * Static one-shot switch read by onPause. Clearing it through DisableUnityPlayerPause keeps
	 * the Unity player running through the next pause, and onResume sets it back to true.
	 */
	public static boolean enableUnityPlayerPause = true;

    /**
     * Created in onCreate. The lifecycle hooks below forward to it unguarded, except onDestroy, so
     * they rely on onCreate having assigned it first.
     */
    private InterstitialHelper interstitialHelper;

	private String contactEmail = "";
	private String emailSubject = "";

	private String rateLink = "https://play.google.com/store/apps/details?id=com.quarorio.kingoftheocean";
	private String privacyLink = "https://game-studio.example/privacy-policy";

	String VK_url = "https://game-studio.example/vk";
	/**
	 * FacebookLike opens this only when the app package is installed; otherwise it opens the web
	 * page below.
	 */
	String FACEBOOK_appurlPage = "fb://page/0000000000000000";
	String FACEBOOK_weburlPage = "https://game-studio.example/facebook";
	String TWITTER_url = "https://game-studio.example/twitter";
	String LINE_url = "https://game-studio.example/line";

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// Window features must be requested before any content view is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		// A missing native library is only logged; creation goes on and the UnityPlayer is built
		// anyway.
		try
		{
			System.loadLibrary("main");
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.w("My App", "Native code library failed to load from \"main\".\n" + e);
		}

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

        interstitialHelper = new InterstitialHelper(this, true);
        interstitialHelper.loadInterstitialsOnStart();

		// Tells Communication either to initialize or that it is offline; the empty argument is
		// ignored.
		ProveriNetPocetak("");
		ProveriInstaliraneAplikacije();
		instancaGameAppClass.FlurryActCreated(this);

	}

	@Override
	protected void onDestroy ()
	{
		if (interstitialHelper != null) {
            interstitialHelper.onDestroy();
        }

		instancaGameAppClass.FlurryActDestroyed();
		instancaGameAppClass = null;
		mUnityPlayer.quit();
		super.onDestroy();
	}

	public void DisableUnityPlayerPause() {
		enableUnityPlayerPause = false;
	}

	public void EnableUnityPlayerPause() {
		enableUnityPlayerPause = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Skipped after a DisableUnityPlayerPause call, so in that case Unity is not paused here.
		if (enableUnityPlayerPause) {
			mUnityPlayer.pause();
		}

        interstitialHelper.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (intent != null && intent.getExtras() != null) {
			// Defaults to 0 when the extra is missing, so only intents carrying a positive
			// notifikacija_id send the game to its first scene.
			int notifikacija_id = intent.getExtras().getInt("notifikacija_id", 0);

			if (notifikacija_id > 0) {
				UnityPlayer.UnitySendMessage("Communication", "GoToFirstSceneCauseOfBonus", "IMA");
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Re-arms the pause switch, so a DisableUnityPlayerPause call covers only one pause and
		// resume cycle.
		EnableUnityPlayerPause();
		mUnityPlayer.resume();
		// Checked again here because packages may have been installed or removed while the
		// activity was in the background.
		ProveriInstaliraneAplikacije();

		// Tells _GameCore on every resume whether a WIFI or MOBILE network is up: NEMA when
		// offline, IMA when online.
		if(! isOnline()) {
			UnityPlayer.UnitySendMessage("_GameCore", "OnResumeUnity", "NEMA");
		} else {
			UnityPlayer.UnitySendMessage("_GameCore",  "OnResumeUnity", "IMA");
		}

        interstitialHelper.onResume();
	}

	@Override
	protected void onStart()
	{
		if (ukljuciFlurry){
		}

		super.onStart();

        interstitialHelper.onStart();
	}

	@Override
	protected void onStop()
	{
		if (ukljuciFlurry){
		}

        interstitialHelper.onStop();

		super.onStop();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Unity is told about configuration and focus changes after the framework has handled
		// them.
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events skip the default dispatch and go straight to Unity. Other key
		// events take the normal route, which reaches onKeyDown and onKeyUp below, and they are
		// injected there.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Key and motion events are all handed to Unity, and its return value decides whether the
	 * event counts as handled.
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent (MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }



	/**
	 * ProveriNet, ProveriNetPocetak and ProveriNetReconnect each test isOnline and send to
	 * Communication, and they differ only in the messages. This one sends JesteOnline or
	 * NijeOnline, the start variant sends Initialize or NijeOnline, and the reconnect variant
	 * sends ReconnectOnline with YES or NO.
	 */
	public void ProveriNet(String arg2) {
		if (isOnline()) {
			Log.i("Unity", "*************************** ProveriNet isOnline()");
			UnityPlayer.UnitySendMessage("Communication", "JesteOnline", "dada");
		} else {
			Log.i("Unity", "*************************** ProveriNet NijeOnline()");
			UnityPlayer.UnitySendMessage("Communication", "NijeOnline", "dada");
		}
	}

	public void ProveriNetPocetak(String arg2) {
		if (isOnline()) {
			Log.i("Unity", "*************************** ProveriNetPocetak isOnline()");
			UnityPlayer.UnitySendMessage("Communication", "Initialize", "dada");
		} else {
			Log.i("Unity", "*************************** ProveriNetPocetak NijeOnline()");
			UnityPlayer.UnitySendMessage("Communication", "NijeOnline", "dada");
		}
	}

	public void ProveriNetReconnect(String arg2) {
		if (isOnline()) {
			Log.i("Unity", "*************************** ProveriNetPocetak isOnline()");
			UnityPlayer.UnitySendMessage("Communication", "ReconnectOnline", "YES");
		} else {
			Log.i("Unity", "*************************** ProveriNetPocetak NijeOnline()");
			UnityPlayer.UnitySendMessage("Communication", "ReconnectOnline", "NO");
		}
	}

	public void Reklame(String arg) {
		final String location = arg;
		// The ad call is posted to the UI thread, whatever thread this method is called on.
		// location is copied into a final local so the anonymous Runnable can capture it.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                interstitialHelper.CallInterstitial(UnityPlayerActivity.this, location);
			}
		});
	}

	public void VideoReklame(String arg2) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                interstitialHelper.PustiVideoReklame("");
			}
		});
	}

	public void ProveriVideoReklame(String arg2) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                interstitialHelper.ProveraVideoReklama("");
			}
		});
	}

	public void FacebookLike(String arg2) {
		String urlPravi;
		// The app URI is chosen only when the package is found. The message to Communication is
		// sent before the view intent is started.
		boolean testProveri = isPackageInstalled("com.facebook.katana", this.getApplicationContext());
		if (testProveri) {
			urlPravi = FACEBOOK_appurlPage;
		}
		else {
			urlPravi = FACEBOOK_weburlPage;
		}
		UnityPlayer.UnitySendMessage("Communication", "FacebookLiked", "sss");
		Intent intent1 = new Intent(Intent.ACTION_VIEW);
		intent1.setData(Uri.parse(urlPravi));
		startActivity(intent1);

	}

	public void TwitterFollow(String arg2) {
		UnityPlayer.UnitySendMessage("Communication", "TwitterFollowed", "sss");
		Intent intent1 = new Intent(Intent.ACTION_VIEW);
		intent1.setData(Uri.parse(TWITTER_url));
		startActivity(intent1);

	}

	public void VKFollow(String arg2) {
		UnityPlayer.UnitySendMessage("Communication", "VKFollowed", "sss");
		Intent intent1 = new Intent(Intent.ACTION_VIEW);
		intent1.setData(Uri.parse(VK_url));
		startActivity(intent1);

	}

	public void LineFollow(String arg2) {
		UnityPlayer.UnitySendMessage("Communication", "LineFollowed", "sss");
		Intent intent1 = new Intent(Intent.ACTION_VIEW);
		intent1.setData(Uri.parse(LINE_url));
		startActivity(intent1);

	}

	public void Rate(String arg2) {
		Uri adress = Uri.parse(rateLink);
		Intent openlink = new Intent(Intent.ACTION_VIEW, adress);
		startActivity(openlink);
	}

	/**
	 * Writes the bundled image to "image.jpg" in the external cache, overwriting any earlier copy,
	 * and shares it with locale-specific text. Any write failure closes the stream and returns,
	 * so no share intent is started.
	 */
	public void Share(String arg2) {
		Bitmap bitmapa = BitmapFactory.decodeResource(getResources(),
				R.drawable.sl1024x500);
		File pctFile = new File(getExternalCacheDir() + "/image.jpg");
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(pctFile);
			bitmapa.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch(Exception e){
			try { if (fOut != null) fOut.close(); } catch(Exception closing) {}
			return;
		}

		String moj_tekst = "";
		// Only the language part of the default locale is matched. For example, en_US and en_GB
		// both select the "en" text, and de_AT selects the German one.
		String jezik = Locale.getDefault().getLanguage();

		switch(jezik) {
		case "en":
			moj_tekst = "Play King of The Ocean: Slot Games, a new slot machine game: http://game-studio.example/king-of-the-ocean #slots #slotmachine #pokies";
					break;
		case "ar":
			moj_tekst = "العب King of The Ocean: Slot Games، لعبة آلة سلوت جديدة: http://game-studio.example/king-of-the-ocean #slotmachine #slots #slotmachines";
					break;
		case "cs":
			moj_tekst = "Hrát Král Oceánu: Automaty Hry, nový slot pro herní konzoli: http://game-studio.example/king-of-the-ocean #slotmachine #slots #slotmachines";
					break;
		case "da":
			moj_tekst = "Spil Havets Konge: Spilleautomater, et nyt spilleautomatspil: http://game-studio.example/king-of-the-ocean #slots #spilleautomater";
					break;
		case "nl":
			moj_tekst = "Speel Gratis Gokkasten Oceaan Koning, een nieuw gokautomaten spel: http://game-studio.example/king-of-the-ocean #gokkasten #slots #slot";
					break;
		case "fr":
			moj_tekst = "Jouer Roi de l'Océan: Machine a Sous, un nouveau jeu de machine à sous: http://game-studio.example/king-of-the-ocean #machineasous";
					break;
		case "de":
			moj_tekst = "Spiele Ozean König: Spielautomaten, ein neues Automaten-Spiel. http://game-studio.example/king-of-the-ocean  #spielautomat #slots";
					break;
		case "hr":
			moj_tekst = "Igraj Kralj Oceana: Slot Igre, novu igricu sa slot aparatima: http://game-studio.example/king-of-the-ocean #slots #aparativockice";
					break;
		case "hu":
			moj_tekst = "Gyere, játssz, itt az Ocean Király: Nyerőgépes Játék, egy új játékgépes játék: http://game-studio.example/king-of-the-ocean #slotmachine #slot";
					break;
		case "id":
			moj_tekst = "Mainkan Game Mesin Slot: Raja Lautan, sebuah game mesin slot terbaru: http://game-studio.example/king-of-the-ocean #slotmachine #slots";
					break;
		case "it":
			moj_tekst = "Gioca Re dell'Oceano: Giochi Slot, un nuovo gioco di slot machine: http://game-studio.example/king-of-the-ocean #slotmachine #slots";
					break;
		case "ja":
			moj_tekst = "新しいスロトッマシーンゲーム スロット アプリ 無料: King of The Oceanをプレイしよう: http://game-studio.example/king-of-the-ocean  #slotmachine #slots #slotmachines";
					break;
		case "ko":
			moj_tekst = "새로운 슬롯 머신 게임, King of The Ocean: Slot Games를 플레이하세요: http://game-studio.example/king-of-the-ocean #slotmachine #slots #slotmachines";
					break;
		case "ms":
			moj_tekst = "Mainlah Raja Lautan: Permainan Slot, sebuah permainan mesin slot yang baru: http://game-studio.example/king-of-the-ocean  #slotmachine";
					break;
		case "nb":
			moj_tekst = "Spill Ocean King: Spilleautomater, en helt ny spilleautomat: http://game-studio.example/king-of-the-ocean #spilleautomater #slots";
					break;
		case "pl":
			moj_tekst = "Zagraj w Jednoręki Bandyta: Król Oceanu, nowy automat do gry. http://game-studio.example/king-of-the-ocean #jednorękibandyta #slots";
					break;
		case "pt":
			moj_tekst = "Joga Rei do Oceano Slot Caça-níquel, uma nova máquina de slot: http://game-studio.example/king-of-the-ocean #slotmachine #slots #caçaniquel";
					break;
		case "ro":
			moj_tekst = "Joacă Jocuri cu Aparate Ocean Regele, un nou joc de tip slot machine: http://game-studio.example/king-of-the-ocean #păcănele #slots";
					break;
		case "ru":
			moj_tekst = "Играть в игровой автомат Король океана: Игровой Автомат, новую азартную игру: http://game-studio.example/king-of-the-ocean #игровыеавтоматы";
					break;
		case "sr":
			moj_tekst = "Igraj Kralj Okeana: Slot Aparati, novu igricu sa slot aparatima: http://game-studio.example/king-of-the-ocean #slots #aparativockice";
					break;
		case "es":
			moj_tekst = "Juega Rey del Océano: Tragamonedas, un nuevo juego de tragamonedas: http://game-studio.example/king-of-the-ocean #tragamonedas #slots";
					break;
		case "sv":
			moj_tekst = "Spela Kung av Havet: Spelautomater, ett nytt spelautomat spel: http://game-studio.example/king-of-the-ocean #spelautomater #slots";
					break;
		case "th":
			moj_tekst = "เล่นเกมส์ สล็อต ฟรี: King of Ocean เกมสล็อตแมชชีนเกมใหม่ http://game-studio.example/king-of-the-ocean #slotmachine #slots #สล็อต";
					break;
		case "tr":
			moj_tekst = "Slot Makine Oyun Okyanus Kralı oynayın, yeni slot makinesi oyunu: http://game-studio.example/king-of-the-ocean #slotmakine #slots";
					break;
		case "vi":
			moj_tekst = "Chơi King of The Ocean: Game Danh Bac, trò chơi đánh bạc mới: http://game-studio.example/king-of-the-ocean #slotmachine #slots #slotmachines";
					break;
		case "zh":
			moj_tekst = "玩全新的一款老虎机游戏， 海洋之王 老虎机 游戏 - 老虎机：http://game-studio.example/king-of-the-ocean #slotmachine #slots #slotmachines";
					break;
		// A language with no case of its own gets the same text as "en".
		default:
			moj_tekst = "Play King of The Ocean: Slot Games, a new slot machine game: http://game-studio.example/king-of-the-ocean #slots #slotmachine #pokies";
					break;
		}

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpg");

		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");
		shareIntent.putExtra(Intent.EXTRA_TEXT, moj_tekst);
		// The stream extra points at the file written above, through a file-scheme Uri built from
		// its path.
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pctFile));
		startActivity(shareIntent);
	}

	public void PrivacyPolicy(String arg2) {
		Uri adress = Uri.parse(privacyLink);
		Intent openlink = new Intent(Intent.ACTION_VIEW, adress);
		startActivity(openlink);
	}

	public void FlurryEvent(String arg) {
		LogujFlurryDogadjaj(arg);
	}

	/**
	 * Each event is logged locally under FLURRY_LOG_TAG and then passed to FlurryAgent with no
	 * parameters.
	 */
	public void LogujFlurryDogadjaj(String arg) {
		Log.i(FLURRY_LOG_TAG, "Flurry logs: " + arg);
		FlurryAgent.logEvent(arg);
	}

	public void ZabraniChatHead() {

	}
	public void RequestPurchase(){
	}

	public void ProveriInstaliraneIzIgre(String arg2) {
		ProveriInstaliraneAplikacije();
	}

	/**
	 * Reports four packages in a fixed order, each as ima when found and nema when not.
	 * KrajProvereInstaliranih is sent last, after all four results.
	 */
	public void ProveriInstaliraneAplikacije(){
		boolean testProveri = isPackageInstalled("com.facebook.katana", this.getApplicationContext());
		if (testProveri) {
			UnityPlayer.UnitySendMessage("Communication", "InstaliranFace", "ima");
		}
		else {
			UnityPlayer.UnitySendMessage("Communication", "InstaliranFace", "nema");
		}
		testProveri = isPackageInstalled("com.twitter.android", this.getApplicationContext());
		if (testProveri) {
			UnityPlayer.UnitySendMessage("Communication", "InstaliranTwitter", "ima");
		}
		else {
			UnityPlayer.UnitySendMessage("Communication", "InstaliranTwitter", "nema");
		}
		testProveri = isPackageInstalled("com.vkontakte.android", this.getApplicationContext());
		if (testProveri) {
			UnityPlayer.UnitySendMessage("Communication", "InstaliranVK", "ima");
		}
		else {
			UnityPlayer.UnitySendMessage("Communication", "InstaliranVK", "nema");
		}
		testProveri = isPackageInstalled("jp.naver.line.android", this.getApplicationContext());
		if (testProveri) {
			UnityPlayer.UnitySendMessage("Communication", "InstaliranLine", "ima");
		}
		else {
			UnityPlayer.UnitySendMessage("Communication", "InstaliranLine", "nema");
		}
		UnityPlayer.UnitySendMessage("Communication", "KrajProvereInstaliranih", "nema");
	}

	/**
	 * GET_ACTIVITIES is passed, but only whether the lookup throws NameNotFoundException is used:
	 * true when the package is found, false otherwise.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Scans every network the ConnectivityManager reports and returns true if any of type WIFI or
	 * MOBILE is both connected and available. Other types are ignored, and a missing
	 * ConnectivityManager gives false.
	 */
	public boolean isOnline() {
		boolean vrati = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected() && ni.isAvailable())
						vrati = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected() && ni.isAvailable())
						vrati = true;
			}
		}
		return vrati;
	}

	/**
	 * NotifikacijaStandardna sets its own text and an id of 100, so only sekundi changes what gets
	 * scheduled.
	 */
	public void ZakaziNotifikaciju(int sekundi) {
		String moj_tekst = "";
		int idNot = 0;

		NotifikacijaStandardna(moj_tekst, idNot, sekundi);
	}

	/**
	 * Converts seconds to milliseconds as a long, so large values do not overflow int. For
	 * example, 3600 seconds becomes 3,600,000 ms after the current wall-clock time. A negative
	 * value skips scheduling, and zero schedules for the current moment.
	 */
	public void NotifikacijaStandardna(String tekst_bonusNot, int idNot, int Sek) {
		Log.i("UNITY", "ZAKAZUJE NOTIFIKACIJU za sekundi : " + Sek);
		idNot = 100;
		long finalnoVreme = Sek * 1000L;
		String tekst_bonus = "Collect your free coins now!!!";
		if( finalnoVreme >= 0 ) {

			// Broadcast delivered to MyReceiver when the alarm fires
			Intent intent = new Intent(this, MyReceiver.class);
			intent.putExtra(MyReceiver.SUBJECT_KEY, tekst_bonus);
			intent.putExtra(MyReceiver.ID_KEY, idNot);

			AlarmManager alarmMgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
			// Request code 100 identifies this alarm. CancelNotification(100) builds an intent for
			// the same receiver with the same code, and since PendingIntent matching ignores
			// extras, it finds this one. Scheduling again with code 100 replaces the earlier alarm
			// instead of adding a second one.
			PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 100, intent, 0);

			// Single notification
			alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + finalnoVreme, alarmIntent);

			Log.i("Unity", "Notif je --->" + tekst_bonus + " za vreme " + finalnoVreme + " id je:  " + MyReceiver.SUBJECT_KEY);
		}
	}

	/**
	 * Removes both the pending alarm and any notification already posted with this id, so a
	 * scheduled bonus neither fires later nor stays displayed.
	 */
	public void izbrisiNotifikaciju(int idNotifikacije) {
	    NotificationManager NM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Context.NOTIFICATION_SERVICE != null) {
			CancelNotification(idNotifikacije);
			NM.cancel(idNotifikacije);

			Log.i("Unity", "Brisem notif. Sve");
		}
	}

	public void CancelNotification(int id) {
		AlarmManager alarmMgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, MyReceiver.class);
		PendingIntent alarmIntent = PendingIntent.getBroadcast(this, id, intent, 0);

		// Both cancels act on the PendingIntent rebuilt from the request code. That code must
		// equal the one used when scheduling, or nothing is matched.
		alarmIntent.cancel();
		alarmMgr.cancel(alarmIntent);
	}

	/**
	 * 100 is the code NotifikacijaStandardna schedules with, so this clears the one scheduled
	 * bonus and its notification.
	 */
	public void BrisiSveNotifikacije(String arg2) {
		izbrisiNotifikaciju(100);
	}

}

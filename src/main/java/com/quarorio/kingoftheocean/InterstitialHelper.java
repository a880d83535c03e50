package com.quarorio.kingoftheocean;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

public class InterstitialHelper
{	
	// AdMob APP, Interstitial i video
	private String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
	private String AdMobBrojInterstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	static final String AdMobRewardedVideoID = "YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID";
	static final String ChartboostappId = "YOUR_CHARTBOOST_APP_ID";
	static final String ChartboostappSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
 
	private RewardedVideoAd mAd; // Admob Video
	private boolean odgledaoChartboost=false;
	private InterstitialAd ad_mob_interstitialAd; // Admob Rekalama
	Boolean skipAdMobVideo = false, skipFaceBook=false, skipAdMob=false;
	
		
	private final String LOG_TAG = "Reklame";//Reference to tag to use for logging
	boolean logEnabled = false;//reference to should we log to console this class logs
	private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";//identifier for time of last shown interstitial ad	
	private final long MIN_TIME_BETWEEN_ADS = 80000;//minimum time between ads in milliseconds
	public boolean interstitialShown = false;//Indicator for is interstitial ad currently shown
	
	public UnityPlayerActivity activityInstance = null;//Reference to unity activity
	SharedPreferences sp;//Reference to settings object used to save last date app presented interstitial ad
	boolean inicijalizovaneReklame = false;
	String lokacijaReklameZaLog = ""; // u ovo se perodno cuva lokacija koja se salje kao paramtar za prikazivanje reklame  - sluzi za anlitku flurry
	
	/**
	 * Creates new instance of Interstitial helper
	 * @param startedActivity
	 * 			Unity activity that should be associated with this instance of interstitial helper
	 * @param _logEnabled
	 * 			Should we log to console class info
	 */
	public InterstitialHelper(UnityPlayerActivity startedActivity,boolean _logEnabled)
	{		
		logEnabled = _logEnabled;		
		LogToConsole("----> Interstitial helper initialized");
		activityInstance = startedActivity;
		interstitialShown = false;
	
		long currentTimeInMilis = System.currentTimeMillis();					
		sp = PreferenceManager.getDefaultSharedPreferences(startedActivity);				
		// The seed is set 80100 ms before now, so the first CallInterstitial finds more than
		// MIN_TIME_BETWEEN_ADS already elapsed; restarting the helper always clears any earlier
		// cooldown.
		sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTimeInMilis - MIN_TIME_BETWEEN_ADS - 100).apply();
			
	}
	
	/**
	 * Sets whether an interstitial ad is currently shown; when it is no longer shown, the current time is saved as the time of the last shown ad
	 * @param _interstitialShown
	 * 			Is interstitial ad currently shown
	 */
	public void setInterstitialShown(boolean _interstitialShown)
	{
		// Only the transition to false records a timestamp, which marks when the ad was dismissed.
		interstitialShown = _interstitialShown;
		if(interstitialShown==false){
			long currentTimeInMilis = System.currentTimeMillis();					
			sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTimeInMilis).apply();
		}
		
	}
	
	
	/**
	 * Initializes ad SDKs and starts loading interstitial and video ads
	 */		
	public void loadInterstitialsOnStart()
	{
		/////// INICIJLIZACIJA ADMOB REKLAME ////////
		AppLovinSdk.initializeSdk(activityInstance);
		MobileAds.initialize(activityInstance, ADMOB_APP_ID);
		loadGoogleAdmobInterstitial();
		
		/////// INICIJLIZACIJA VIDEO REKLAME ////////

		InicijalizujVideoReklame();	
		
		// Set last, so the lifecycle methods start forwarding to Chartboost only after
		// loadInterstitialsOnStart has finished.
		inicijalizovaneReklame = true;
		
		
	}
	
	public void SkloniChartBoost()
	{
		Chartboost.onBackPressed();

	}
	
	
	
	/**
	 * Creates interstitial ad for Admob service
	 */
	
	private void loadGoogleAdmobInterstitial()
	{
		ad_mob_interstitialAd = new InterstitialAd(activityInstance);
		ad_mob_interstitialAd.setAdUnitId(AdMobBrojInterstitial);	
		setListenersForAdMobInterstitial();
	    AdRequest adRequest = new AdRequest.Builder().build();
	    ad_mob_interstitialAd.loadAd(adRequest);
	}
	
	/**
	 * Sets listeners for ad mob interstitial ad
	 */
	private void setListenersForAdMobInterstitial() {
		
		ad_mob_interstitialAd.setAdListener(new AdListener() {
			  @Override
			  public void onAdLoaded() {
				  LogToConsole("----> Ad mob loaded");
			  }
			  
			  public void onAdOpened() {
				 if (activityInstance!=null) 
				 {
					 activityInstance.LogujFlurryDogadjaj("PrikazanaReklama_" + lokacijaReklameZaLog);
				 }
			     setInterstitialShown(true);
			     LogToConsole("----> Ad mob opened");
			 }
			  
			  @Override
			  public void onAdClosed() {
					// The delay keeps interstitialShown true for 500 ms after closing, so a
					// CallInterstitial arriving in that window is refused and Unity gets
					// "NemaReklame". The Handler binds to the calling thread's looper, so this
					// callback must run on a looper thread.
					Handler hn = new Handler();
					 hn.postDelayed(
							new Runnable() {
								public void run() {
									setInterstitialShown(false);
								}
							},500 // odlaganje u milisekundama
					);
				  LogToConsole("----> Ad mob closed");
				  // An AdMob interstitial object can be shown only once, so a fresh one is created
				  // and loaded after every close; the old listener goes with the old object.
				  loadGoogleAdmobInterstitial();						  
			  }
			  
			  @Override
			  public void onAdFailedToLoad(int errorCode) {
				  LogToConsole("----> Ad mob failed to load");
			  }

			  @Override
			  public void onAdLeftApplication()
			  {
				  super.onAdLeftApplication();
				  LogToConsole("----> Ad mob onAdLeftApplication");
				  if (activityInstance!=null) 
				  {
					  
					 activityInstance.LogujFlurryDogadjaj("KlikNaReklamu_" + lokacijaReklameZaLog);
				  }
			  }
		});
		
	}
	
	
	public void CallInterstitial(Activity actForPresentingInterstitial, String strlokacijareklame)
	{
		LogToConsole("----> Interstitial helper CallInterstitial called for location " + strlokacijareklame);
		// Every path below sends "LoadGameScene", so Unity always gets a reply,
		// whether or not an ad is shown.
		if(interstitialShown==false && activityInstance!=null && actForPresentingInterstitial!=null)
		{
			long currentTimeInMilis = System.currentTimeMillis();
			// The default mirrors the constructor's seed, so a missing key also counts as long
			// enough ago. The difference is only logged and never blocks showing an ad.
			long lastInterstitialShowTime = sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD,currentTimeInMilis - MIN_TIME_BETWEEN_ADS - 100);
			LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + (currentTimeInMilis-lastInterstitialShowTime));
			// Stored before show() so the onAdOpened and onAdLeftApplication callbacks tag their
			// Flurry events with this location.
			lokacijaReklameZaLog = strlokacijareklame;
			 
			   if (ad_mob_interstitialAd!=null && ad_mob_interstitialAd.isLoaded() && skipAdMob == false) 
			    {
			    	ad_mob_interstitialAd.show();			        	 
			    	UnityPlayer.UnitySendMessage("Initialize", "LoadGameScene", "ImaReklame");
			    }
			    else 
			    {		
			    	 // When no ad is ready, a new load starts and Unity is told at once to
			    	 // continue with "NemaReklame". Any load still in progress is discarded by the
			    	 // new object.
			    	 loadGoogleAdmobInterstitial();
			  		 UnityPlayer.UnitySendMessage("Initialize", "LoadGameScene", "NemaReklame");
			    	 						    	 
			    }	
			
		}
		else
		{
			LogToConsole("----> Interstitial helper can't show interstitial");
			if(interstitialShown) LogToConsole("----> Interstitial is allready shown");
			else if(activityInstance==null) LogToConsole("----> Activity instance for interstitial helper is null");
			else if(actForPresentingInterstitial==null) LogToConsole("----> Activity for presenting interstitial helper is null");
			
			 UnityPlayer.UnitySendMessage("Initialize", "LoadGameScene", "NemaReklame");
		}					
	}
	
	// ---- INTEGRACIJA VIDEO ADMOB - Launch kod

	
	void InicijalizujVideoReklame()
	{				
		
		mAd = MobileAds.getRewardedVideoAdInstance(activityInstance);

		mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

		    public void onRewardedVideoAdLoaded() {
		    	LogToConsole("AdmobRewaredVideo onRewardedVideoAdLoaded");
		    }			    

		    public void onRewardedVideoAdOpened() {
		    	LogToConsole("AdmobRewaredVideo onRewardedVideoAdOpened");		    	
		    }
		    

		    public void onRewardedVideoStarted()
		    {
		    	LogToConsole("AdmobRewaredVideo onRewardedVideoStarted");
		    }

		    // The next video is requested before availability is reported, so Unity sees "nema"
		    // until the new load completes.
		    public void onRewardedVideoAdClosed() {
		    	loadRewardedAdMObVideoAd();
		    	ProveraVideoReklama("");
		    	
		    	LogToConsole("AdmobRewaredVideo onRewardedVideoAdClosed");		    	  
		        
		    }

		    public void onRewarded (RewardItem reward) {
		        Log.i("Unity", "Salje poruku odgledan AdMobVideo");
		        // Unity receives "VideoAdWatched" only from onRewarded, not on close, so closing a
		        // video early grants nothing.
		        UnityPlayer.UnitySendMessage("Communication", "VideoAdWatched", "tralalalalalaAdMobVideo");
		        // reward the user.
		        LogToConsole("AdmobRewaredVideo onRewarded");
		    }

		    public void onRewardedVideoAdLeftApplication() {
		    	LogToConsole("AdmobRewaredVideo onRewardedVideoAdLeftApplication");
		    }

		    public void onRewardedVideoAdFailedToLoad(int errorCode) {
		    	LogToConsole("AdmobRewaredVideo onRewardedVideoAdFailedToLoad");
		    }
		});
		
		loadRewardedAdMObVideoAd();
	}
	
	private void loadRewardedAdMObVideoAd() {
		Bundle extras = new Bundle();
		// This bundle is filled but never attached to the request below.
		extras.putBoolean("_noRefresh", true);

		mAd.loadAd(AdMobRewardedVideoID, new AdRequest.Builder().build());
		LogToConsole("AdmobRewaredVideo loadRewardedAdMObVideoAd called");
	}
	
	public void ProveraVideoReklama(String strLokacija)
	{
		if(CheckVideoAds(strLokacija) == true)
		{
			Log.i("VideoReklame", "ProverioVideoReklame - IMA ");
			UnityPlayer.UnitySendMessage("Communication", "ProverioVideoReklame", "ima"); 
			
		}else{
			Log.i("VideoReklame", "ProverioVideoReklame - NEMA ");
			UnityPlayer.UnitySendMessage("Communication", "ProverioVideoReklame", "nema");
		}
	}
		
	
	public boolean CheckVideoAds(String strLokacija)
	{
		boolean ima = false;
		// Throws if loadInterstitialsOnStart has not run yet, because mAd is null until then.
		if (mAd.isLoaded() && skipAdMobVideo == false)
		{
			Log.d("VideoReklame", "admobvideo is loaded");
			ima = true;			
		}else{
			
			  Log.d("VideoReklame", "NEMA VIDEO REKLAME");
		}
		return ima;
	}
	
	public void PustiVideoReklame(String strLokacija)
	{
		if (mAd.isLoaded() && skipAdMobVideo==false) 
		{
			
			// Called before show() so the Unity player stays unpaused while the full-screen video
			// covers it.
			activityInstance.DisableUnityPlayerPause();
			Log.i("VideoReklame", " Pusta video Reklame AD MOB");
			
			mAd.show();				
		}		
	}
	
	//Activity life cycle methods
	
	/**
	 * On resume activity life cycle method
	 */
	public void onResume()
	{
		if(inicijalizovaneReklame) Chartboost.onResume(activityInstance);
		
	}
	
	/**
	 * On pause activity life cycle method
	 */
	public void onPause()
	{
		if(inicijalizovaneReklame) Chartboost.onPause(activityInstance);
		
	}
	/**
	 * On stop activity life cycle method
	 */
	public void onStop()
	{
		if(inicijalizovaneReklame) Chartboost.onStop(activityInstance);
	}
	/**
	 * On start activity life cycle method
	 */
	public void onStart()
	{
		if(inicijalizovaneReklame)
				Chartboost.onStart(activityInstance);
		
		
	}
	
	/**
	 * onDestroy activity life cycle method
	 */
	public void onDestroy()
	{
		
		LogToConsole("----> Interstitial helper onDestroy called");
		if(inicijalizovaneReklame)
		Chartboost.onDestroy(activityInstance);	
		// Dropping the reference makes CallInterstitial refuse and guarded Flurry logging stop
		// after destruction.
		activityInstance = null;
	}					
	
	/**
	 * Log string to console
	 * @param stringForLog
	 * 			String that should be logged to console
	 */
	private void LogToConsole(String stringForLog)
	{	
		if(logEnabled)
		{
			Log.w(LOG_TAG, stringForLog);
		}
	}
}

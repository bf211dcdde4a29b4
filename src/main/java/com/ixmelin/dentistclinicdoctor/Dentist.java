/*
 * Hosts the cocos2d-x game and acts as the Java side of its native calls, adding AdMob banners, an
 * AdMob interstitial, Chartboost ads and Android dialogs. Static entry points called from native
 * code either post a Message to the static _handler or use runOnUiThread through selfRef, so view
 * work runs on the UI thread. Both _handler and selfRef are set in onCreate, so those entry points
 * need onCreate to have run first. Banner layouts are created on the first show and only toggled
 * visible or gone after that. Chartboost gets each lifecycle callback right after the matching
 * super call.
 */
package com.ixmelin.dentistclinicdoctor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Dentist extends Cocos2dxActivity{
	
	 /**
	  * Created in onCreate on the UI thread, so every message sent here, from any thread, is
	  * handled on that thread.
	  */
	 private static Handler _handler = null;
	 /**
	  * Message codes for the handler's what field; code 1 has no case in handleMessage, so a
	  * message with it is ignored.
	  */
	 private static final int HANDLER_RATE_APP = 1;
	 private static final int HANDLER_SHOW_AD = 2;
	 private static final int HANDLER_HIDE_AD = 3;
	 private static final int HANDLER_KEY_BACK = 4;
	 
	 private static final String TOP_AD_BANNER_ID    = "TOP_AD_BANNER";
	 private static final String TOP_REVMOB_BANNER_ID    = "TOP_REVMOB_BANNER";
	 private static final String BOTTOM_AD_BANNER_ID = "BOTTOM_AD_BANNER";
	 private static final String BOTTOM_REVMOB_BANNER_ID = "BOTTOM_REVMOB_BANNER";
	 private static final String kADMOB_INTERSTITIAL_UNITID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	 
	 private RelativeLayout _topAdLayout = null;
	 private RelativeLayout _bottomAdLayout = null;
	 
	 private static final String kADMOB_UNITID = "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ";
	 
	 private static final String kCB_APP_ID = "";
	 private static final String kCB_APP_SIGN = "";
	 
	 private InterstitialAd interstitialAd = null;

    static {System.loadLibrary("cocos2dcpp");}
    
    
    /**
     * Static handle on the running activity, used by the static methods called from native code;
     * it is assigned in onCreate.
     */
    static Dentist selfRef= null;           
       
    /*
     * on key back click.. call from c
     */
    public static void onKeyBackClicked() {
		// Sent through the handler rather than shown directly, because a dialog must be built on
		// the UI thread.
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;		
		_handler.sendMessage(msg);		
	}
	
	// implemented in native code
	final native void hideDialog();
	
    /**
     * Re-lays out the banner container once an ad arrives, so the loaded banner gets measured and
     * drawn; a failed load is ignored.
     */
    private AdListener _topAdListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int error) {}

		@Override
		public void onAdLoaded() {
			_topAdLayout.requestLayout();
		}
	};
	
	private AdListener _bottomAdListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(int error) {}

		@Override
		public void onAdLoaded() {
			_bottomAdLayout.requestLayout();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		selfRef = this;
			
		// Decodes the request: arg1 == 1 means the top banner and any other value the bottom one.
		_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {				
				switch(msg.what) {
			 	case HANDLER_SHOW_AD:
			 		_showAdBannerAtTopSide(msg.arg1 == 1);
			 		break;
			 	case HANDLER_HIDE_AD:
			 		_hideAdBannerAtTopSide(msg.arg1 == 1);
			 		break;
			 		
			 		case HANDLER_KEY_BACK:
			 		showExitGameConfirmDialog();
			 		break;
				}
			}
			};
		
			 // Chartboost is started and given its delegate before its onCreate hook runs; the
			 // later lifecycle overrides forward to it in step.
			 Chartboost.startWithAppId(this,kCB_APP_ID, kCB_APP_SIGN);
			 Chartboost.setDelegate(_chartboostDelegate);
			 Chartboost.onCreate(this);
			 
		//for admob banner.
			 isFirstAdRequest = true;
			 // Creates the top banner layout and sends the first ad request.
			 _showAdBannerAtTopSide(true);
		 
			//for admob interstiatial
			  interstitialAd = new InterstitialAd(this); 
			  interstitialAd.setAdUnitId(kADMOB_INTERSTITIAL_UNITID); // 为interstitial ad 赋值

			  // Add a AdListener.
			  interstitialAd.setAdListener(new AdListener() {

			   // Called when an ad is failed to load.
			   public void onAdFailedToLoad(int errorCode) {
			    // Handle the error.
				   Toast.makeText(getApplicationContext(), "Interstitial Ads loading failed",
			                   Toast.LENGTH_SHORT).show();
			    }

			   // Called when an ad is fetched.
			   public void onAdLoaded() {
			     // Fires once a load started by showAdmobInterstitial finishes, so a request made
			     // while nothing was cached still ends with the ad on screen.
			     interstitialAd.show();	    
			   }
		});
	}
	
	//---------------------------------------------------
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The config asks for RGB 5/6/5 with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Dentist should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
	
	/**
	 * "No" has an empty listener, so the dialog just closes; "Yes" ends the whole process.
	 */
	private void showExitGameConfirmDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		.setIcon(R.drawable.ic_launcher)
		.setTitle("Exit the Game")
		.setMessage("Are you sure?")
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				
			} 
		})
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {	
				// Kills the process outright, so no further lifecycle callbacks, Chartboost's
				// included, run after this.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);			
			}
		});
		builder.create().show();

	}
	
	@Override
	protected void onResume()
	    {
	        super.onResume();
	        Chartboost.onResume(this);
	    }

	    @Override
	    protected void onPause()
	    {
	        super.onPause();
	        Chartboost.onPause(this);
	 
	    }

	    @Override
	    public void onBackPressed()
	    {
	    	// forward the back key to the exit dialog
	    	Message msg = new Message();
			// Replaces the default back handling, which would finish the activity, with the exit
			// confirmation dialog.
			msg.what = HANDLER_KEY_BACK;		
			_handler.sendMessage(msg);	
	    }

	    @Override
	    protected void onStart()
	    {
	        super.onStart();
	        Chartboost.onStart(this);
	    }

	    @Override
	    protected void onStop()
	    {
	        super.onStop();
	        Chartboost.onStop(this);
	    }

	    @Override
	    protected void onDestroy()
	    {
	        super.onDestroy();
	        Chartboost.onDestroy(this);
	    }
	
	
	/// delegate for cb
	private ChartboostDelegate _chartboostDelegate = new ChartboostDelegate(){
		// Each dismissal caches a new ad for the same location, so the next show call has content
		// ready.
		@Override
		public void didDismissInterstitial(String location){
			Chartboost.cacheInterstitial(location);
		}

		@Override
		public void didDismissMoreApps(String location){
			Chartboost.cacheMoreApps(location);
		}

		@Override
		public void didDismissRewardedVideo(String location){
			Chartboost.cacheRewardedVideo(location);
		}
	};	
	
	static public void showAdBannerAtTopSide(boolean isTopSide) {
		Message msg = new Message();
		msg.what = HANDLER_SHOW_AD;
		// Encodes the boolean into arg1 as 1 for top and 0 for bottom, the same encoding the
		// handler decodes.
		msg.arg1 = isTopSide ? 1 : 0;
		_handler.sendMessage(msg);
	}
	
	static public void hideAdBannerAtTopSide(boolean isTopSide) {
		Message msg = new Message();
		msg.what = HANDLER_HIDE_AD;
		msg.arg1 = isTopSide ? 1 : 0;
		_handler.sendMessage(msg);
	}
	
	static public void showAd()//call from cocos using JNI
	{
		// Called from native code on a non-UI thread; the interstitial must be shown or loaded on
		// the UI thread.
		selfRef.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	selfRef.showAdmobInterstitial();
            }
        });
	}
	
	
public static int bannerHeight() {
		
		// Masks the screen size bits out of screenLayout; a LARGE or XLARGE result counts as a
		// large device.
		boolean isLargeDevice = (selfRef.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
		// Converts 90dp or 50dp to pixels: a normal screen at density 2.0 gives 100, and a large
		// one at density 1.5 gives 135; the cast truncates fractions.
		int heightInPixel = (int) ((isLargeDevice ? 90 : 50)
				* selfRef.getBaseContext().getResources().getDisplayMetrics().density);
		return heightInPixel;
	}
	

    public void showCBMoreApp()
    {
    	Chartboost.showMoreApps("Default");
    }
    
    public void showCBInterstitial()
    {
    	Chartboost.showInterstitial("Default");
    }
    
    /*
     * Admob Interstitial
     */
    public void showAdmobInterstitial(){
        // Shows a cached ad at once; otherwise it starts a load, and the listener set in onCreate
        // shows the ad on success or toasts on failure.
        if (interstitialAd.isLoaded()) {
        	interstitialAd.show();
        } else {
        	AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        	interstitialAd.loadAd(interstitialAdRequest);
        }
    }
    
    public boolean isFirstAdRequest = false;
	
        public static void showCompleteDialog(){
                // The OK handler calls the native hideDialog, so the game side learns when the
                // dialog has closed.
                selfRef.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
            AlertDialog alertDialog = new AlertDialog.Builder(selfRef).setTitle("Congratulations!")
                .setMessage("You healed the patient successfully!")
                .setPositiveButton("OK", 
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("hide dialog called ----------","hehehehe");
                            selfRef.hideDialog();
                        }
                    }).show();
            // Stops an outside tap from dismissing the dialog without going through OK and
            // hideDialog.
            alertDialog.setCanceledOnTouchOutside(false);
         
                    }
                });

        }
	
		/*
		 * show ad banner at top side
		 */
		private void _showAdBannerAtTopSide(boolean isTopSide) {
					
			// A null layout means this side has never been shown, so the full setup below runs
			// once per side.
			RelativeLayout adlayout = isTopSide ? _topAdLayout : _bottomAdLayout;
			if (adlayout == null)
			{
			//create ad banner layout
				adlayout = new RelativeLayout(this);
				RelativeLayout.LayoutParams adlayoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// The container fills the whole screen over the GL view, and its gravity alone
				// puts the banner at the top or bottom.
				addContentView(adlayout,adlayoutParam);
				
				//set gravity
				if (isTopSide) {
					_topAdLayout = adlayout;
					adlayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
				} else {
					_bottomAdLayout = adlayout;
					adlayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				}
					// Raises the container above the game surface added earlier, so the banner is
					// not drawn under it.
					adlayout.bringToFront();
				
				//create ad view
				if (isTopSide) {
							AdView adView = new AdView(this);
							adView.setAdUnitId(kADMOB_UNITID);
							adView.setAdSize(AdSize.SMART_BANNER);
							adView.setTag(TOP_AD_BANNER_ID); //set tag for the ad
							RelativeLayout.LayoutParams params =
							   new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
							adView.setLayoutParams(params);
							
							//use the layout param for banner
							_topAdLayout.addView(adView);
							adView.setAdListener(_topAdListener);
							AdRequest adRequest = new AdRequest.Builder().build();
							adView.loadAd(adRequest);
				} else {
							AdView adView = new AdView(this);
							adView.setAdUnitId(kADMOB_UNITID);
							adView.setAdSize(AdSize.SMART_BANNER);
							adView.setTag(BOTTOM_AD_BANNER_ID); //set tag for the ad
							RelativeLayout.LayoutParams params = 
							   new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
							adView.setLayoutParams(params);
							
							//use the layout param for banner
							_bottomAdLayout.addView(adView);
							adView.setAdListener(_bottomAdListener);
							AdRequest adRequest = new AdRequest.Builder().build();
							adView.loadAd(adRequest);
				}
			
			}
			//show ad banner
			else {
				// Later calls only make the container visible again and send no new ad request, so
				// the already loaded banner is reused.
				adlayout.setVisibility(View.VISIBLE);
			}
		}
	
	private void _hideAdBannerAtTopSide(boolean isTopSide) {
		
		RelativeLayout layout = isTopSide ? 
					_topAdLayout : _bottomAdLayout;
		//hide the banner layout
		if (layout != null) {
			// GONE keeps the layout and its AdView, so a later show only has to make the container
			// visible again; with no layout yet, nothing happens.
			layout.setVisibility(View.GONE);
		}	
	}
	
	
}

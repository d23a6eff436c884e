/*
 * Hosts a two-page vertical pager and switches what page 1 shows by installing a new adapter
 * whenever an event bus event reports a location or trip option choice. The stored preference
 * picks page 1's content on creation, and later events replace it. WearService is started on
 * create and stopped on destroy. While the activity is started, system time broadcasts are turned
 * into MinuteEvent posts, and Preferences records whether the app is in the foreground. Speech
 * recognition is launched from a view click and its first result is posted as a sticky event.
 */
package nl.ns.android.wear.rpx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import nl.ns.android.wear.rpx.event.GebruikerMoetLocatieIngevenEvent;
import nl.ns.android.wear.rpx.event.LocatieSelectedEvent;
import nl.ns.android.wear.rpx.event.LocatieSelectedSpeechEvent;
import nl.ns.android.wear.rpx.event.MinuteEvent;
import nl.ns.android.wear.rpx.event.ReismogelijkheidDeselectedEvent;
import nl.ns.android.wear.rpx.event.ReismogelijkheidSelectedEvent;
import nl.ns.android.wear.rpx.service.WearService;
import nl.ns.android.wear.rpx.util.Preferences;

public class WearActivity extends EventBusActivity {
    private static final String TAG = WearActivity.class.getSimpleName();
	private VerticalFragmentAdapter adapter;
	private VerticalViewPager viewPager;
	/**
	 * Guards against registering or unregistering the receiver twice, since onStart and onStop
	 * pair the two calls.
	 */
	private volatile boolean receiverRegistered;
    private static final int SPEECH_REQUEST_CODE = 0;
	private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	Log.d(TAG, "onReceive, action = " + intent.getAction());
		    // Each tick, time change or timezone change becomes one MinuteEvent on the inherited
		    // event bus.
		    eventBus.post(new MinuteEvent());
	    }
	};
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	    viewPager = (VerticalViewPager) findViewById(R.id.verticalViewPager);
	    // The preference is inverted here: if a trip option was selected, the flag is false and
	    // page 1 shows the trip phases.
	    adapter = new VerticalFragmentAdapter(getSupportFragmentManager(), !Preferences.getReismogelijkheidselected());
	    viewPager.setAdapter(adapter);
	    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageSelected(int position) {
				// Coming back to page 0 refreshes the reused location fragment, which may hold
				// stale data.
				if (position == 0) {
					adapter.getLocatieSelectieFragment().update();
				}
			}

			@Override public void onPageScrollStateChanged(int state) {}
		});
	    
	    Intent intent = new Intent(this, WearService.class);
	     startService(intent);
	    
		// Keeps the watch screen on while this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    @Override
	protected void onDestroy() {
	    super.onDestroy();
	    Log.e(TAG, "onDestroy()");
	    Intent intent = new Intent(this, WearService.class);
	     stopService(intent);
    }

    @Override
    protected void onResume() {
      super.onResume();
      // In the foreground a finished trip vibrates; in the background it notifies.
      Preferences.setAppOpen(true);
    }

    @Override
    protected void onPause() {
      super.onPause();
      Preferences.setAppOpen(false);
    }

    @Override
    protected void onStart() {
      super.onStart();
      registerTimeUpdateReceiver();
      // Every start jumps to page 1, so the user lands on the trip page instead of location
      // selection.
      viewPager.setCurrentItem(1,true);
    }

    @Override
	protected void onStop() {
    	super.onStop();
    	unregisterTimeUpdateReceiver();
    }

    public void onEvent(GebruikerMoetLocatieIngevenEvent event){
    	// Moving to the page already shown fires no page selection, so the refresh has to be
    	// called here directly.
    	if(viewPager.getCurrentItem() == 0){
    		adapter.getLocatieSelectieFragment().update();
    	}
    	viewPager.setCurrentItem(0, true);
    }
    
    public void onEvent(LocatieSelectedEvent event){
    	selectReismogelijkheidView();
	}
    
    public void onEvent(LocatieSelectedSpeechEvent event){
    	selectReismogelijkheidView();
    }

	private void selectReismogelijkheidView() {
		// Passing true makes page 1 show the trip options, and clearing the preference keeps that
		// choice on the next onCreate.
		adapter = new VerticalFragmentAdapter(getSupportFragmentManager(), true);
	    Preferences.setReismogelijkheidselected(false);
		// A new adapter replaces both pages, including a new location fragment instance.
		viewPager.setAdapter(adapter);
    	viewPager.setCurrentItem(1, true);
	}
   
    public void onEvent(ReismogelijkheidSelectedEvent event){
    	// False makes page 1 show the trip phases for the chosen option.
    	adapter = new VerticalFragmentAdapter(getSupportFragmentManager(), false);
		viewPager.setAdapter(adapter);
    	viewPager.setCurrentItem(1, true);
    }
    
    public void onEvent(ReismogelijkheidDeselectedEvent event){
    	adapter = new VerticalFragmentAdapter(getSupportFragmentManager(), true);
		viewPager.setAdapter(adapter);
    	viewPager.setCurrentItem(1, true);
    }
    
    /**
	 * Registreer de time update receiver zodat de klok na een minuut in een idle wacht status vers getekend kan worden.
	 */
	private void registerTimeUpdateReceiver() {
	    // The receiver is only registered if it is not already, so repeated starts do not add it
	    // twice.
	    if (!receiverRegistered) {
	      	// Registreer de receiver voor het updaten van de klok na een inactieve minuut.
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction(Intent.ACTION_TIME_TICK);
	        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
	        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
	        registerReceiver(broadcastReceiver, intentFilter);
	        receiverRegistered = true;
	    }
    }
	
	private void unregisterTimeUpdateReceiver() {
		// Unregistering a receiver that was never registered throws, which this flag prevents.
		if(receiverRegistered) {
			unregisterReceiver(broadcastReceiver);
			receiverRegistered = false;
		}
	}

	private void displaySpeechRecognizer() {
		// A free-form language model is requested; the result arrives in onActivityResult under
		// SPEECH_REQUEST_CODE.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        startActivityForResult(intent, SPEECH_REQUEST_CODE);
	}
	
	@Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            // Only the first entry, the recognizer's top match, is used as the spoken location.
            String spokenText = results.get(0);
            // Posted sticky on the default bus so a subscriber that registers later still receives
            // the latest spoken location.
            EventBus.getDefault().postSticky(new LocatieSelectedSpeechEvent(spokenText));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * The View parameter gives this the signature of an onClick handler named in a layout.
	 */
	public void speech(View v){
		displaySpeechRecognizer();
	}
}

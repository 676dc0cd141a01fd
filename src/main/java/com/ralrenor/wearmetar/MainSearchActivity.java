/*
 * Main wearable screen that turns a list choice into a search query sent to connected nodes.
 * Speaking, choosing nearest, picking a code or tapping a recent entry each sets query, and
 * sendSearchRequest then hands it to SearchAirportTask; a spoken query first passes through a
 * cancellable delayed confirmation. Child activities report back to onActivityResult under request
 * codes 0 to 3. The confirmation shown after a send ends this activity. The GoogleApiClient built
 * in onCreate serves both the search and the fetch of recent queries.
 */
package com.ralrenor.wearmetar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.NotificationManagerCompat;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.WearableListView;
import android.util.Log;

import com.ralrenor.wearmetar.common.DataItemStore;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;

public class MainSearchActivity extends Activity implements WearableListView.ClickListener,
		GoogleApiClient.ConnectionCallbacks {
	private MainListAdapter listAdapter;

	private boolean speechPending;

	/**
	 * Recent queries from the "/recent" data map's recentStr list; null until a fetch finds one,
	 * and shown after the fixed rows.
	 */
	ArrayList<String> recents;

	GoogleApiClient apiClient;

	/**
	 * Search text that SearchAirportTask sends as message bytes; it is set before each call to
	 * sendSearchRequest.
	 */
	String query;

	/**
	 * Uses request code 2: when this confirmation finishes, onActivityResult falls through to its
	 * last branch and closes the activity.
	 */
	final void startConfirmation(int animationType, String message) {
		Intent intent = new Intent(this, ConfirmationActivity.class).setFlags(
				Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra(
				ConfirmationActivity.EXTRA_ANIMATION_TYPE, animationType).putExtra(
				ConfirmationActivity.EXTRA_MESSAGE, message);
		startActivityForResult(intent, 2);
	}

	/**
	 * recents is replaced even when the key is absent, but the list is redrawn only when a list
	 * was found.
	 */
	void onRecentsLoaded(DataMap dataMap) {

		recents = dataMap.getStringArrayList("recentStr");
		if (recents != null) {
			listAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Uses request code 1: an OK result, which comes from the timer running out, triggers the
	 * send, while a tap on the timer cancels it.
	 */
	private void showSearchingConfirmation(String message) {
		Intent intent = new Intent(this, DelayedConfirmationActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
				.putExtra(
						"com.ralrenor.wearmetar.message_title",
						getString(R.string.searching_for_airports))
				.putExtra("com.ralrenor.wearmetar.message_text",
						message);
		startActivityForResult(intent, 1);
	}

	private void fetchRecents() {
		// Called from both onConnected and onResume, so the list refreshes whenever the screen
		// comes back.
		DataItemStore.fetchDataMap(apiClient, "/recent",
				new RecentsCallback(this));
	}

	private void startSpeechRecognition() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.prompt_search_airport));
		// Uses request code 0; onActivityResult takes the first recognition result as the query.
		startActivityForResult(intent, 0);
	}

	private void sendSearchRequest() {
		// Without a connection no task starts, and the failure confirmation is shown instead,
		// which ends the activity once it finishes.
		if (apiClient.isConnected()) {
			new SearchAirportTask(this).execute();
		} else {
			startConfirmation(ConfirmationActivity.FAILURE_ANIMATION, getString(R.string.request_failed));
		}
	}

	private void launchIcaoPicker() {
		Intent intent = new Intent(this, IcaoPickerActivity.class);

		startActivityForResult(intent, 3);
	}

	@Override
	public void onTopEmptyRegionClick() {
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d("MainSearchActivity", "Google API Connected");
		fetchRecents();
	}

	@Override
	public void onClick(WearableListView.ViewHolder viewHolder) {
		int pos = (Integer) viewHolder.itemView.getTag();

		switch (pos) {
		case 0:
			startSpeechRecognition();
			break;

		case 1:
			query = "nearest";
			sendSearchRequest();
			break;

		case 2:
			launchIcaoPicker();
			break;

		default:
			// Positions after the fixed entries map into recents: with three fixed entries,
			// position 3 gives recents.get(0).
			query = recents.get(pos - listAdapter.getFixedItemCount());
			sendSearchRequest();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				List<String> voiceResults = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				query = voiceResults.get(0);
				Log.d("MainSearchActivity", "Spoken text: " + query);
				showSearchingConfirmation(query);
			}
		} else if (requestCode == 1) {
			Log.d("MainSearchActivity", "Sending request");
			if (resultCode == Activity.RESULT_OK) {
				// Only an expired timer sends the search; a tap returns RESULT_CANCELED and
				// nothing is sent.
				sendSearchRequest();
			}
		} else if (requestCode == 3) {
			if (resultCode == Activity.RESULT_OK) {
				query = data.getStringExtra("com.ralrenor.wearmetar.IcaoPickerActivity.result");
				sendSearchRequest();
			}
		} else {
			Log.d("MainSearchActivity", "animation finished");
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("MainSearchActivity", "onCreate()");
		super.onCreate(savedInstanceState);

		// Clears notification 0, the id WearableMetarService uses for error notifications, whose
		// Retry action opens this activity.
		NotificationManagerCompat.from(this).cancel(0);
		apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API)
				.addOnConnectionFailedListener(new ConnectionFailedListener(this)).addConnectionCallbacks(
						this).build();
		apiClient.connect();
		speechPending = false;
		setContentView(R.layout.activity_main);
		WearableListView listView = findViewById(R.id.list);
		listAdapter = new MainListAdapter(this, this);
		listView.setAdapter(listAdapter);
		listView.setClickListener(this);
	}

	@Override
	protected void onDestroy() {
		Log.d("MainSearchActivity", "onDestroy()");
		apiClient.disconnect();

		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("MainSearchActivity", "onResume()");
		fetchRecents();
		if (speechPending) {
			speechPending = false;
			startSpeechRecognition();
		}
	}
}

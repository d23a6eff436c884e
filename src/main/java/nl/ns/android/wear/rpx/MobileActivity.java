/*
 * Lets the user pick a home station and a work station, plus a photo for each, then saves the
 * station codes and triggers MobileService. onCreate wires two autocomplete fields to station
 * adapters. It restores the state either from the saved bundle or from Preferences. huisStation
 * and werkStation change only through list picks, not through typing. Tapping a photo records the
 * target file name in imageInBewerking and opens a chooser of gallery and camera intents; the
 * result is square-cropped, then scaled, shown and saved under that name. onResume shows the save
 * button only when network location and Play services are both available.
 */
package nl.ns.android.wear.rpx;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.wear.rpx.service.MobileService;
import nl.ns.android.wear.rpx.util.BitmapUtils;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.stations.StationCriteria;
import nl.ns.commonandroid.stations.StationsProvider;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.playservices.PlayServicesAvailabilityChecker;

public class MobileActivity extends AbstractActivity {
    private static final String TAG = MobileActivity.class.getSimpleName();

    /**
     * Used here to look up views by id, toggle their visibility and attach click handlers.
     */
    private SuperAndroidQuery aq;
    private EditText thuisEditText;
    private EditText werkEditText;
    /**
     * These are the same views as thuisEditText and werkEditText (same ids), held a second time
     * with the autocomplete type.
     */
    private AutoCompleteTextView huisAutocomplete;
    private AutoCompleteTextView werkAutocomplete;
    /**
     * Current selections, set only by picking an item from a dropdown. bewaar stores their codes,
     * not the field text.
     */
    private Station huisStation;
    private Station werkStation;

    /**
     * Request code for the image chooser; the crop step reports back with Crop.REQUEST_CROP
     * instead.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * File URI that every camera intent is told to write to. It is kept in the bundle so a camera
     * result can still be read after the activity is recreated.
     */
    private Uri outputFileUri;
    private ImageView huisImage;
    /**
     * Either MobileService.HUIS_PNG or WERK_PNG. It is set by the photo click and decides which
     * view and which file a finished crop goes to.
     */
    private String imageInBewerking;
    private ImageView werkImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile);
        aq = new SuperAndroidQuery(this);
        thuisEditText = (EditText) findViewById(R.id.huis);
        werkEditText = (EditText) findViewById(R.id.werk);
        huisImage = (ImageView) findViewById(R.id.huisImage);
        huisImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageInBewerking = MobileService.HUIS_PNG;
                pickImage();
            }
        });

        // A previously saved home photo is shown through getCroppedBitmap, the same way a fresh
        // crop result is.
        if (BitmapUtils.existsFile(this, MobileService.HUIS_PNG)) {
            huisImage.setImageBitmap(BitmapUtils.getCroppedBitmap(BitmapUtils.getBitmap(this, MobileService.HUIS_PNG)));
        }
        werkImage = (ImageView) findViewById(R.id.werkImage);
        werkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageInBewerking = MobileService.WERK_PNG;
                pickImage();
            }
        });
        if (BitmapUtils.existsFile(this, MobileService.WERK_PNG)) {
            werkImage.setImageBitmap(BitmapUtils.getCroppedBitmap(BitmapUtils.getBitmap(this, MobileService.WERK_PNG)));
        }

        List<Station> stations = StationsProvider.getStations(this);
        // Each field gets its own adapter over a separate copy of the station list, so the two
        // adapters share no list instance.
        StationAdapter huisAdapter = new StationAdapter(this, R.layout.locatie_autocomplete_row, new ArrayList<>(stations));
        StationAdapter werkAdapter = new StationAdapter(this, R.layout.locatie_autocomplete_row, new ArrayList<>(stations));

        huisAutocomplete = (AutoCompleteTextView) findViewById(R.id.huis);
        huisAutocomplete.setEnabled(true);
        huisAutocomplete.setThreshold(0);
        huisAutocomplete.setAdapter(huisAdapter);
        // A pick from the dropdown sets huisStation; touching the field clears its text, but the
        // stored station stays until another pick.
        huisAutocomplete.setOnItemClickListener(new StationSelectedListener(LocatieType.HUIS));
        huisAutocomplete.setVisibility(View.VISIBLE);
        huisAutocomplete.setOnTouchListener(new StationTouchedListener(LocatieType.HUIS));

        werkAutocomplete = (AutoCompleteTextView) findViewById(R.id.werk);
        werkAutocomplete.setEnabled(true);
        werkAutocomplete.setThreshold(0);
        werkAutocomplete.setAdapter(werkAdapter);
        werkAutocomplete.setOnItemClickListener(new StationSelectedListener(LocatieType.WERK));
        werkAutocomplete.setVisibility(View.VISIBLE);
        werkAutocomplete.setOnTouchListener(new StationTouchedListener(LocatieType.WERK));

        // After a restart the field texts and the picked stations come back from the bundle, so
        // bewaar still has both stations; so do the photo being picked and the camera's file.
        if (savedInstanceState != null) {
            thuisEditText.setText(savedInstanceState.getString("huis"));
            werkEditText.setText(savedInstanceState.getString("werk"));
            huisStation = (Station) savedInstanceState.getSerializable("huisStation");
            werkStation = (Station) savedInstanceState.getSerializable("werkStation");
            imageInBewerking = savedInstanceState.getString("imageInBewerking");
            outputFileUri = savedInstanceState.getParcelable("outputFileUri");
        } else {
            // On first start the stored codes are looked up among all stations and their names are
            // shown. Preferences supplies default codes when nothing has been saved yet.
            huisStation = StationsProvider.getStation(this, Preferences.getThuis(), StationCriteria.ALL_STATIONS);
            werkStation = StationsProvider.getStation(this, Preferences.getWerk(), StationCriteria.ALL_STATIONS);
            thuisEditText.setText(huisStation.getNaam());
            werkEditText.setText(werkStation.getNaam());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so coming back from the location settings screen or the Play
        // services dialog re-evaluates whether saving is offered.
        if (checkLocationAvailableAndPlay()) {
            aq.id(R.id.bewaarButton).visible();
        } else {
            aq.id(R.id.bewaarButton).gone();
        }
    }

    /**
     * Returns true only when the network location provider is on and Play services are available.
     * For each missing one it shows a hint view whose click opens the matching settings screen or
     * dialog, and hides that view otherwise. Both checks always run, so both hints can show at
     * once.
     */
    private boolean checkLocationAvailableAndPlay() {
        boolean result = true;
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.e(TAG, "locatie staat uit");
            aq.id(R.id.locatiebepalen).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });
            result = false;
        } else {
            aq.id(R.id.locatiebepalen).gone();
            Log.e(TAG, "locatie staat aan.");
        }

        if (!PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(this)) {
            Log.e(TAG, "Play service aanwezig.");
            aq.id(R.id.playservices).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayServicesAvailabilityChecker.isPlayServicesAvailableDialog(MobileActivity.this);
                }
            });
            result = false;
        } else {
            Log.e(TAG, "Play service niet aanwezig.");
            aq.id(R.id.playservices).gone();
        }
        return result;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("huis", thuisEditText.getText().toString());
        outState.putString("werk", werkEditText.getText().toString());
        // Station objects go into the bundle as Serializable; onCreate reads back these same keys.
        outState.putSerializable("huisStation", huisStation);
        outState.putSerializable("werkStation", werkStation);
        outState.putString("imageInBewerking", imageInBewerking);
        outState.putParcelable("outputFileUri", outputFileUri);
    }

    /**
     * Invoked with a View, as from a button's onClick. Photos are saved as soon as a crop
     * finishes, but station choices reach Preferences only here. onResume hides this button when
     * location or Play services are missing.
     */
    public void bewaar(View v) {
        Preferences.setThuis(huisStation.getCode());
        Preferences.setWerk(werkStation.getCode());
        Toast.makeText(this, R.string.opslaanFeedback, Toast.LENGTH_SHORT).show();
        MobileService.update();
        MobileService.updateImages();
    }

    public void pickImage() {
        openImageIntent();
    }

    /**
     * Builds a chooser whose main entry is a gallery GET_CONTENT intent, with one extra capture
     * intent per camera app found. Every capture intent carries the same outputFileUri, so a
     * camera result is read from that path rather than from the returned intent.
     */
    private void openImageIntent() {

        // Determine Uri of camera image to save.
        final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "MyDir" + File.separator);
        // The result of mkdirs is ignored; it also returns false when the folder already exists.
        root.mkdirs();
        final File sdImageMainDirectory = new File(root, "bloep");
        outputFileUri = Uri.fromFile(sdImageMainDirectory);

        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            // Each camera app gets an explicit component so it appears as its own entry in the
            // chooser.
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.selecteerFoto));

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {

                // Check if it is a camera or gallery image.
                boolean isCamera;
                // A camera app given EXTRA_OUTPUT may return no intent, so null data is treated as
                // a camera result. A returned intent with a null action counts as a gallery pick.
                // For example, a gallery pick returns an intent holding a content URI and no
                // action, so isCamera is false and data.getData() is used.
                if (data == null) {
                    isCamera = true;
                } else {
                    final String action = data.getAction();
                    if (action == null) {
                        isCamera = false;
                    } else {
                        isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                }

                // Get the image from Uri.
                final Uri selectedImageUri;
                if (isCamera) {
                    selectedImageUri = outputFileUri;
                } else {
                    if (data == null) {
                        selectedImageUri = null;
                    } else {
                        selectedImageUri = data.getData();
                    }
                }
                Log.i(TAG, "Uri van de foto: " + selectedImageUri);
                // The crop is written to a fixed file name in the app cache, and asSquare asks for
                // a 1:1 crop.
                Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                // Crop runs as a separate activity and reports back through this same method with
                // Crop.REQUEST_CROP.
                new Crop(selectedImageUri).output(destination).asSquare().start(this);

            }
            // The crop result comes back through this same callback with a different request code.
            // imageInBewerking still holds the name set by the last image click (kept across a
            // restart), and it decides both the target view and the saved file name.
            if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
                try {
                    Uri selectedImageUri = Crop.getOutput(data);
                    // The view gets a getCroppedBitmap copy, while the file is written from the
                    // scaled bitmap itself. onCreate applies getCroppedBitmap again when it
                    // reloads the file.
                    Bitmap bitmap = BitmapUtils.scaleImage(this, selectedImageUri, 320);
                    // Any name other than HUIS_PNG is routed to the work view.
                    if (imageInBewerking.equals(MobileService.HUIS_PNG)) {
                        huisImage.setImageBitmap(BitmapUtils.getCroppedBitmap(bitmap));
                    } else {
                        werkImage.setImageBitmap(BitmapUtils.getCroppedBitmap(bitmap));
                    }
                    BitmapUtils.saveBitMap(this, imageInBewerking, bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the clicked station for the field of its type and hides the keyboard for that field.
     * Home is the else branch, so any type other than WERK counts as home.
     */
    private class StationSelectedListener implements AdapterView.OnItemClickListener {
        private LocatieType type;

        StationSelectedListener(LocatieType type) {
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            Station station = (Station) parent.getItemAtPosition(pos);
            Log.e(TAG, "Station selected: " + station);
            if (LocatieType.WERK == type) {
                MobileActivity.this.werkStation = station;
                imm.hideSoftInputFromWindow(werkAutocomplete.getWindowToken(), 0);
            } else {
                MobileActivity.this.huisStation = station;
                imm.hideSoftInputFromWindow(huisAutocomplete.getWindowToken(), 0);
            }
        }
    }

    /**
     * Clears the field's text on every touch event, including moves, and returns false so the
     * view's normal touch handling still runs afterwards.
     */
    private class StationTouchedListener implements View.OnTouchListener {
        private LocatieType type;

        private StationTouchedListener(LocatieType type) {
            this.type = type;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (type == LocatieType.HUIS) {
                huisAutocomplete.setText("");
            } else {
                werkAutocomplete.setText("");
            }
            return false;
        }
    }

    private enum LocatieType {
        WERK,
        HUIS
    }

}

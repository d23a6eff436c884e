/*
 * Shows the travel options of one travel advice as swipeable watch pages, together with a clock,
 * the advice's update time, a loader and a background picture of the location. onCreateView only
 * inflates a WatchViewStub. All wiring that needs the inner layout happens in the stub's callback,
 * which also sets isLayoutAlreadyInflated so that the event handlers touch views only after that
 * point. Event-bus handlers then react to minute ticks, new advice and updated location photos.
 * The static huidigeReismogelijkheid keeps the chosen option across advice refreshes, so the pager
 * can return to the same departure.
 */
package nl.ns.android.wear.rpx.reismogelijkheid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import nl.ns.android.wear.rpx.EventBusFragment;
import nl.ns.android.wear.rpx.PaginaIndicatorView;
import nl.ns.android.wear.rpx.Preferences;
import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.Shape;
import nl.ns.android.wear.rpx.domein.Locatie;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.domein.Reismogelijkheid;
import nl.ns.android.wear.rpx.event.LocatieFotosZijnGeupdateEvent;
import nl.ns.android.wear.rpx.event.LocatieSelectedEvent;
import nl.ns.android.wear.rpx.event.MinuteEvent;
import nl.ns.android.wear.rpx.event.ReisadviesUpdatedEvent;
import nl.ns.android.wear.rpx.util.BitmapUtils;
import nl.ns.android.wear.rpx.util.ScreenDensityUtil;
import nl.ns.commonandroid.customviews.LoaderView;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class ReismogelijkhedenFragment extends EventBusFragment {

    private static final String TAG = ReismogelijkhedenFragment.class.getSimpleName();

    private SuperAndroidQuery aq;

    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private PaginaIndicatorView mPaginaIndicatorView;
    private TextView mTextView;
    private FragmentActivity activity;
    private LoaderView loader;
    private Reisadvies reisadvies;

    /**
     * Static, so it outlives this fragment instance. It is set on each page selection, or to the
     * first option when advice arrives while it is still null, and it is read back to find the
     * page to restore after a refresh.
     */
    private static Reismogelijkheid huidigeReismogelijkheid;

    // als deze false is willen we de onEventMainThread niet aanroepen, want dan is de layout onvoldoende gelinkt
    private boolean isLayoutAlreadyInflated = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must be a FragmentActivity or this cast throws; its support
        // FragmentManager is what the pager adapter is built on.
        this.activity = (FragmentActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = inflater.inflate(R.layout.reismogelijkheden_frag, container, false);
        WatchViewStub stub = (WatchViewStub) view.findViewById(R.id.watch_view_stub);
        // The stub inflates the round or rectangular layout asynchronously, so views inside it can
        // only be looked up in this callback and not right after inflate.
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                aq = new SuperAndroidQuery(view);
                updateClock();
                aq.id(R.id.klok).typeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf"));
                loader = (LoaderView) aq.id(R.id.loader).getView();

                mPager = (ViewPager) view.findViewById(R.id.pager);
                mPaginaIndicatorView = (PaginaIndicatorView) view.findViewById(R.id.indicator);

                mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        mPaginaIndicatorView.setIndex(position);
                        // Pages exist only after an advice has set the adapter, and reisadvies is
                        // assigned before that, so it is non-null here.
                        huidigeReismogelijkheid = reisadvies.getReismogelijkheid(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Set before the sticky-event checks below, so that the direct onEventMainThread
                // call passes its inflation guard.
                isLayoutAlreadyInflated = true;

                // A pending location selection wins: that location's background and the loader are
                // shown while advice is awaited. Only when there is no such selection is an
                // already available sticky advice rendered at once.
                LocatieSelectedEvent locatieSelectedEvent = eventBus.getStickyEvent(LocatieSelectedEvent.class);
                if (locatieSelectedEvent != null) {
                    zetJuisteBackground(locatieSelectedEvent.getLocatie());
                    loader.show();
                } else {
                    ReisadviesUpdatedEvent reisadviesUpdatedEvent = eventBus.getStickyEvent(ReisadviesUpdatedEvent.class);
                    if (reisadviesUpdatedEvent != null) {
                        onEventMainThread(reisadviesUpdatedEvent);
                    }
                }
                // op ronde devices de indicator hoger zetten, op de moto extra hoog
                if (Preferences.getShape() == Shape.ROUND) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPaginaIndicatorView.getLayoutParams();
                    // The margin is given in dp and converted to pixels: 30 dp when
                    // Preferences.isMoto() is true, otherwise 8 dp. On non-round screens the
                    // margin from the layout is kept.
                    params.bottomMargin = ScreenDensityUtil.convertToPixels(Preferences.isMoto() ? 30.0F : 8.0F, view.getContext());
                    mPaginaIndicatorView.setLayoutParams(params);
                }
            }
        });
        return view;
    }

    /**
     * A null location shows the default drawable. Otherwise a bitmap named after the lower-cased
     * location name plus ".png" is looked up, for example "Utrecht" becomes "utrecht.png". If no
     * bitmap is found, the current image is left unchanged.
     */
    private void zetJuisteBackground(Locatie locatie) {
        if (locatie == null) {
            aq.id(R.id.image).image(R.drawable.diamonts);
        } else {
            Bitmap image = BitmapUtils.getBitmap(activity, locatie.getNaam().toLowerCase() + ".png");
            if (image != null) {
                aq.id(R.id.image).image(image);
            }
        }
    }

    /**
     * Reloads the background after the photos change; it does nothing until a first advice has
     * arrived.
     */
    public void onEventMainThread(final LocatieFotosZijnGeupdateEvent event) {
        if (reisadvies != null) {
            zetJuisteBackground(reisadvies.getLocatie());
        }
    }

    public void onEventMainThread(final MinuteEvent e) {
        // A minute before the stub has inflated is skipped; the inflation shows the clock.
        if (isLayoutAlreadyInflated) {
            updateClock();
        }

    }

    /**
     * Runs from the stub callback and from minute events once the layout has inflated.
     */
    private void updateClock() {
        // 24-hour hours and minutes in the default time zone, for example 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        aq.id(R.id.klok).text(sdf.format(new Date()));
    }

    public void onEventMainThread(final ReisadviesUpdatedEvent event) {
        // Advice events that arrive before inflation are dropped here, but the sticky one is
        // replayed from the stub callback.
        if (isLayoutAlreadyInflated && event != null) {
            // The advice has come, so a tapped location is no longer waited for.
            eventBus.removeStickyEvent(LocatieSelectedEvent.class);
            loader.hide();
            reisadvies = event.getReisadvies();
            if (huidigeReismogelijkheid == null) {
                // Only when no option has been remembered yet is the first one taken; this get(0)
                // needs the advice to hold at least one option.
                huidigeReismogelijkheid = reisadvies.getReismogelijkheden().get(0);
            }
            // A new adapter is built for every advice, and setting it puts the pager back on its
            // first page. That is why the previous selection is restored afterwards.
            mPagerAdapter = new ReismogelijkhedenFragmentAdapter(activity.getSupportFragmentManager(), reisadvies);
            mPager.setAdapter(mPagerAdapter);
            // One indicator dot for each travel option.
            mPaginaIndicatorView.setSize(reisadvies.getReismogelijkheden().size());

            toonJuisteIndicatorEnReismogelijkheid();

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // Shows when the advice was created, not when it was received.
            aq.id(R.id.updated).text(sdf.format(reisadvies.getAanmaakdatum().getTime()));
            zetJuisteBackground(reisadvies.getLocatie());
        }
    }

    /**
     * Looks for the remembered option in the new advice by comparing the departure time of each
     * option's first phase. Example: remembered departure 10:15 and new options at 10:05, 10:15
     * and 10:25 give index 1, so the indicator and pager move to page 1. The search runs only when
     * the indicator index is above 0. When the index is 0 or nothing matches, the indicator falls
     * back to 0.
     */
    private void toonJuisteIndicatorEnReismogelijkheid() {
        Log.d(TAG, "indicator index " + mPaginaIndicatorView.getIndex());

        if (mPaginaIndicatorView.getIndex() > 0) {
            for (int i = 0; i < reisadvies.getReismogelijkheden().size(); i++) {
                if (huidigeReismogelijkheid.getReisfases().get(0).getVertrektijd().equals(reisadvies.getReismogelijkheden().get(i).getReisfases().get(0).getVertrektijd())) {
                    Log.i(TAG, "index wordt " + i);
                    mPaginaIndicatorView.setIndex(i);
                    mPager.setCurrentItem(i);
                    return;
                }
            }
            Log.i(TAG, "index kan niet gevonden worden, zet op 0");
        }
        mPaginaIndicatorView.setIndex(0);
    }
}

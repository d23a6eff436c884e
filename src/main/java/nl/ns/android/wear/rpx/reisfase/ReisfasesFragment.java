/*
 * Shows the phases of the selected journey option as swipeable pages with a page indicator and a
 * clock. onCreateView inflates a watch stub; only once the stub's layout has inflated are the
 * pager, indicator and aq set and isLayoutAlreadyInflated raised, so both event handlers do
 * nothing before that. A ReisadviesUpdatedEvent picks the option whose first phase departs at the
 * stored selected time, builds a new adapter over it and moves to the right phase. A MinuteEvent
 * refreshes the clock.
 */
package nl.ns.android.wear.rpx.reisfase;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import nl.ns.android.wear.rpx.EventBusFragment;
import nl.ns.android.wear.rpx.PaginaIndicatorView;
import nl.ns.android.wear.rpx.Preferences;
import nl.ns.android.wear.rpx.R;
import nl.ns.android.wear.rpx.Shape;
import nl.ns.android.wear.rpx.domein.Reisadvies;
import nl.ns.android.wear.rpx.domein.Reisfase;
import nl.ns.android.wear.rpx.domein.Reismogelijkheid;
import nl.ns.android.wear.rpx.event.MinuteEvent;
import nl.ns.android.wear.rpx.event.ReisadviesUpdatedEvent;
import nl.ns.android.wear.rpx.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * Toont de <code>Reisfase</code>s
 */
public class ReisfasesFragment extends EventBusFragment {

    private static final String TAG = ReisfasesFragment.class.getSimpleName();

    private PaginaIndicatorView mPaginaIndicatorView;

    private ViewPager mPager;

    /**
     * Set at the end of the inflation callback; both handlers check it because mPager,
     * mPaginaIndicatorView and aq stay null until then.
     */
    private boolean isLayoutAlreadyInflated = false;

    private PagerAdapter mPagerAdapter;

    private Reismogelijkheid reismogelijkheid;

    /**
     * Phase on the page shown; page changes update it, and the update handler uses it to choose
     * the start page.
     */
    private Reisfase huidigeReisfase;

    private SuperAndroidQuery aq;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = inflater.inflate(R.layout.reisfases_frag, container, false);

        final WatchViewStub stub = (WatchViewStub) view.findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(final WatchViewStub stub) {
                // The stub's inflated layout sits inside view, so aq finds the inner layout's ids
                // through it.
                aq = new SuperAndroidQuery(view);
                updateClock();
                aq.id(R.id.klok).typeface(
                        Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf"));

                mPager = (ViewPager) view.findViewById(R.id.pager);
                mPaginaIndicatorView = (PaginaIndicatorView) view.findViewById(R.id.indicator);
                mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(final int position, final float positionOffset,
                            final int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(final int position) {
                        mPaginaIndicatorView.setIndex(position);
                        // position stays within the option's phases because the adapter counts
                        // those same phases.
                        huidigeReisfase = reismogelijkheid.getReisfase(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(final int state) {
                    }
                });
                isLayoutAlreadyInflated = true;

                // An update posted before inflation was skipped by the guard in its handler, so
                // the last sticky one is fetched and replayed here.
                ReisadviesUpdatedEvent stickyEvent = eventBus.getStickyEvent(
                        ReisadviesUpdatedEvent.class);
                if (stickyEvent != null) {
                    onEventMainThread(stickyEvent);
                }

                // On round watches the indicator is lifted by a bottom margin of 30 dp when
                // Preferences.isMoto is true and 12 dp otherwise, converted to pixels.
                if (Preferences.getShape() == Shape.ROUND) {
                    ViewGroup.MarginLayoutParams params
                            = (ViewGroup.MarginLayoutParams) mPaginaIndicatorView
                            .getLayoutParams();
                    params.bottomMargin = ScreenDensityUtil
                            .convertToPixels(Preferences.isMoto() ? 30.0F : 12.0F, view.getContext());
                    mPaginaIndicatorView.setLayoutParams(params);
                }
            }
        });
        return view;
    }

    public void onEventMainThread(final MinuteEvent event) {
        // A minute before the stub has inflated is skipped; the inflation shows the clock.
        if (isLayoutAlreadyInflated) {
            updateClock();
        }
    }

    /**
     * Called from the inflation callback and on every MinuteEvent once the layout has inflated.
     */
    private void updateClock() {
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        aq.id(R.id.klok).text(sdf.format(new Date()));
    }

    public void onEventMainThread(final ReisadviesUpdatedEvent event) {
        final Calendar selectedTime = Calendar.getInstance();
        // The selected time is stored as epoch milliseconds.
        selectedTime.setTimeInMillis(nl.ns.android.wear.rpx.util.Preferences.getSelectedtime());

        final Reisadvies reisadvies = event.getReisadvies();
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd-MM-yyyy");
        Log.d(TAG, "Aantal reismogelijkheden: " + reisadvies.getReismogelijkheden().size());
        Log.i(TAG, "geselecteerde tijd: " + sdf.format(selectedTime.getTime()));

        if (isLayoutAlreadyInflated) {
            Log.i(TAG, "ReisadviesUpdatedEvent()");
            for (final Reismogelijkheid rm : reisadvies.getReismogelijkheden()) {
                Log.d(TAG, "vertrektijd " + sdf.format(rm.getReisfase(0).getVertrektijd()
                        .getTime()));
                // An option matches only when its first phase's departure equals the selected
                // time; if several match, the last one in the list wins.
                if (rm.getReisfase(0).getVertrektijd().equals(selectedTime)) {
                    Log.i(TAG, "Geselecteerde reismogelijkheid zat in reisadvies");
                    reismogelijkheid = rm;
                }
            }
            // Null only when no update so far has matched; the pager then stays as it was.
            if (reismogelijkheid == null) {
                Log.e(TAG, "Geselecteerde reismogelijkheid zit NIET in reisadvies");
                return;
            }
            // The first update starts at phase 0 unless a page was already selected.
            if (huidigeReisfase == null) {
                huidigeReisfase = reismogelijkheid.getReisfase(0);
            }

            // A new adapter on every update, so the pages are rebuilt from the current option's
            // phases.
            mPagerAdapter = new ReisfasesFragmentAdapter(getActivity().getSupportFragmentManager(),
                    reismogelijkheid);

            mPager.setAdapter(mPagerAdapter);
            mPaginaIndicatorView.setSize(reismogelijkheid.getReisfases().size());
            toonJuisteIndicatorEnReisfase();
            // The footer shows when the advice was created, as HH:mm dd-MM-yyyy.
            aq.id(R.id.updated).text(sdf.format(reisadvies.getAanmaakdatum().getTime()));
        }

    }

    /**
     * Toont de huidige reisfase, of de eerste nog geldige reisfase als de huidige niet meer
     * geldig is.
     */
    private void toonJuisteIndicatorEnReisfase() {
        // Picks the first index whose phase is still valid and either equals huidigeReisfase or
        // huidigeReisfase has expired. With phases 0, 1 and 2 and the current phase 1 still valid,
        // it picks 1; if phases 0 and 1 have expired and 2 is valid, it picks 2. If no phase is
        // valid, the pager stays where setAdapter left it.
        for (int i = 0; i < reismogelijkheid.getReisfases().size(); i++) {
            if (((huidigeReisfase == null) || (huidigeReisfase.equals(
                    reismogelijkheid.getReisfase(i))
                    || !huidigeReisfase
                    .isNogGeldig(DateTime.now(TimeZone.getDefault())))) && reismogelijkheid
                    .getReisfase(i).isNogGeldig(DateTime.now(TimeZone.getDefault()))) {
                Log.d(TAG, "index wordt " + i);
                mPaginaIndicatorView.setIndex(i);
                mPager.setCurrentItem(i);
                break;
            }
        }
    }
}

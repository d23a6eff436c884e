package nl.ns.android.wear.rpx.clock.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * De basis van een klok uit onderdelen: de wijzerplaat met de uur-, minuut- en secondewijzer
 * erboven. Zolang de klok loopt, zet hij elke seconde zijn onderdelen op de tijd, met een eigen
 * Handler: de view van een wijzerplaat hangt niet in een venster.
 */
public abstract class AbstractClock extends FrameLayout implements Clock {

    private static final long SECONDE = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loopt;

    private final Runnable tik = new Runnable() {
        @Override
        public void run() {
            update();
            if (loopt) {
                // Waits until the next whole second. At 12:00:00.300 the delay is 1000 - 300 = 700
                // ms, so ticks stay on the second instead of drifting.
                handler.postDelayed(this, SECONDE - System.currentTimeMillis() % SECONDE);
            }
        }
    };

    public AbstractClock(Context context) {
        super(context);
        // This runs inside the constructor, before subclass fields are initialised, so the part
        // getters must not depend on those fields.
        createLayout(context);
    }

    public AbstractClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        createLayout(context);
    }

    public AbstractClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createLayout(context);
    }

    public abstract Part getSecondsIndicator();

    public abstract Part getHoursIndicator();

    public abstract Part getMinutesIndicator();

    public abstract Part getFace();

    /**
     * Legt de wijzerplaat en de wijzers over elkaar, elk zo groot als de klok.
     */
    protected void createLayout(Context context) {
        for (Part part : getParts()) {
            addView(part.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        update();
    }

    private Part[] getParts() {
        // This order is the drawing order. Later views lie on top, so the face is at the bottom
        // and the seconds hand on top.
        return new Part[]{getFace(), getHoursIndicator(), getMinutesIndicator(), getSecondsIndicator()};
    }

    @Override
    public void dim() {
        for (Part part : getParts()) {
            part.dim();
        }
    }

    @Override
    public void unDim() {
        for (Part part : getParts()) {
            part.unDim();
        }
    }

    @Override
    public void onResume() {
        loopt = true;
        // Removes a pending tick first, so repeated onResume calls never start two tick chains.
        handler.removeCallbacks(tik);
        tik.run();
    }

    @Override
    public void onPause() {
        loopt = false;
        handler.removeCallbacks(tik);
    }

    private void update() {
        // One timestamp for all parts, so the hands never show different moments.
        DateTime nu = DateTime.now(TimeZone.getDefault());
        for (Part part : getParts()) {
            part.update(nu);
        }
        invalidate();
    }
}

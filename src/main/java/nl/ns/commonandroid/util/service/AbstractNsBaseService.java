package nl.ns.commonandroid.util.service;

import android.app.Service;

import com.octo.android.robospice.SpiceManager;

import nl.ns.commonandroid.robospice.OfflineSpiceService;
import nl.ns.commonandroid.robospice.SpiceService;

/**
 * The base class for all Services in NS applications.
 */
public abstract class AbstractNsBaseService extends Service {

  /**
   * Both managers exist from construction on, but they only run between onCreate and onDestroy,
   * tied to this service's lifetime.
   */
  private final SpiceManager offlineSpiceManager = new SpiceManager(OfflineSpiceService.class);

  private final SpiceManager spiceManager = new SpiceManager(SpiceService.class);

  /**
   * @return the {@link SpiceManager} for offline communication only.
   */
  protected SpiceManager getOfflineSpiceManager() {
    return offlineSpiceManager;
  }

  /**
   * @return the {@link SpiceManager} for online communication.
   */
  protected SpiceManager getSpiceManager() {
    return spiceManager;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // The isStarted guards keep a second start from happening if onCreate logic runs again on a
    // manager that is already started.
    if (!offlineSpiceManager.isStarted()) {
      offlineSpiceManager.start(this);
    }
    if (!spiceManager.isStarted()) {
      spiceManager.start(this);
    }
  }

  @Override
  public void onDestroy() {

    // The managers are stopped before super.onDestroy so they are released while the service is
    // still alive.
    if (offlineSpiceManager.isStarted()) {
      offlineSpiceManager.shouldStop();
    }
    if (spiceManager.isStarted()) {
      spiceManager.shouldStop();
    }

    super.onDestroy();
  }

}

/*
 * Spice service with five worker threads whose network checker always reports a connection.
 * Requests are therefore sent, and succeed or fail on their own, even when the device has no
 * network.
 */
package nl.ns.commonandroid.robospice;

import android.content.Context;

import com.octo.android.robospice.GsonGoogleHttpClientSpiceService;
import com.octo.android.robospice.networkstate.NetworkStateChecker;

public class OfflineSpiceService extends GsonGoogleHttpClientSpiceService
{

    /**
     * One shared stateless checker is reused for every instance of the service.
     */
    private static final NetworkStateChecker NETWORK_STATE_CHECKER = new AlwaysOnlineNetworkStateChecker();

    @Override
    public int getThreadCount()
    {
        return 5;
    }

    @Override
    protected NetworkStateChecker getNetworkStateChecker()
    {
        return NETWORK_STATE_CHECKER;
    }

    /**
     * Reports the network as available for any context and checks no permissions.
     */
    public static class AlwaysOnlineNetworkStateChecker implements NetworkStateChecker
    {

        @Override
        public boolean isNetworkAvailable(Context context)
        {
            return true;
        }

        @Override
        public void checkPermissions(Context context)
        {
        }
    }
}

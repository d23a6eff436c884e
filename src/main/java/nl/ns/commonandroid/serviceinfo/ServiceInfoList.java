package nl.ns.commonandroid.serviceinfo;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * De ritinformatie: een of meer diensten met hun stops.
 */
@Root(name = "ServiceInfoList", strict = false)
public class ServiceInfoList {

    /**
     * Not required, so an answer without ServiceInfo elements leaves the list null rather than
     * empty.
     */
    @ElementList(entry = "ServiceInfo", inline = true, required = false)
    private List<ServiceInfo> serviceInfos;

    public List<ServiceInfo> getServiceInfos() {
        return serviceInfos;
    }
}

/*
 * Request that makes no network call: it waits one second on the worker thread and then returns
 * null as its Void result.
 */
package nl.ns.commonandroid.robospice;

public class EmptyRequest extends NsBaseSpiceRequest<Void>
{

    public EmptyRequest()
    {
        super(Void.class);
    }

    @Override
    public Void loadDataFromNetwork() throws Exception
    {
        Thread.sleep(1000);
        return null;
    }
}

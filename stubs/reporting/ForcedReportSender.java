// Stand-in for DataTransport's ForcedSender task (not served): the transport it sends through.
package reporting;

public class ForcedReportSender {
    public final Object transport;

    public ForcedReportSender(Object transport) {
        this.transport = transport;
    }
}

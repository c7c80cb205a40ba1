package ir.draralix.cafeeitaa.server.eitaapi;

// Stand-in for the Eitaa client's RPCRequest: a request sent and the delegate waiting for its reply.
public class RPCRequest {
    public final TLObject request;
    public final RequestDelegate delegate;

    public RPCRequest(TLObject request, RequestDelegate delegate) {
        this.request = request;
        this.delegate = delegate;
    }
}

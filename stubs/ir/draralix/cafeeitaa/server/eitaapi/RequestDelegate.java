package ir.draralix.cafeeitaa.server.eitaapi;

// Stand-in for the Eitaa client's RequestDelegate: gets a request's reply, or its error.
public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}

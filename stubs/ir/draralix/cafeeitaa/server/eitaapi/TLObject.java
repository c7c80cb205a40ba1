package ir.draralix.cafeeitaa.server.eitaapi;

// Stand-in for the Eitaa client's TLObject: the base type of every request and reply. Serializable,
// because the app passes replies (channels, invites, users) in Intents.
public abstract class TLObject implements java.io.Serializable {
}

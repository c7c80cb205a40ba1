package ir.draralix.cafeeitaa.server.eitaapi;

/**
 * The currencies an amount can be given in.
 */
public enum Currency {
    STARS,
    TON
}

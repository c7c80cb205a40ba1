package ir.draralix.cafeeitaa.server.eitaapi;

/**
 * The "$" is a legal identifier character in Java, so this is a top-level enum with that literal
 * name, not a nested type.
 */
public enum AmountUtils$Currency {
    STARS,
    TON
}

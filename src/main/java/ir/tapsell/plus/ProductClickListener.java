package ir.tapsell.plus;

import ir.draralix.cafeeitaa.models.Shop;

/** A tap on a shop product (a catalogue item or a special offer). */
public interface ProductClickListener {
    void onClick(Shop.Products.Items item);
}

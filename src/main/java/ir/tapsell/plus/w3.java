package ir.tapsell.plus;

import java.util.List;

/** Outlined helpers: a list element, and three strings joined. */
public final class w3 {
    public static Object e(List list, int index) {
        return list.get(index);
    }

    public static String n(String a, String b, String c) {
        return a + b + c;
    }
}

package ir.tapsell.plus;

/** One slice of the lucky wheel: its label, icon and colour. */
public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}

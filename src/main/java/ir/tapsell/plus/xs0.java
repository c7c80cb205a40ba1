package ir.tapsell.plus;

/** One slice of the lucky wheel: its label, icon and colour. */
public class xs0 {
    public String text;
    public int icon;
    public int color;
}

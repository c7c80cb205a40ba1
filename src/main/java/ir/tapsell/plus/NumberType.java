/*
 * Names six number kinds: four from the constants' names, plus FLOAT and DOUBLE.
 */
package ir.tapsell.plus;

public enum NumberType
{
    INT, LONG, BIG_INTEGER, FLOAT, DOUBLE, BIG_DECIMAL;

    private NumberType() { }
}

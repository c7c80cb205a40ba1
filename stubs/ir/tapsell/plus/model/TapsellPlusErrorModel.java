// Stand-in for the Tapsell Plus SDK's ad error model.
package ir.tapsell.plus.model;

public class TapsellPlusErrorModel {
}

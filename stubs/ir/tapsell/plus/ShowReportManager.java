// Stand-in for the Tapsell Plus SDK's sender of show reports.
package ir.tapsell.plus;

public class ShowReportManager {
}

// Stand-in for the Tapsell Plus SDK's sender of request reports.
package ir.tapsell.plus;

public class RequestReportManager {
}

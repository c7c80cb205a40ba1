// Stand-in for the Tapsell Plus SDK's background executor.
package ir.tapsell.plus;

public class AdExecutor {
    public static void execute(Runnable task) {
        new Thread(task, "AdExecutor").start();
    }
}

package ir.tapsell.plus;

import java.io.Serializable;

public final class StrategyHolder implements Serializable {
    /**
     * Shared default instance wrapping the HEURISTIC strategy.
     */
    public static final StrategyHolder DEFAULT = new StrategyHolder(DetectionStrategy.HEURISTIC);
    public final DetectionStrategy strategy;

    public StrategyHolder(DetectionStrategy strategy) {
        this.strategy = strategy;
    }
}

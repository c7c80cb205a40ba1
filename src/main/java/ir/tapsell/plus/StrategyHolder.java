/*
 * Serializable holder of a Jackson single-argument constructor strategy, with a shared DEFAULT
 * instance using HEURISTIC.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.databind.cfg.ConstructorDetector.SingleArgConstructor;

import java.io.Serializable;

public final class StrategyHolder implements Serializable {
    public static final StrategyHolder DEFAULT = new StrategyHolder(SingleArgConstructor.HEURISTIC);
    public final SingleArgConstructor strategy;

    public StrategyHolder(SingleArgConstructor strategy) {
        this.strategy = strategy;
    }
}

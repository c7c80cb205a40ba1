/*
 * Mutable holder for one Animator reference, which starts out null.
 */
package ir.tapsell.plus;

import android.animation.Animator;

public final class AnimatorHolder {

  public Animator animator;
}

/*
 * Follows a lucky-wheel spin animation. Start sets the wheel's rotating flag. End clears the flag,
 * takes the rotation modulo 360 and, when a rotation listener and its result handler are both set,
 * passes the stored slice position to FreeCoinActivity with the callback's activity, spin kind,
 * purchase and detail.
 */
package ir.tapsell.plus;

import android.animation.Animator;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.components.luckywheel.LuckyWheelView;
import ir.draralix.cafeeitaa.components.luckywheel.PielView;

public final class WheelAnimatorListener implements Animator.AnimatorListener {
  public final PielView wheel;
  public final int position;

  public WheelAnimatorListener(PielView wheel, int position) {
    this.position = position;
    this.wheel = wheel;
  }

  /**
   * Left empty because Animator.cancel also calls onAnimationEnd, which clears the rotating flag.
   */
  @Override
  public final void onAnimationCancel(Animator anim) {
  }

  @Override
  public final void onAnimationEnd(Animator anim) {
    PielView w = this.wheel;
    w.isRotating = false;
    // Keeps the angle small so the next spin starts from an equivalent angle, e.g. 1170 becomes
    // 90.
    w.setRotation(w.getRotation() % 360);
    PielRotationListener listener = w.rotationListener;
    if (listener != null) {
      // Casts the listener to LuckyWheelView and the handler to SpinResultCallback, so any other
      // implementation throws ClassCastException here.
      WheelResultHandler handler = ((LuckyWheelView) listener).resultHandler;
      if (handler != null) {
        SpinResultCallback callback = (SpinResultCallback) handler;
        FreeCoinActivity.dispatchWheelResultSelected(callback.activity, callback.spinKind, callback.purchase, callback.detail, this.position);
      }
    }
  }

  @Override
  public final void onAnimationRepeat(Animator anim) {
  }

  @Override
  public final void onAnimationStart(Animator anim) {
    this.wheel.isRotating = true;
  }
}

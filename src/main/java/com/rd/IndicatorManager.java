/*
 * Builds ed.a_2 and zc.a_2 around one shared gd.a_2, recreated on demand if absent, and redraws
 * the listener view when the animation type changes.
 */
package com.rd;

import ad.b_2;

/** pagerIndicator control center */
public final class IndicatorManager implements b_2.a_2 {

  public Listener c;

  public ed.a_2 a;
  public zc.a_2 b;

  public IndicatorManager(Listener c) {
    this.c = c;

    a = new ed.a_2();
    if (a.a == null) {
      a.a = new gd.a_2();
    }
    b = new zc.a_2(a.a, this);
  }

  public final gd.a_2 a() {
    if (a.a == null) {
      a.a = new gd.a_2();
    }
    return a.a;
  }

  public final void b(bd.a_2 animationType) {

    a.b.a = animationType;
    // c must be a PageIndicatorView, or this cast throws.
    if (c != null) {
      ((PageIndicatorView) c).invalidate();
    }
  }

  public interface Listener {

  }
}

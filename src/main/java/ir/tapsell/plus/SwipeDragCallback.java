package ir.tapsell.plus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.listitem.ListItemLayout;

public final class SwipeDragCallback extends ViewDragHelper.Callback {
    public final ListItemLayout layout;

    public SwipeDragCallback(ListItemLayout listItemLayout) {
        this.layout = listItemLayout;
    }

    // Swipe distance of an action: the content's width for a primary action, else the action's own width with margins.
    public final int getActionWidth(SwipeActionView swipeActionView) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((View) swipeActionView).getLayoutParams();
        int width;
        int extra;
        // Nonzero primary mode: content's measured width plus its end-side margin (left in RTL).
        // Otherwise, e.g. intrinsic 80 with margins 8 and 8 gives 96.
        if (swipeActionView.getPrimaryActionSwipeMode() != 0) {
            ListItemLayout listItemLayout = this.layout;
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) listItemLayout.f.getLayoutParams();
            width = FloatAnimatorKt.isLayoutRtl((View) swipeActionView) ? contentParams.leftMargin : contentParams.rightMargin;
            extra = listItemLayout.f.getMeasuredWidth();
        } else {
            int intrinsicWidth = swipeActionView.getIntrinsicWidth();
            width = params.getMarginStart() + intrinsicWidth;
            extra = params.getMarginEnd();
        }
        return extra + width;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        ListItemLayout listItemLayout = this.layout;
        if (listItemLayout.f instanceof SwipeableView && listItemLayout.i()) {
            SwipeableView swipeable = (SwipeableView) listItemLayout.f;
            // Rest position e is the default bound on both sides. With e 0, overshoot 20 and
            // action width 96, left is clamped to [-116, 116].
            int maxLeft = listItemLayout.e;
            View rightView = listItemLayout.h;
            int minLeft;
            if (rightView instanceof SwipeActionView) {
                int actionWidth = getActionWidth((SwipeActionView) rightView);
                minLeft = listItemLayout.e - (swipeable.getSwipeMaxOvershoot() + actionWidth);
            } else {
                minLeft = maxLeft;
            }
            View leftView = listItemLayout.g;
            if (leftView instanceof SwipeActionView) {
                int actionWidth = getActionWidth((SwipeActionView) leftView);
                int restLeft = listItemLayout.e;
                maxLeft = swipeable.getSwipeMaxOvershoot() + actionWidth + restLeft;
            }
            return Math.max(minLeft, Math.min(left, maxLeft));
        }
        // Non-swipeable content, or i() false, pins left at 0.
        return 0;
    }

    @Override
    public final int getViewHorizontalDragRange(View captured) {
        ListItemLayout listItemLayout = this.layout;
        View content = listItemLayout.f;
        int range = 0;
        // Sums overshoot plus intrinsic width per side action, without margins; 0 when content is
        // not a SwipeableView.
        if (content instanceof SwipeableView) {
            SwipeableView swipeable = (SwipeableView) content;
            View leftView = listItemLayout.g;
            if (leftView instanceof SwipeActionView) {
                int intrinsicWidth = ((SwipeActionView) leftView).getIntrinsicWidth();
                range = swipeable.getSwipeMaxOvershoot() + intrinsicWidth;
            }
            View rightView = listItemLayout.h;
            if (rightView instanceof SwipeActionView) {
                int intrinsicWidth = ((SwipeActionView) rightView).getIntrinsicWidth();
                return swipeable.getSwipeMaxOvershoot() + intrinsicWidth + range;
            }
        }
        return range;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        ListItemLayout listItemLayout = this.layout;
        if (listItemLayout.b != null && listItemLayout.f instanceof SwipeableView && listItemLayout.i()) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            if (listItemLayout.f instanceof SwipeableView && listItemLayout.i()) {
                // Offset from rest; positive means the content moved right, towards the g action.
                int offset = left - listItemLayout.e;
                listItemLayout.d = offset;
                boolean swipingLeft = offset > 0;
                boolean swipingRight = offset < 0;
                View leftView;
                // At offset 0 neither branch runs, so i keeps the previously active action.
                if (swipingLeft && (leftView = listItemLayout.g) instanceof SwipeActionView) {
                    listItemLayout.i = (SwipeActionView) leftView;
                } else if (swipingRight) {
                    View rightView = listItemLayout.h;
                    if (rightView instanceof SwipeActionView) {
                        listItemLayout.i = (SwipeActionView) rightView;
                    }
                }
                FrameLayout.LayoutParams contentLp = (FrameLayout.LayoutParams) listItemLayout.f.getLayoutParams();
                View leftView2 = listItemLayout.g;
                if (leftView2 instanceof SwipeActionView) {
                    ViewGroup.MarginLayoutParams actionLp = (FrameLayout.LayoutParams) leftView2.getLayoutParams();
                    // Revealed width is distance from rest minus content and action margins,
                    // floored at 0. Moved 120 with margins 8, 8 and 8 gives 96; the side not being
                    // swiped gets 0.
                    int revealed = Math.max(0,
                            Math.abs(listItemLayout.e - listItemLayout.f.getLeft()) - contentLp.leftMargin - actionLp.getMarginStart()
                            - actionLp.getMarginEnd());
                    ((SwipeActionView) listItemLayout.g).setRevealedWidth(swipingLeft ? revealed : 0);
                }
                View rightView2 = listItemLayout.h;
                if (rightView2 instanceof SwipeActionView) {
                    ViewGroup.MarginLayoutParams actionLp = (FrameLayout.LayoutParams) rightView2.getLayoutParams();
                    int revealed = Math.max(0,
                            Math.abs(listItemLayout.e - listItemLayout.f.getLeft()) - contentLp.rightMargin - actionLp.getMarginStart()
                            - actionLp.getMarginEnd());
                    ((SwipeActionView) listItemLayout.h).setRevealedWidth(swipingRight ? revealed : 0);
                }
                ((SwipeableView) listItemLayout.f).onSwipe(listItemLayout.d);
                // Edge 5 pairs with h and edge 3 with g, as in onViewReleased.
                if (swipingRight && listItemLayout.h instanceof SwipeActionView) {
                    listItemLayout.k(listItemLayout.d(5), listItemLayout.c(5));
                } else if (swipingLeft && listItemLayout.g instanceof SwipeActionView) {
                    listItemLayout.k(listItemLayout.d(3), listItemLayout.c(3));
                } else {
                    // With no action on the swiped side, content opacity is reset.
                    listItemLayout.f.setAlpha(1.0f);
                }
            }
            // State 1 is ViewDragHelper's dragging state; edge 3 is passed in LTR and 5 in RTL.
            if (listItemLayout.b.getViewDragState() == 1) {
                SwipeActionView activeAction = listItemLayout.i;
                if (activeAction != null) {
                    listItemLayout.g(1, !FloatAnimatorKt.isLayoutRtl((View) activeAction) ? 3 : 5);
                }
            }
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        ListItemLayout listItemLayout = this.layout;
        if (listItemLayout.f instanceof SwipeableView && listItemLayout.i()) {
            int left = releasedChild.getLeft();
            int restLeft = listItemLayout.e;
            // Release at rest changes nothing.
            if (left != restLeft) {
                // Stays 5 unless a branch below picks another state.
                int targetState = 5;
                int swipeEdge;
                if (left > restLeft) {
                    swipeEdge = 3;
                } else {
                    swipeEdge = 5;
                }
                SwipeActionView action;
                if (swipeEdge == 3) {
                    // g and h must be SwipeActionView or null here, or the cast throws.
                    action = (SwipeActionView) listItemLayout.g;
                } else {
                    action = (SwipeActionView) listItemLayout.h;
                }
                if (action != null) {
                    if (listItemLayout.j(swipeEdge)) {
                        // Flip the velocity so its sign means the same for both edges
                        if (swipeEdge != 3) {
                            xvel = -xvel;
                        }
                        int closePosition = listItemLayout.c(swipeEdge);
                        int openPosition = listItemLayout.d(swipeEdge);
                        boolean isActionDrawer = action.getPrimaryActionSwipeMode() != 0;
                        boolean primaryOnLeft = action.getPrimaryActionSwipeMode() == 2;
                        // Velocity is in pixels per second; after the flip, above 500 means
                        // flinging further from rest and below -500 back towards it.
                        if (xvel > 500.0f) {
                            if (!isActionDrawer || listItemLayout.m == 3 && !primaryOnLeft) {
                                targetState = 4;
                            }
                        } else if (xvel < -500.0f) {
                            if (primaryOnLeft || listItemLayout.m != 5) {
                                targetState = 3;
                            } else {
                                targetState = 4;
                            }
                        } else if (!isActionDrawer || Math.abs(left - openPosition) >= Math.abs(left - closePosition)) {
                            int threshold = isActionDrawer && primaryOnLeft ? openPosition : closePosition;
                            if (Math.abs(left - threshold) >= Math.abs(left - ListItemLayout.a(listItemLayout))) {
                                targetState = 3;
                            } else if (!isActionDrawer || !primaryOnLeft) {
                                targetState = 4;
                            }
                        }
                    } else {
                        // When j rejects the edge, the state is always 3.
                        targetState = 3;
                    }
                    listItemLayout.h(targetState, listItemLayout.f, swipeEdge);
                }
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        ListItemLayout listItemLayout = this.layout;
        View content = listItemLayout.f;
        if ((!(content instanceof SwipeableView) || ((SwipeableView) content).isSwipeEnabled()) && listItemLayout.i()) {
            View captured = listItemLayout.f;
            if (captured != null) {
                listItemLayout.b.captureChildView(captured, pointerId);
            }
        }
        // Always false: content f is captured explicitly whichever child was touched, so the
        // helper never captures the touched child itself.
        return false;
    }
}

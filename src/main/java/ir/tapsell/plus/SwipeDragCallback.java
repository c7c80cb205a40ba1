/*
 * Drives horizontal swipe-to-reveal on a ListItemLayout as its ViewDragHelper callback, reading
 * and writing the layout's state through ListItemLayoutInternals. tryCaptureView makes the helper
 * capture the content view whichever child was touched. clampViewPositionHorizontal and
 * getViewHorizontalDragRange bound the drag by the side actions' widths plus the allowed
 * overshoot. Each move in onViewPositionChanged records the offset from rest, picks the active
 * action, sizes both actions' revealed widths, notifies the content and fades it. onViewReleased
 * then picks a target state from position and velocity and hands it to startSettling.
 */
package ir.tapsell.plus;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.listitem.RevealableListItem;
import com.google.android.material.listitem.SwipeableListItem;

public final class SwipeDragCallback extends ViewDragHelper.Callback {
    public final ListItemLayout layout;

    public SwipeDragCallback(ListItemLayout listItemLayout) {
        this.layout = listItemLayout;
    }

    // Swipe distance of an action: the content's width for a primary action, else the action's own width with margins.
    public final int getActionWidth(RevealableListItem swipeActionView) {
        // The cast requires the action's layout params to be MarginLayoutParams, even though the
        // primary branch does not use them.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((View) swipeActionView).getLayoutParams();
        int width;
        int extra;
        // For a primary action (mode not 0), content measured 300 wide with a 16 right margin and
        // a left-aligned action gives 316. Otherwise an action 120 wide with margins of 8 on each
        // side gives 136.
        if (swipeActionView.getPrimaryActionSwipeMode() != 0) {
            ListItemLayout listItemLayout = this.layout;
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams)
                    ListItemLayoutInternals.contentView(listItemLayout).getLayoutParams();
            width = ListItemLayoutInternals.isRightAligned((View) swipeActionView) ? contentParams.leftMargin : contentParams.rightMargin;
            extra = ListItemLayoutInternals.contentView(listItemLayout).getMeasuredWidth();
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
        // Both limits start at the rest position, so a side without a RevealableListItem cannot be
        // dragged past rest toward it.
        if (ListItemLayoutInternals.contentView(listItemLayout) instanceof SwipeableListItem
                && ListItemLayoutInternals.swipeToRevealLayoutExists(listItemLayout)) {
            SwipeableListItem swipeable = (SwipeableListItem) ListItemLayoutInternals.contentView(listItemLayout);
            int maxLeft = ListItemLayoutInternals.originalContentViewLeft(listItemLayout);
            View rightView = ListItemLayoutInternals.swipeToRevealLayoutRight(listItemLayout);
            int minLeft;
            if (rightView instanceof RevealableListItem) {
                int actionWidth = getActionWidth((RevealableListItem) rightView);
                minLeft = ListItemLayoutInternals.originalContentViewLeft(listItemLayout)
                        - (swipeable.getSwipeMaxOvershoot() + actionWidth);
            } else {
                minLeft = maxLeft;
            }
            View leftView = ListItemLayoutInternals.swipeToRevealLayoutLeft(listItemLayout);
            if (leftView instanceof RevealableListItem) {
                int actionWidth = getActionWidth((RevealableListItem) leftView);
                int restLeft = ListItemLayoutInternals.originalContentViewLeft(listItemLayout);
                maxLeft = swipeable.getSwipeMaxOvershoot() + actionWidth + restLeft;
            }
            // Example: rest 0, overshoot 20, a right action width of 136 and no left action give
            // the range -156 to 0. A left of -200 then clamps to -156, and 50 clamps to 0.
            return Math.max(minLeft, Math.min(left, maxLeft));
        }
        // Non-swipeable content, or no reveal layout, pins left at 0.
        return 0;
    }

    @Override
    public final int getViewHorizontalDragRange(View captured) {
        ListItemLayout listItemLayout = this.layout;
        View content = ListItemLayoutInternals.contentView(listItemLayout);
        int range = 0;
        // Sums overshoot plus intrinsic width per side action, without margins; 0 when content is
        // not a SwipeableListItem.
        if (content instanceof SwipeableListItem) {
            SwipeableListItem swipeable = (SwipeableListItem) content;
            View leftView = ListItemLayoutInternals.swipeToRevealLayoutLeft(listItemLayout);
            if (leftView instanceof RevealableListItem) {
                int intrinsicWidth = ((RevealableListItem) leftView).getIntrinsicWidth();
                range = swipeable.getSwipeMaxOvershoot() + intrinsicWidth;
            }
            View rightView = ListItemLayoutInternals.swipeToRevealLayoutRight(listItemLayout);
            if (rightView instanceof RevealableListItem) {
                int intrinsicWidth = ((RevealableListItem) rightView).getIntrinsicWidth();
                // With both actions, overshoot is counted once per side, e.g. overshoot 20 with
                // intrinsic widths 120 and 100 gives 260. ViewDragHelper treats a range of 0 as
                // not horizontally draggable when checking touch slop.
                return swipeable.getSwipeMaxOvershoot() + intrinsicWidth + range;
            }
        }
        return range;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        ListItemLayout listItemLayout = this.layout;
        // Nothing changes until the drag helper exists and the content is swipeable with a reveal
        // layout; the superclass call runs before any layout state is written.
        if (ListItemLayoutInternals.viewDragHelper(listItemLayout) != null
                && ListItemLayoutInternals.contentView(listItemLayout) instanceof SwipeableListItem
                && ListItemLayoutInternals.swipeToRevealLayoutExists(listItemLayout)) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            if (ListItemLayoutInternals.contentView(listItemLayout) instanceof SwipeableListItem
                    && ListItemLayoutInternals.swipeToRevealLayoutExists(listItemLayout)) {
                // Offset from rest; positive means the content moved right, revealing the left action.
                int offset = left - ListItemLayoutInternals.originalContentViewLeft(listItemLayout);
                // The stored offset is what onSwipe receives below, so it must be written first.
                ListItemLayoutInternals.setRevealViewOffset(listItemLayout, offset);
                boolean swipingLeft = offset > 0;
                boolean swipingRight = offset < 0;
                View leftView;
                // At offset 0 neither branch runs, so the previously active action stays active.
                if (swipingLeft
                        && (leftView = ListItemLayoutInternals.swipeToRevealLayoutLeft(listItemLayout)) instanceof RevealableListItem) {
                    // The active action chosen here is what the drag-state report at the end uses
                    // to pick its edge.
                    ListItemLayoutInternals.setActiveSwipeToRevealLayout(listItemLayout, (RevealableListItem) leftView);
                } else if (swipingRight) {
                    View rightView = ListItemLayoutInternals.swipeToRevealLayoutRight(listItemLayout);
                    if (rightView instanceof RevealableListItem) {
                        ListItemLayoutInternals.setActiveSwipeToRevealLayout(listItemLayout, (RevealableListItem) rightView);
                    }
                }
                // The content's params must be FrameLayout.LayoutParams, and so must each action's
                // below, or the casts throw.
                FrameLayout.LayoutParams contentLp =
                        (FrameLayout.LayoutParams) ListItemLayoutInternals.contentView(listItemLayout).getLayoutParams();
                View leftView2 = ListItemLayoutInternals.swipeToRevealLayoutLeft(listItemLayout);
                if (leftView2 instanceof RevealableListItem) {
                    ViewGroup.MarginLayoutParams actionLp = (FrameLayout.LayoutParams) leftView2.getLayoutParams();
                    // Revealed width is the distance from rest, less the content's margin on that
                    // side and both action margins, floored at 0. Rest 16, left 116, content
                    // margin 16 and action margins of 8 and 8 give 68. The side not being swiped
                    // is reset to 0.
                    int revealed = Math.max(0,
                            Math.abs(ListItemLayoutInternals.originalContentViewLeft(listItemLayout)
                                    - ListItemLayoutInternals.contentView(listItemLayout).getLeft())
                            - contentLp.leftMargin - actionLp.getMarginStart()
                            - actionLp.getMarginEnd());
                    ((RevealableListItem) ListItemLayoutInternals.swipeToRevealLayoutLeft(listItemLayout))
                            .setRevealedWidth(swipingLeft ? revealed : 0);
                }
                View rightView2 = ListItemLayoutInternals.swipeToRevealLayoutRight(listItemLayout);
                if (rightView2 instanceof RevealableListItem) {
                    ViewGroup.MarginLayoutParams actionLp = (FrameLayout.LayoutParams) rightView2.getLayoutParams();
                    // The right action is measured the same way using the content's right margin.
                    // It is 0 unless the swipe moves toward this side.
                    int revealed = Math.max(0,
                            Math.abs(ListItemLayoutInternals.originalContentViewLeft(listItemLayout)
                                    - ListItemLayoutInternals.contentView(listItemLayout).getLeft())
                            - contentLp.rightMargin - actionLp.getMarginStart()
                            - actionLp.getMarginEnd());
                    ((RevealableListItem) ListItemLayoutInternals.swipeToRevealLayoutRight(listItemLayout))
                            .setRevealedWidth(swipingRight ? revealed : 0);
                }
                ((SwipeableListItem) ListItemLayoutInternals.contentView(listItemLayout))
                        .onSwipe(ListItemLayoutInternals.revealViewOffset(listItemLayout));
                // Each edge pairs with the action on its side, as in onViewReleased.
                if (swipingRight
                        && ListItemLayoutInternals.swipeToRevealLayoutRight(listItemLayout) instanceof RevealableListItem) {
                    ListItemLayoutInternals.updateAlphaFade(listItemLayout, ListItemLayoutInternals.getSwipeToActionOffset(listItemLayout, Gravity.RIGHT),
                            ListItemLayoutInternals.getSwipeRevealViewRevealedOffset(listItemLayout, Gravity.RIGHT));
                } else if (swipingLeft
                        && ListItemLayoutInternals.swipeToRevealLayoutLeft(listItemLayout) instanceof RevealableListItem) {
                    ListItemLayoutInternals.updateAlphaFade(listItemLayout, ListItemLayoutInternals.getSwipeToActionOffset(listItemLayout, Gravity.LEFT),
                            ListItemLayoutInternals.getSwipeRevealViewRevealedOffset(listItemLayout, Gravity.LEFT));
                } else {
                    // At offset 0, with no action on the swiped side, the content is shown fully
                    // opaque.
                    ListItemLayoutInternals.contentView(listItemLayout).setAlpha(1.0f);
                }
            }
            // STATE_DRAGGING is reported only while the helper is dragging, not while it settles.
            // The edge comes from whether the active action is right-aligned.
            if (ListItemLayoutInternals.viewDragHelper(listItemLayout).getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                RevealableListItem activeAction = ListItemLayoutInternals.activeSwipeToRevealLayout(listItemLayout);
                if (activeAction != null) {
                    ListItemLayoutInternals.setSwipeStateInternal(listItemLayout, SwipeableListItem.STATE_DRAGGING,
                            !ListItemLayoutInternals.isRightAligned((View) activeAction) ? Gravity.LEFT : Gravity.RIGHT);
                }
            }
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        ListItemLayout listItemLayout = this.layout;
        if (ListItemLayoutInternals.contentView(listItemLayout) instanceof SwipeableListItem
                && ListItemLayoutInternals.swipeToRevealLayoutExists(listItemLayout)) {
            // Releasing exactly at rest starts no settle.
            int left = releasedChild.getLeft();
            int restLeft = ListItemLayoutInternals.originalContentViewLeft(listItemLayout);
            if (left != restLeft) {
                // State 5 stays unless a branch below replaces it.
                int targetState = 5;
                int swipeEdge;
                if (left > restLeft) {
                    // The edge values equal Gravity.LEFT (3) and Gravity.RIGHT (5): content right
                    // of rest reveals the left action.
                    swipeEdge = 3;
                } else {
                    swipeEdge = 5;
                }
                RevealableListItem action;
                if (swipeEdge == 3) {
                    // Both reveal layouts must be RevealableListItem or null here, or the cast throws.
                    action = (RevealableListItem) ListItemLayoutInternals.swipeToRevealLayoutLeft(listItemLayout);
                } else {
                    action = (RevealableListItem) ListItemLayoutInternals.swipeToRevealLayoutRight(listItemLayout);
                }
                // With no action on the swiped edge, no settle starts.
                if (action != null) {
                    if (ListItemLayoutInternals.swipeToRevealLayoutExistsForGravity(listItemLayout, swipeEdge)) {
                        // Flip the velocity so its sign means the same for both edges
                        if (swipeEdge != 3) {
                            xvel = -xvel;
                        }
                        // After the flip, positive velocity moves the content further from rest on
                        // either edge.
                        int closePosition = ListItemLayoutInternals.getSwipeRevealViewRevealedOffset(listItemLayout, swipeEdge);
                        int openPosition = ListItemLayoutInternals.getSwipeToActionOffset(listItemLayout, swipeEdge);
                        boolean isActionDrawer = action.getPrimaryActionSwipeMode() != 0;
                        boolean primaryOnLeft = action.getPrimaryActionSwipeMode() == 2;
                        // Flings faster than 500 pixels per second away from rest choose state 4
                        // for a plain action. An action drawer gets 4 only if the last stable
                        // state was 3 and primaryOnLeft is false; otherwise it keeps 5.
                        if (xvel > 500.0f) {
                            if (!isActionDrawer
                                    || ListItemLayoutInternals.lastStableSwipeState(listItemLayout) == 3 && !primaryOnLeft) {
                                targetState = 4;
                            }
                        } else if (xvel < -500.0f) {
                            // A fast fling back toward rest chooses 3, except for a drawer without
                            // primaryOnLeft whose last stable state was 5, which gets 4.
                            if (primaryOnLeft || ListItemLayoutInternals.lastStableSwipeState(listItemLayout) != 5) {
                                targetState = 3;
                            } else {
                                targetState = 4;
                            }
                        } else if (!isActionDrawer || Math.abs(left - openPosition) >= Math.abs(left - closePosition)) {
                            // On a slow release, a drawer strictly nearer openPosition than
                            // closePosition keeps 5. Otherwise take a plain action with
                            // closePosition 136 and closed offset 0: a release at 100 (36 from
                            // 136, 100 from closed) gives 4, and one at 50 (86 against 50) gives
                            // 3.
                            int threshold = isActionDrawer && primaryOnLeft ? openPosition : closePosition;
                            if (Math.abs(left - threshold)
                                    >= Math.abs(left - ListItemLayoutInternals.getSwipeViewClosedOffset(listItemLayout))) {
                                targetState = 3;
                            } else if (!isActionDrawer || !primaryOnLeft) {
                                targetState = 4;
                            }
                        }
                    } else {
                        // When the layout rejects the edge, the state is always 3.
                        targetState = 3;
                    }
                    ListItemLayoutInternals.startSettling(listItemLayout, ListItemLayoutInternals.contentView(listItemLayout),
                            targetState, swipeEdge);
                }
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        ListItemLayout listItemLayout = this.layout;
        View content = ListItemLayoutInternals.contentView(listItemLayout);
        // Content that is not a SwipeableListItem passes the first test, so only a
        // SwipeableListItem can block capture through isSwipeEnabled.
        if ((!(content instanceof SwipeableListItem) || ((SwipeableListItem) content).isSwipeEnabled())
                && ListItemLayoutInternals.swipeToRevealLayoutExists(listItemLayout)) {
            View captured = ListItemLayoutInternals.contentView(listItemLayout);
            if (captured != null) {
                ListItemLayoutInternals.viewDragHelper(listItemLayout).captureChildView(captured, pointerId);
            }
        }
        // Always false: the content is captured explicitly whichever child was touched, so the
        // helper never captures the touched child itself.
        return false;
    }
}
